/*
 * Binds the views of a TvEditActivity layout to its fields and later releases them. The
 * constructor looks up each view by id under a root view and stores it, cast to its declared type,
 * in the matching field of the target. unbind then drops the target reference and sets every one
 * of those fields back to null. The two methods must stay in step: a field added to one list needs
 * the same entry in the other, and unbind may be called only once per binding.
 */
package com.raltatec.crydcb.ui.act.tvedit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltatec.crydcb.R;

public class TvEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on the null value to detect a second
     * call.
     */
    private TvEditActivity target;

    @UiThread
    public TvEditActivity_ViewBinding(TvEditActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TvEditActivity_ViewBinding(TvEditActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field in its message, when
        // the id is absent under source or the view found is not of the requested class.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.recyclerpicture = Utils.findRequiredViewAsType(source, R.id.recyclerpicture, "field 'recyclerpicture'", RecyclerView.class);
        target.etDetailsContent = Utils.findRequiredViewAsType(source, R.id.et_details_content, "field 'etDetailsContent'", EditText.class);
        target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
        target.recyclervideo = Utils.findRequiredViewAsType(source, R.id.recyclervideo, "field 'recyclervideo'", RecyclerView.class);
        target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.rlSource = Utils.findRequiredViewAsType(source, R.id.rl_source, "field 'rlSource'", RelativeLayout.class);
        target.rlSourceTwo = Utils.findRequiredViewAsType(source, R.id.rl_sourcetwo, "field 'rlSourceTwo'", RelativeLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.rlCluesaddress = Utils.findRequiredViewAsType(source, R.id.rl_cluesaddress, "field 'rlCluesaddress'", RelativeLayout.class);
        // etSourcetwo is looked up as a TextView, so a TextView or any subclass of it at that id
        // satisfies the cast.
        target.etSourcetwo = Utils.findRequiredViewAsType(source, R.id.et_sourcetwo, "field 'etSourcetwo'", TextView.class);

        target.sRegularOnline = Utils.findRequiredViewAsType(source, R.id.s_regular_online, "field 'sRegularOnline'", Switch.class);
        target.recyclerviewIntroductionList = Utils.findRequiredViewAsType(source, R.id.recyclerview_introduction_list, "field 'recyclerviewIntroductionList'", RecyclerView.class);
        target.ivAddintroduction = Utils.findRequiredViewAsType(source, R.id.iv_addintroduction, "field 'ivAddintroduction'", ImageView.class);
        target.llIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
        target.recyclerviewTextList = Utils.findRequiredViewAsType(source, R.id.recyclerview_text_list, "field 'recyclerviewTextList'", RecyclerView.class);
        target.ivAddtext = Utils.findRequiredViewAsType(source, R.id.iv_addtext, "field 'ivAddtext'", ImageView.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.recyclerviewSimultaneoussoundList = Utils.findRequiredViewAsType(source, R.id.recyclerview_simultaneoussound_list, "field 'recyclerviewSimultaneoussoundList'", RecyclerView.class);
        target.ivAddsimultaneoussound = Utils.findRequiredViewAsType(source, R.id.iv_addsimultaneoussound, "field 'ivAddsimultaneoussound'", ImageView.class);
        target.llSimultaneoussound = Utils.findRequiredViewAsType(source, R.id.ll_simultaneoussound, "field 'llSimultaneoussound'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TvEditActivity target = this.target;
        if (target == null) {
            // A second unbind on the same binding lands here, because the first call already set
            // target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared while the local copy is still held, so the binding keeps no
        // reference to the activity once the views are reset.
        this.target = null;

        // Nulling each field lets the views be collected with their window even while the activity
        // object itself is still referenced.
        target.etTitle = null;
        target.recyclerpicture = null;
        target.etDetailsContent = null;
        target.tvRelease = null;
        target.recyclervideo = null;
        target.etLink = null;
        target.tvSource = null;
        target.rlSource = null;
        target.rlSourceTwo = null;
        target.tvAddress = null;
        target.rlCluesaddress = null;
        target.etSourcetwo = null;
        target.sRegularOnline = null;
        target.recyclerviewIntroductionList = null;
        target.ivAddintroduction = null;
        target.llIntroduction = null;
        target.recyclerviewTextList = null;
        target.ivAddtext = null;
        target.llText = null;
        target.recyclerviewSimultaneoussoundList = null;
        target.ivAddsimultaneoussound = null;
        target.llSimultaneoussound = null;
        target.tvNum = null;
        target.tvTime = null;
        target.rlStartTime = null;
        target.tvStartTime = null;
    }
}
