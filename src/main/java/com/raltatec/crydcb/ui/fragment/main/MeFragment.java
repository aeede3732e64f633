/*
 * Shows the signed-in user's account page (head icon, name, phone, installed version) and opens
 * other screens from its rows. It sends every request through SetPresenter with a numeric flag,
 * and the reply comes back to loadSuccess or loadEmpty under the same flag. Flag 1 is the quiet
 * version check, which only shows or hides the "new" badge. Flag 3 replies open an update dialog,
 * and flag 4 is logout. Changing the head icon is a chain: a head tap asks for permission,
 * dealAgreenPermission opens the picker, onActivityResult uploads under flag 5, loadSuccess saves
 * the uploaded path under flag 6, and loadEmpty then shows the picked picture.
 */
package com.raltatec.crydcb.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseFragment;
import com.raltatec.crydcb.bean.checkVersion.CheckVersionBean;
import com.raltatec.crydcb.bean.file.FileBean;
import com.raltatec.crydcb.glide.GlideUtils;
import com.raltatec.crydcb.ui.act.aboutus.AboutUsActivity;
import com.raltatec.crydcb.ui.act.modifypassword.ModifyPasswordActivity;
import com.raltatec.crydcb.ui.act.mymanuscript.MyManuscriptListActivity;
import com.raltatec.crydcb.ui.act.myroom.DialogTipBack;
import com.raltatec.crydcb.ui.act.mytextmanuscript.MyTextManuscriptListActivity;
import com.raltatec.crydcb.ui.act.mytvmanuscript.MyTvManuscriptListActivity;
import com.raltatec.crydcb.ui.act.newsclues.clueslist.CluesListActivity;
import com.raltatec.crydcb.ui.act.newstopics.mytopic.MyTopicOrSelectTopicListActivity;
import com.raltatec.crydcb.ui.act.set.SetNewActivity;
import com.raltatec.crydcb.ui.act.set.SetPresenter;
import com.raltatec.crydcb.ui.act.set.SetView;
import com.raltatec.crydcb.ui.act.taskcenter.tasklist.MyTaskListActivity;
import com.raltatec.crydcb.ui.widget.CircleImg;
import com.raltatec.crydcb.ui.widget.dialog.DialogJoinRoomBack;
import com.raltatec.crydcb.utils.CheckVersionUtils;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.DialogUtils;
import com.raltatec.crydcb.utils.LoginUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户中心
 */

public class MeFragment extends BaseFragment<SetPresenter> implements SetView {


    @BindView(R.id.iv_head)
    CircleImg ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tv_loginout)
    TextView tvLoginout;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.rl_my_manuscript)
    RelativeLayout rlMyManuscript;
    @BindView(R.id.rl_my_onmand)
    RelativeLayout rlMyOnMand;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.rl_my_topic)
    RelativeLayout rlMyTopic;
    @BindView(R.id.rl_my_clues)
    RelativeLayout rlMyClues;
    @BindView(R.id.rl_my_task)
    RelativeLayout rlMyTask;
    @BindView(R.id.rl_my_tvmanuscript)
    RelativeLayout rlMyTvmanuscript;
    @BindView(R.id.rl_my_textmanuscript)
    RelativeLayout rlMyTextmanuscript;

    /**
     * Written from flag 3 replies.
     */
    private boolean isForceUpdates = false;
    /**
     * Pictures returned by the picker. They are handed back to the picker as the preselection, and
     * the first entry is shown once the flag 6 head update comes back empty.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Limits the picker to a single picture, since only one head icon is used.
     */
    private int maxSelectNum = 1;
    /**
     * Makes the picker show images only.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Picker theme. It is set in initData before any picker can open.
     */
    private int themeId;

    /**
     * Runs the flag 1 check again each time the page becomes visible, so the badge follows the
     * server while the app stays open.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mPresenter.requestCheckNewVersion(1);
        }
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initData() {
        // Set here so that dealAgreenPermission always has a theme when it builds the picker.
        themeId = R.style.picture_default_style;
        mPresenter.requestCheckNewVersion(1);
        // A null or empty stored icon falls back to the bundled default head picture.
        if(LoginUtils.getF_HeadIcon()!=null&&LoginUtils.getF_HeadIcon().length()>0){
            GlideUtils.GlideHead(getActivity(),LoginUtils.getF_HeadIcon(),ivHead);
        }else{
            ivHead.setImageResource(R.mipmap.bg_default_head);
        }
        tvName.setText(LoginUtils.getF_RealName());
        // With no stored phone, the view keeps whatever text the layout gives it.
        if(LoginUtils.getF_MobilePhone()!=null&&LoginUtils.getF_MobilePhone().length()>0){
            tvPhone.setText(LoginUtils.getF_MobilePhone());
        }
        // The label is the localized prefix followed by the installed version name, the same value
        // that isNewer compares against.
        tvVersion.setText(UIUtils.getString(R.string.now_version) + CheckVersionUtils.getVersionName(getActivity()));
        // Every clickable row and the head icon report to this fragment's onClick, which switches
        // on the view id.
        tvLoginout.setOnClickListener(this);
        rlModifyPassword.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlMyManuscript.setOnClickListener(this);
        rlMyOnMand.setOnClickListener(this);
        rlMyTopic.setOnClickListener(this);
        rlMyClues.setOnClickListener(this);
        rlMyTask.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        rlMyTextmanuscript.setOnClickListener(this);
        rlMyTvmanuscript.setOnClickListener(this);

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void loadStart(Object object, int flag) {

    }

    /**
     * Compares dotted versions part by part, a missing part counting as 0, so "1.3" is newer than
     * "1.2.3". A part holding other characters makes parseInt throw.
     */
    private boolean isNewer(String server, String installed) {
        String[] serverParts = server.split("\\.");
        String[] installedParts = installed.split("\\.");
        // Loops over the longer of the two part lists. For example, server "2.0" against installed
        // "1.9.5" stops at the first part (2 > 1) and returns true. "1.2" against "1.2.0" finds no
        // differing part and returns false.
        for (int i = 0; i < Math.max(serverParts.length, installedParts.length); i++) {
            int serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
            int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
            if (serverPart != installedPart) {
                return serverPart > installedPart;
            }
        }
        return false;
    }

    @Override
    public void loadFail(Object object, int flag) {


    }

    @Override
    public void loadSuccess(Object object, int flag) {

        // Flag 1 only toggles the badge and never opens a dialog.
        if (flag == 1) {
            CheckVersionBean checkVersionBean = (CheckVersionBean) object;
            // Versions are compared part by part (see isNewer). A null or empty server version
            // hides the badge.
            if (checkVersionBean.getVersion() != null && checkVersionBean.getVersion().length() > 0 && isNewer(checkVersionBean.getVersion(), CheckVersionUtils.getVersionName(getActivity()))) {
                tvNew.setVisibility(View.VISIBLE);
            } else {
                tvNew.setVisibility(View.GONE);
            }

        } else if (flag == 3) {
            CheckVersionBean checkVersionBean = (CheckVersionBean) object;
            // Stores the force flag from the reply; the same value is passed to the dialog below.
            isForceUpdates = checkVersionBean.isIsForceUpdates();
            if (checkVersionBean.getVersion() != null && checkVersionBean.getVersion().length() > 0 && isNewer(checkVersionBean.getVersion(), CheckVersionUtils.getVersionName(getActivity()))) {
                // When the server version is newer, the dialog shows the update notes. Confirming
                // passes the download URL to the presenter, and cancelling does nothing.
                DialogUtils.showUpVersionDialog(getActivity(), checkVersionBean.getUpdateContent(), checkVersionBean.isIsForceUpdates(), new DialogJoinRoomBack() {
                    @Override
                    public void sure() {
                        mPresenter.startRequestPermission(getActivity(), checkVersionBean.getDownloadUrl());
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                // Otherwise the dialog only tells the user this is the current version, and both
                // buttons do nothing.
                DialogUtils.showUpVersionDialog(getActivity(), UIUtils.getString(R.string.now_is_version), true, new DialogJoinRoomBack() {
                    @Override
                    public void sure() {
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        } else if (flag == 5) {
            // Shows the submitting dialog again for the second step. closeLoadingDialog in the
            // flag 6 branch of loadEmpty is what ends it.
            showSubmitingDialog();
            List<FileBean> list = (List<FileBean>) object;
                    // Only the first uploaded file's server path is saved as the head icon, under
                    // flag 6.
                    if (list != null && list.size() > 0) {
                        mPresenter.requestUpdateHeadIcon(6, list.get(0).getFilepath());
                    }

        }
    }


    @Override
    public void loadEmpty(Object object, int flag) {
        if (flag == 4) {//退登陆
            // The logout request succeeds with an empty reply, so logout runs from here.
            logout();
        } else if(flag == 6) {//修改头像
            // The head update also succeeds with an empty reply. The new icon is loaded from the
            // local path of the picked picture, not from the server, so selectList must still hold
            // the picker result.
            closeLoadingDialog();
            //读取图片
            GlideUtils.GlideHead(getActivity(),selectList.get(0).getPath(),ivHead);
            CustomToast.showShortGravityCenter(UIUtils.getString(R.string.modify_head_success));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_set:
                readyGo(SetNewActivity.class);
                break;
            case R.id.iv_head:
                // Starts the head-icon change with code 2. dealAgreenPermission opens the picker
                // whatever code it receives.
                mPresenter.startRequestLocationPermission(getActivity(), 2);
                break;
            case R.id.rl_modify_password:
                readyGo(ModifyPasswordActivity.class);
                break;
            case R.id.rl_version:
                //判断权限
                mPresenter.startRequestPermission(getActivity());
                break;
            case R.id.rl_about_us:
                readyGo(AboutUsActivity.class);
                break;
            case R.id.tv_loginout:
                // Logout is sent only after the user confirms. Its flag 4 reply is handled in
                // loadEmpty.
                DialogUtils.showTipDialog(getActivity(), UIUtils.getString(R.string.sure_logged_out), new DialogTipBack() {
                    @Override
                    public void sure() {//退登陆
                        mPresenter.requestLoginOut(4);
                    }
                });
                break;

            case R.id.rl_my_manuscript://我的图文

                Bundle picture = new Bundle();
                // All four manuscript lists are opened with from "my". The extra ctype "1" is used
                // for the picture, text and TV lists.
                picture.putString("from", "my");
                picture.putString("ctype", "1");
                readyGo(MyManuscriptListActivity.class, picture);
                break;
            case R.id.rl_my_textmanuscript://我的文字稿

                Bundle text = new Bundle();
                text.putString("from", "my");
                text.putString("ctype", "1");
                readyGo(MyTextManuscriptListActivity.class, text);
                break;
            case R.id.rl_my_tvmanuscript://我的电视稿

                Bundle tv = new Bundle();
                tv.putString("from", "my");
                tv.putString("ctype", "1");
                readyGo(MyTvManuscriptListActivity.class, tv);
                break;

            case R.id.rl_my_onmand://我的随选
                Bundle bundle = new Bundle();
                bundle.putString("from", "my");
                // The on-demand row opens the same list screen as the picture row and is told
                // apart only by ctype "2".
                bundle.putString("ctype", "2");
                readyGo(MyManuscriptListActivity.class, bundle);
                break;
            case R.id.rl_my_topic:
                //选题列表
                readyGo(MyTopicOrSelectTopicListActivity.class);
                break;
            case R.id.rl_my_clues:
                //我的线索
                Bundle clues = new Bundle();
                // The "ismy" extra asks the clue list for the user's own clues.
                clues.putString("ismy", "ismy");
                readyGo(CluesListActivity.class, clues);

                break;
            case R.id.rl_my_task:
                readyGo(MyTaskListActivity.class);
                break;

        }
    }

    @Override
    public void dealAgreenPermission(int code) {
        // Opens the gallery for images, needing and allowing exactly one picture, shown four to a
        // row, with the current selectList preselected. The result arrives in onActivityResult
        // under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(getActivity())
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isZoomAnim(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .freeStyleCropEnabled(true)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    public void dealRefusePermission(int code) {
        // A refused permission only shows the permission tip, and nothing is requested.
        showPermissionTip();
    }

    @Override
    public void goDownload(String path) {
        // Shows download progress for the given path.
        showDownProgress(path);
    }

    @Override
    public void stopDownload() {
        // Stopping the download shows the same permission tip as a refusal.
        showPermissionTip();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled picker leaves selectList as it was, and no upload starts.
                if (resultCode == Activity.RESULT_OK) {
                    // Replaces selectList, because the flag 6 branch of loadEmpty reads its first
                    // entry after the upload and save succeed.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // Gathers the local paths of the picked pictures and uploads them under flag
                    // 5. The reply continues the chain in loadSuccess.
                    ArrayList<String> list = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        list.add(localMedia.getPath());
                    }
                    showSubmitingDialog();
                    mPresenter.requestUploadPicFile(5, list);


                }
                break;
        }
    }

}
