/*
 * Shows one text manuscript, fetched by id, and offers up to three action buttons. Their icons,
 * visibility and effects depend on the launch mode, the manuscript's status and deleted flag, and
 * the menu codes in the logged-in user's menu list. initData reads the "from" and "charId" extras
 * and asks the presenter for the details with request code 1; loadSuccess stores the bean, and
 * setData fills the views and calls setButton. Button handlers read the same from, bean and menu
 * list to choose an action, confirm it in a dialog, then call the presenter with their own request
 * code. When the presenter reports any code from 2 to 9 through loadEmpty, the screen shows a
 * toast, sets RESULT_OK and closes.
 */
package com.raltatec.crydcb.ui.act.textmanuscriptdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.bean.taskcenter.TaskTypeBean;
import com.raltatec.crydcb.bean.tv.TextMainuscriptDetailsBean;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.ui.act.addcomments.AddCommentsActivity;
import com.raltatec.crydcb.ui.act.imagetextrelease.ImageTextReleaseActivity;
import com.raltatec.crydcb.ui.act.myroom.DialogAdoptCallBack;
import com.raltatec.crydcb.ui.act.myroom.DialogTipBack;
import com.raltatec.crydcb.ui.act.textedit.TextEditActivity;
import com.raltatec.crydcb.ui.act.tvedit.TvEditActivity;
import com.raltatec.crydcb.ui.fragment.main.synergism.DialogSelectCenterCallBack;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.DialogUtils;
import com.raltatec.crydcb.utils.ManuscriptdTipUtil;
import com.raltatec.crydcb.utils.TimeUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：图文稿详情</p>
 */
public class TextManuscriptDetailsActivity extends BaseActivity<TextManuscriptDetailsPresenter> implements TextManuscriptDetailsView {
    @BindView(R.id.tv_texttitle)
    TextView tvTitle;
    @BindView(R.id.tv_details_content)
    TextView tvDetailsContent;
    @BindView(R.id.et_sourcetwo)
    TextView etSourcetwo;
    @BindView(R.id.rl_sourcetwo)
    RelativeLayout rlSourcetwo;//来稿
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * from is the launch mode: setButton treats any value other than "gk", null included, like
     * "my", while the button handlers need a non-null value. charId is the manuscript id sent with
     * every presenter request and passed to the comment screen.
     */
    String from, charId;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_righttwo)
    TextView tvRighttwo;
    @BindView(R.id.iv_imag_right)
    ImageView ivImagRight;
    @BindView(R.id.rlt_base)
    RelativeLayout rltBase;

    /**
     * Details from the last code-1 load; null until loadSuccess first runs, and replaced on each
     * reload. The click handlers and goToManuscript read it.
     */
    TextMainuscriptDetailsBean bean;
    @BindView(R.id.tv_creat_people)
    TextView tvCreatPeople;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.tv_extract_people)
    TextView tvExtractPeople;
    @BindView(R.id.tv_extract_time)
    TextView tvExtractTime;
    @BindView(R.id.ll_extract_people)
    LinearLayout llExtractPeople;

    @BindView(R.id.ll_comtent)
    LinearLayout llComtent;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    /**
     * Read once when the activity object is built. setButton and firstButtonRequest search its
     * toString() text for menu code strings, so a code matches wherever it appears in that text.
     */
    List<AppMenuBean> appMenuBeanList= LoginContext.getAppTextManuscriptLibraryMenuBean();
    /**
     * 稿件类型
     */
    private ArrayList<TaskTypeBean> typelist = new ArrayList<>();
    @Override
    protected TextManuscriptDetailsPresenter createPresenter() {
        return new TextManuscriptDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_textmanuscript_details;
    }

    @Override
    protected int getLoadViewId() {
        return R.id.ll_comtent;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getResources().getString(R.string.detail), false, null);
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("from");
        charId = getIntent().getStringExtra("charId");

        // Request code 1 marks the detail load; loadSuccess, loadEmpty and dealLoadViewRetry all
        // use it.
        mPresenter.requestCharContentDetails(1, charId);

        // Fills typelist before any click can open the extract-type dialog, which reads it.
        initSourceType();
        initListener();

    }

    @Override
    public void loadStart(Object object, int requestCode) {

    }

    @Override
    public void loadFail(Object object, int requestCode) {
        // Runs for every request code, so a failed action request also switches the content area
        // to the error state.
        loadViewHelper.showError();
    }

    @Override
    public void loadSuccess(Object object, int requestCode) {
        // Only code 1 carries a payload handled here; success callbacks for other codes are
        // ignored.
        switch (requestCode) {
            case 1:
                loadViewHelper.showContent();
                bean = (TextMainuscriptDetailsBean) object;
                setData(bean);

                break;
        }
    }

    @Override
    public void loadEmpty(Object object, int requestCode) {
        switch (requestCode) {
            case 1:
                loadViewHelper.showEmpty();
                break;

            // Codes 2 to 9 cover the action requests (2 return, 4 delete, 5 submit, 8 withdraw, 9
            // recover). An empty reply counts as success, so the caller gets RESULT_OK and the
            // screen closes.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                CustomToast.showShortGravityCenter(UIUtils.getString(R.string.successful_operation));
                setResult(RESULT_OK);
                finish();

                break;

        }
    }

    @Override
    public void dealLoadViewRetry() {
        super.dealLoadViewRetry();
        // Retries only the detail load, with the same code and id as initData.
        mPresenter.requestCharContentDetails(1, charId);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_one:
                firstButtonRequest();
                break;
            case R.id.iv_two:
                twoButtonRequest();
                break;
            case R.id.iv_three:
                threeButtonRequest();
                break;
            // Opens the comment screen with the manuscript id under the key "manuscriptdid".
            case R.id.iv_pz:
                Bundle bundle = new Bundle();
                bundle.putString("manuscriptdid", charId);
                readyGo(AddCommentsActivity.class, bundle);
                break;
            case R.id.iv_return:
                // After confirmation, returns the manuscript with an empty comment under code 2.
                DialogUtils.showTipDialog(this, UIUtils.getString(R.string.sure_toreturn_manuscriptd), new DialogTipBack() {
                    @Override
                    public void sure() {
                        mPresenter.requestReturnCharContent(2, charId, "");

                    }
                });
                break;
            case R.id.iv_agree:
                DialogUtils.showTipDialog(this, UIUtils.getString(R.string.sure_topass_manuscriptd), new DialogTipBack() {
                    @Override
                    public void sure() {

                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Only the three numbered icons are registered with this activity as listener.
     */
    private void initListener(){
        ivOne.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        ivTwo.setOnClickListener(this);

    }

    /**
     * 第一个按钮
     */
    private void firstButtonRequest() {
        // In "my" mode, the first button deletes when the item is flagged deleted or has status 0
        // or 1. For status 2 it withdraws with code 8. A deleted item in "gk" mode shows the same
        // delete icon, so it takes the same path.
        if (from != null && (from.equals("my") || bean.isF_IsDelete())) {
            if (bean.isF_IsDelete()) {
                //删除
                delData();
            } else {
                if (bean.getF_Status() == 0 || bean.getF_Status() == 1) {
                    delData();
                } else if (bean.getF_Status() == 2) {
                    //撤销
                    DialogUtils.showTipDialog(TextManuscriptDetailsActivity.this, ManuscriptdTipUtil.sure(1), new DialogTipBack() {
                        @Override
                        public void sure() {
                            mPresenter.requestWithdrawCharContent(8, charId);

                        }
                    });
                }
            }


        } else if (from != null && from.equals("gk")) {
            // With both codes the user picks a type from typelist. With only "10311" the TV editor
            // opens directly, and with only "10313" the image-text release screen opens. With
            // neither code, the tap does nothing.
            if (appMenuBeanList.toString()!=null && appMenuBeanList.toString().contains("10311") &&appMenuBeanList.toString().contains("10313")) {
                //选择提取的稿件类型
                DialogUtils.showSelectTvEditTypeDialog(TextManuscriptDetailsActivity.this, typelist, new DialogSelectCenterCallBack() {
                    @Override
                    public void sure(String centerName, String centerId) {
                        // centerId is an id from typelist: "1" opens ImageTextReleaseActivity, and
                        // "2" or any other id opens TvEditActivity.
                        if (centerId.equals("1")) {
                            goToManuscript(ImageTextReleaseActivity.class);

                        } else {

                            goToManuscript(TvEditActivity.class);
                        }

                    }
                });
            } else if (appMenuBeanList.toString()!=null && appMenuBeanList.toString().contains("10311")) {
                goToManuscript(TvEditActivity.class);
            } else if (appMenuBeanList.toString()!=null && appMenuBeanList.toString().contains("10313")) {

                goToManuscript(ImageTextReleaseActivity.class);
            }
        }


    }

    private void twoButtonRequest() {
        if (from != null && (from.equals("my") || bean.isF_IsDelete())) {
            // A deleted item, in either mode, is recovered (code 9). In "my" mode, status 0 or 1
            // opens the editor with request code 100 instead.
            if (bean.isF_IsDelete()) {
                //恢复稿件
                DialogUtils.showTipDialog(TextManuscriptDetailsActivity.this, UIUtils.getString(R.string.sure_recover_manuscriptd), new DialogTipBack() {
                    @Override
                    public void sure() {
                        mPresenter.requestRecoverCharContent(9, charId);


                    }
                });


            } else if (bean.getF_Status() == 0 || bean.getF_Status() == 1) {
                //编辑

                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // onActivityResult checks for code 100 to reload the details after editing.
                readyGoForResult(TextEditActivity.class, 100, bundle);
            }
        } else if (from != null && from.equals("gk")) {
            //退稿
            DialogUtils.showTipDialog(TextManuscriptDetailsActivity.this, UIUtils.getString(R.string.sure_toreturn_manuscriptd), new DialogTipBack() {
                @Override
                public void sure() {
                    // After the first confirmation, a second dialog offers either a direct return,
                    // sent with an empty comment, or a return carrying the text the user typed.
                    // Both use code 2.
                    DialogUtils.showAdoptDialog(TextManuscriptDetailsActivity.this, UIUtils.getString(R.string.direct_return), UIUtils.getString(R.string.comments_returns), new DialogAdoptCallBack() {
                        @Override
                        public void left() {
                            mPresenter.requestReturnCharContent(2, charId, "");

                        }

                        @Override
                        public void right(String adopt) {
                            mPresenter.requestReturnCharContent(2, charId, adopt);

                        }
                    });
                }
            });
        }
    }

    private void threeButtonRequest() {
        // Only "my" mode acts here. Status 0 or 1 submits with code 5 after a confirmation whose
        // text comes from ManuscriptdTipUtil.sure(2); other statuses and modes do nothing.
        if (from != null && from.equals("my")) {
            if (bean.getF_Status() == 0 || bean.getF_Status() == 1) {
                //提交
                DialogUtils.showTipDialog(TextManuscriptDetailsActivity.this, ManuscriptdTipUtil.sure(2), new DialogTipBack() {
                    @Override
                    public void sure() {
                        mPresenter.requestSubmitCharContent(5, charId);


                    }
                });
            }



        } else if (from != null) {
            if (from.equals("gk")) {

            }
        }


    }

    /**
     * 发送删除图文稿
     */
    private void delData() {
        // Confirms first, then requests deletion with code 4; the outcome arrives through
        // loadEmpty or loadFail.
        DialogUtils.showTipDialog(this, UIUtils.getString(R.string.sure_delete_manuscriptd), new DialogTipBack() {
            @Override
            public void sure() {
                mPresenter.requestDeleteCharContent(4, charId);

            }
        });
    }

    /**
     * 编辑页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so a cancelled edit also triggers a fresh fetch.
        if (requestCode == 100) {
            mPresenter.requestCharContentDetails(1, charId);

        }
    }

    /**
     * 根据字段来设置显示,隐藏按钮
     */
    public void setData(TextMainuscriptDetailsBean bean) {
        // Buttons are set from status and the deleted flag before the text fields are filled.
        setButton(bean.getF_Status(), bean.isF_IsDelete());
        tvTitle.setText(bean.getF_Title());
        tvDetailsContent.setText(bean.getF_Content());
        // Authors are joined with commas and the trailing comma is dropped: nicks "A" and "B"
        // build "A,B," and subSequence gives "A,B". With no authors the field keeps whatever text
        // it already had.
        if (bean.getF_Author() != null && bean.getF_Author().size() > 0) {
            String F_Author = "";
            for (TextMainuscriptDetailsBean.FAuthorBean info : bean.getF_Author()) {
                F_Author += (info.getNick() + ",");
            }
            etSourcetwo.setText(F_Author.subSequence(0, F_Author.length() - 1));

        }
        tvCreatPeople.setText(bean.getF_CreatorName());
        tvCreatTime.setText(TimeUtils.TimeStringT(bean.getF_CreateTime()));

        // Only status 3 shows the extractor row, filled from the extractor's name and time; any
        // other status hides it.
        if (bean.getF_Status() == 3) {
            llExtractPeople.setVisibility(View.VISIBLE);
            tvExtractPeople.setText(bean.getF_ExtractorName());
            tvExtractTime.setText(TimeUtils.TimeStringT(bean.getF_ExtractTime()));
        } else {
            llExtractPeople.setVisibility(View.GONE);
        }
    }

    //设置按钮
    public void setButton(int status, boolean isDeleteMark) {

        // In "gk" mode, each button row's visibility depends on menu codes found in the menu
        // list's text. A row that a branch does not set keeps its earlier visibility.
        if (from != null && from.equals("gk")) {
            llBottom.setVisibility(View.VISIBLE);
            // Deleted items show the full-delete and recover icons; rows one, two and three need
            // "10098", "10092" and "10099" respectively.
            if (isDeleteMark) {

                ivOne.setImageResource(R.mipmap.bg_task_fulldelect);
                ivTwo.setImageResource(R.mipmap.bg_task_recover);
                if (appMenuBeanList.toString()!=null && appMenuBeanList.toString().contains("10098")) {
                    llOne.setVisibility(View.VISIBLE);
                } else {
                    llOne.setVisibility(View.GONE);
                }

                if (appMenuBeanList.toString()!=null && appMenuBeanList.toString().contains("10092")) {
                    llTwo.setVisibility(View.VISIBLE);
                } else {
                    llTwo.setVisibility(View.GONE);
                }
                if (appMenuBeanList.toString()!=null && appMenuBeanList.toString().contains("10099")) {
                    llThree.setVisibility(View.VISIBLE);
                } else {
                    llThree.setVisibility(View.GONE);
                }
            } else {
                ivOne.setImageResource(R.mipmap.bg_gj_tj);
                ivTwo.setImageResource(R.mipmap.bg_gj_th);


                // For status 2, row one needs "10311" or "10313" and row two needs "10312". For
                // status 3, only row one is decided, and it needs "10313". Other statuses set no
                // rows.
                if (status == 2) {

                    if (appMenuBeanList.toString()!=null && (appMenuBeanList.toString().contains("10311") ||appMenuBeanList.toString().contains("10313"))) {
                        llOne.setVisibility(View.VISIBLE);
                    } else {
                        llOne.setVisibility(View.GONE);
                    }

                    if (appMenuBeanList.toString()!=null && appMenuBeanList.toString().contains("10312")) {
                        llTwo.setVisibility(View.VISIBLE);
                    } else {
                        llTwo.setVisibility(View.GONE);
                    }
                } else if (status == 3) {
                    if (appMenuBeanList.toString()!=null && appMenuBeanList.toString().contains("10313")) {
                        llOne.setVisibility(View.VISIBLE);
                    } else {
                        llOne.setVisibility(View.GONE);
                    }

                }
            }


        } else {
            // Outside "gk" mode, rows depend on status alone. Deleted shows full-delete and
            // recover; status 0 or 1 shows delete, edit and submit; status 2 shows only button
            // one, which withdraws in firstButtonRequest; status 3 hides the whole bar.
            llBottom.setVisibility(View.VISIBLE);
            if (isDeleteMark) {

                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);

                ivOne.setImageResource(R.mipmap.bg_task_fulldelect);
                ivTwo.setImageResource(R.mipmap.bg_task_recover);
            } else if (status == 0 || status == 1) {
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.VISIBLE);
                ivOne.setImageResource(R.mipmap.bg_delete);
                ivTwo.setImageResource(R.mipmap.bg_edit);
                ivThree.setImageResource(R.mipmap.bg_gj_tj);
            } else if (status == 2) {
                llOne.setVisibility(View.VISIBLE);
                ivOne.setImageResource(R.mipmap.bg_gj_cx);
            } else if (status == 3) {
                llBottom.setVisibility(View.GONE);
            }
        }


    }
    /**
     * 稿件类型
     */
    public void initSourceType() {
        // The ids "1" and "2" come back as centerId from the extract-type dialog in
        // firstButtonRequest. Each call appends entries, so calling it more than once would list
        // duplicates; initData calls it once.
        typelist.add(new TaskTypeBean("1", UIUtils.getString(R.string.extract_newmedia_manuscript)));
        typelist.add(new TaskTypeBean("2", UIUtils.getString(R.string.extract_tv_manuscript)));
    }

    /**
     * 打开提取稿件的页面
     */
    private void goToManuscript(Class activity) {
        // The loaded bean goes in as the extra "bean", the same key the edit bundle uses with
        // putSerializable, so the target screen starts from these details.
        Intent intent = new Intent(TextManuscriptDetailsActivity.this, activity);
        intent.putExtra("bean", bean);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // The result is set before super, so the caller always receives RESULT_OK on back, even
        // when nothing changed.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
