/*
 * Binds the activity's annotated view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor assigns each field from the given root with findRequiredViewAsType, which fails if
 * an id is missing or the view has another type. unbind may run only once: it drops its own
 * reference first, then nulls each bound field so the activity no longer holds the views.
 */
package com.raltatec.crydcb.ui.act.textmanuscriptdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltatec.crydcb.R;

public class TextManuscriptDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TextManuscriptDetailsActivity target;

  @UiThread
  public TextManuscriptDetailsActivity_ViewBinding(TextManuscriptDetailsActivity target) {
    // Uses the whole window as the search root, so the layout must already be set or each required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextManuscriptDetailsActivity_ViewBinding(TextManuscriptDetailsActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when a lookup fails. Each of the
    // 23 fields the activity annotates for binding is assigned in this block.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRighttwo = Utils.findRequiredViewAsType(source, R.id.tv_righttwo, "field 'tvRighttwo'", TextView.class);
    target.ivImagRight = Utils.findRequiredViewAsType(source, R.id.iv_imag_right, "field 'ivImagRight'", ImageView.class);
    target.rltBase = Utils.findRequiredViewAsType(source, R.id.rlt_base, "field 'rltBase'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_texttitle, "field 'tvTitle'", TextView.class);
    target.tvDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_details_content, "field 'tvDetailsContent'", TextView.class);
    target.etSourcetwo = Utils.findRequiredViewAsType(source, R.id.et_sourcetwo, "field 'etSourcetwo'", TextView.class);
    target.rlSourcetwo = Utils.findRequiredViewAsType(source, R.id.rl_sourcetwo, "field 'rlSourcetwo'", RelativeLayout.class);
    target.tvExtractPeople = Utils.findRequiredViewAsType(source, R.id.tv_extract_people, "field 'tvExtractPeople'", TextView.class);
    target.tvExtractTime = Utils.findRequiredViewAsType(source, R.id.tv_extract_time, "field 'tvExtractTime'", TextView.class);
    target.llExtractPeople = Utils.findRequiredViewAsType(source, R.id.ll_extract_people, "field 'llExtractPeople'", LinearLayout.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCreatPeople = Utils.findRequiredViewAsType(source, R.id.tv_creat_people, "field 'tvCreatPeople'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.llComtent = Utils.findRequiredViewAsType(source, R.id.ll_comtent, "field 'llComtent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextManuscriptDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same set of fields the constructor assigned, so none of them keeps a view after
    // unbinding.
    target.tvRight = null;
    target.tvRighttwo = null;
    target.ivImagRight = null;
    target.rltBase = null;
    target.tvTitle = null;
    target.tvDetailsContent = null;
    target.etSourcetwo = null;
    target.rlSourcetwo = null;
    target.tvExtractPeople = null;
    target.tvExtractTime = null;
    target.llExtractPeople = null;
    target.ivOne = null;
    target.llOne = null;
    target.ivTwo = null;
    target.llTwo = null;
    target.ivThree = null;
    target.llThree = null;
    target.ivFour = null;
    target.llFour = null;
    target.llBottom = null;
    target.tvCreatPeople = null;
    target.tvCreatTime = null;
    target.llComtent = null;
  }
}
