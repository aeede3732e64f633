/*
 * Binds the activity's annotated view fields. The one-argument constructor looks each view up in
 * the window's decor view, while the two-argument one searches any given root. Each lookup finds
 * the view by id and casts it to the field's type, failing with the quoted field name when the
 * view is missing or of another type. unbind clears the fields and the target, so a second call
 * throws.
 */
package com.raltatec.crydcb.ui.act.textedit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltatec.crydcb.R;

public class TextEditActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private TextEditActivity target;

  @UiThread
  public TextEditActivity_ViewBinding(TextEditActivity target) {
    // The decor view is the window's root, so this works only after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextEditActivity_ViewBinding(TextEditActivity target, View source) {
    this.target = target;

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
    target.etSourcetwo = Utils.findRequiredViewAsType(source, R.id.et_sourcetwo, "field 'etSourcetwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditActivity target = this.target;
    // Reading and clearing target first lets unbind run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views lets them be freed along with the layout; any later use of a field then
    // fails with a NullPointerException.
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
  }
}
