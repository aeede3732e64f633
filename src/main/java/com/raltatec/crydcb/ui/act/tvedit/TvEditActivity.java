/*
 * Lets the user edit a TV manuscript and submit it as a clue, starting from a detail bean passed
 * in the intent. Text segments of three kinds (ids "1" to "3") go into contentlist, shown by one
 * TvSubmitListAdapter, and a character count and reading time are kept beside them. Images and
 * videos come from PictureSelector, the location from AMap or a map picker screen, and the source
 * names from a user list screen, all through onActivityResult. On release, onClick validates the
 * fields and uploads media under a flag. loadSuccess turns the uploaded files into
 * listaccessoriesbean and sends requestAddEditClues with flag 5, and loadEmpty with flag 5 closes
 * the screen.
 */
package com.raltatec.crydcb.ui.act.tvedit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseProgressActivity;
import com.raltatec.crydcb.bean.clues.AccessoriesBean;
import com.raltatec.crydcb.bean.file.FileBean;
import com.raltatec.crydcb.bean.newsclues.CluesListBean;
import com.raltatec.crydcb.bean.taskcenter.TaskTypeBean;
import com.raltatec.crydcb.bean.taskcenter.TaskUserBean;
import com.raltatec.crydcb.bean.tv.TextMainuscriptDetailsBean;
import com.raltatec.crydcb.ui.act.myroom.DialogAdoptCallBack;
import com.raltatec.crydcb.ui.act.signinmap.LocationActivity;
import com.raltatec.crydcb.ui.act.taskcenter.assigned.AssignedListActivity;
import com.raltatec.crydcb.ui.adapter.gridImage.GridImageAdapter;
import com.raltatec.crydcb.ui.adapter.tvmanuscript.TvSubmitListAdapter;
import com.raltatec.crydcb.ui.fragment.main.synergism.DialogSelectCenterCallBack;
import com.raltatec.crydcb.ui.widget.FullyGridLayoutManager;
import com.raltatec.crydcb.ui.widget.datepicker.CustomDatePicker;
import com.raltatec.crydcb.utils.CheckForLegalityUtils;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.DialogUtils;
import com.raltatec.crydcb.utils.FastClickUtils;
import com.raltatec.crydcb.utils.LoginUtils;
import com.raltatec.crydcb.utils.TimeUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 电视稿件编辑
 */
public class TvEditActivity extends BaseProgressActivity<TvEditPresenter> implements TvEditView, AMapLocationListener {
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.rl_source)
    RelativeLayout rlSource;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.recyclerview_introduction_list)
    RecyclerView recyclerviewIntroductionList;
    @BindView(R.id.s_regular_online)
    Switch sRegularOnline;
    @BindView(R.id.rl_cluesaddress)
    RelativeLayout rlCluesaddress;
    @BindView(R.id.recyclervideo)
    RecyclerView recyclervideo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerpicture)
    RecyclerView recyclerpicture;
    @BindView(R.id.rl_sourcetwo)
    RelativeLayout rlSourceTwo;
    @BindView(R.id.et_sourcetwo)
    TextView etSourcetwo;
    @BindView(R.id.iv_addintroduction)
    ImageView ivAddintroduction;
    @BindView(R.id.iv_addsimultaneoussound)
    ImageView ivAddsimultaneoussound;
    @BindView(R.id.iv_addtext)
    ImageView ivAddtext;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.ll_simultaneoussound)
    LinearLayout llSimultaneoussound;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_details_content)
    EditText etDetailsContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerview_text_list)
    RecyclerView recyclerviewTextList;
    @BindView(R.id.recyclerview_simultaneoussound_list)
    RecyclerView recyclerviewSimultaneoussoundList;

    /**
     * Image grid adapter, backed by selectList and limited to maxSelectNum entries; adaptervideo
     * does the same for selectListvideo.
     */
    private GridImageAdapter adapterone;
    private GridImageAdapter adaptervideo;
    private CustomDatePicker mDateStartPicker;
    private int themeId;
    /**
     * Replaced as a whole by the picker result in onActivityResult, so the adapter has to be given
     * the new list through setList each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectListvideo = new ArrayList<>();
    /**
     * Passed both to the grid adapter and to the gallery, so the grid and the picker enforce the
     * same limit of 9.
     */
    private int maxSelectNum = 9;
    private int maxSelectNumvideo = 9;
    private int chooseMode = PictureMimeType.ofImage();
    private int chooseModevideo = PictureMimeType.ofVideo();
    /**
     * Attachments built from upload results. Cleared at the start of each release so files from an
     * earlier attempt are not sent again.
     */
    List<AccessoriesBean> listaccessoriesbean = new ArrayList<>();
    /**
     * Sent unchanged as the source argument of every requestAddEditClues call.
     */
    String source = "5";
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * The address, latitude and longitude come either from the first successful AMap fix or from
     * the map picker. An empty mLat means no location yet, and the point argument is then sent as
     * "".
     */
    private String address;
    private String mLat;
    private String mLng;
    /**
     * Request codes for the map picker and the user list. Image picks return under
     * PictureConfig.CHOOSE_REQUEST and video picks under 678.
     */
    final int MAPCODE = 102;
    final int ASSIGNEDCODE = 100;
    /**
     * Set only from the map picker result, as "longitude,latitude".
     */
    String cluespoint;
    /**
     * The one adapter that shows contentlist; segments of all three kinds are appended to it.
     */
    TvSubmitListAdapter tvSubmitListAdapterintroduction;
    TvSubmitListAdapter tvSubmitListAdapterText;
    TvSubmitListAdapter tvSubmitListAdapterSimultaneoussound;
    private ArrayList<CluesListBean> listDatasIntroduction = new ArrayList<>();
    private ArrayList<CluesListBean> listDatasText = new ArrayList<>();
    /**
     * Mirrors the checked state of the sRegularOnline switch.
     */
    boolean isShowIntroduction = false;
    /**
     * Choices for the segment-type dialog, filled by initSourceType with ids "1", "2" and "3".
     */
    private ArrayList<TaskTypeBean> typelist = new ArrayList<>();
    /**
     * Each entry holds the segment type as its id and the segment text in its name slot. The
     * counts add up the names, so they measure the text.
     */
    private ArrayList<TaskTypeBean> contentlist = new ArrayList<>();
    /**
     * Formats the reading time to two decimals, for example 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Manuscript passed under the "bean" extra. When it is null, nothing is pre-filled.
     */
    TextMainuscriptDetailsBean bean = null;

    @Override
    protected TvEditPresenter createPresenter() {
        return new TvEditPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvedit_layout;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getResources().getString(R.string.tv_edit), true, getResources().getString(R.string.save));
    }

    @Override
    protected void initData() {
        // The location permission is requested with code 1, so a granted result runs
        // dealAgreenPermission, which starts location and clears the picture cache.
        bean = (TextMainuscriptDetailsBean) getIntent().getSerializableExtra("bean");
        mPresenter.startRequestLocationPermission(this, 1);
        // The segment adapter must exist before init() runs, because init adds the pre-filled
        // segment and calls notifyDataSetChanged and getdata on it.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        recyclerviewIntroductionList.setLayoutManager(layoutmanager);
        tvSubmitListAdapterintroduction = new TvSubmitListAdapter(this, contentlist);
        recyclerviewIntroductionList.setAdapter(tvSubmitListAdapterintroduction);

        setHint();
        init();
        initSourceType();
        initListener();
    }

    /**
     * Shrinks the four field hints to 14dp by wrapping them in a span over the full text. The same
     * span object is applied to each string.
     */
    public void setHint() {
        SpannableString stringtitle = new SpannableString(getResources().getString(R.string.please_enter_title));
        SpannableString stringdescription = new SpannableString(getResources().getString(R.string.details_of_content));
        SpannableString stringsummary = new SpannableString(getResources().getString(R.string.please_enter_infosource));
        SpannableString stringlink = new SpannableString(getResources().getString(R.string.please_enter_link));
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        stringtitle.setSpan(span, 0, stringtitle.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringdescription.setSpan(span, 0, stringdescription.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringsummary.setSpan(span, 0, stringsummary.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringlink.setSpan(span, 0, stringlink.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        etTitle.setHint(stringtitle);
        etDetailsContent.setHint(stringdescription);
        etLink.setHint(stringlink);
        etSourcetwo.setHint(stringsummary);
        // Pre-fills the source with the logged-in real name, or with "" when none is stored.
        etSourcetwo.setText(LoginUtils.getF_RealName() == null ? "" : LoginUtils.getF_RealName());
    }

    /**
     * Creates the client and options only once, so later calls reuse them and only restart
     * location. Any exception is logged and swallowed, and mLat then stays empty.
     */
    private void initMap() {
        try {
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                // Asks for a fix every 1000 ms. onLocationChanged stops the client after the first
                // success, so each start normally gives one usable fix.
                mLocationOption.setInterval(1000);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
            }
            mlocationClient.startLocation();
        } catch (Exception e) {
            Log.d("result", "Exception::::initMap::");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates, which would otherwise keep running after the screen closes.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        super.onDestroy();
    }


    /**
     * Code 1 comes from initData and starts location. Code 2 comes from tapping the address row
     * and opens the map picker, whose result returns under MAPCODE.
     */
    @Override
    public void dealAgreenPermission(int code) {
        if (code == 1) {
            initMap();
            PictureFileUtils.deleteCacheDirFile(this);
        } else if (code == 2) {
            readyGoForResult(LocationActivity.class, MAPCODE);
        }
    }

    @Override
    public void dealRefusePermission(int code) {
        // The same tip is shown whichever request was refused.
        showPermissionTip();
    }

    /**
     * An error code of 0 counts as success. Any other code, a null location or an exception is
     * only logged, and the previous address and coordinates are kept.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        try {
            if (amapLocation != null) {
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    Log.d("result", "success::::::" + amapLocation.getAddress());
                    tvAddress.setText(amapLocation.getAddress());
                    address = amapLocation.getAddress();
                    // mLat is empty only before the first fix or picker result. That first fix
                    // stores the coordinates, and later ones overwrite them and the shown address.
                    if (TextUtils.isEmpty(mLat)) {
                        Log.d("result", "第一次上报位置：：：：：：：：" + amapLocation.getAddress());
                        mLat = String.valueOf(amapLocation.getLatitude());
                        mLng = String.valueOf(amapLocation.getLongitude());
                    } else {
                        LatLng curLatlngOld = new LatLng(Double.valueOf(mLat), Double.valueOf(mLng));
                        LatLng curLatlngNew = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        AMapUtils.calculateLineDistance(curLatlngOld, curLatlngNew);
                        Log.d("result", "上报位置distance>50：：：：：：：：" + amapLocation.getAddress());
                        mLat = String.valueOf(amapLocation.getLatitude());
                        mLng = String.valueOf(amapLocation.getLongitude());
                        tvAddress.setText(amapLocation.getAddress());
                    }
                    // Stops updates after the first good fix, so the address the user sees does
                    // not keep changing.
                    mlocationClient.stopLocation();
                } else {
                    Log.d("result", "fail::::::amapLocation.getErrorCode()==" + amapLocation.getErrorCode());
                }
            } else {
                Log.d("result", "fail::::::amapLocation==null");
            }
        } catch (Exception e) {
            Log.d("result", "Exception::::onLocationChanged::");
        }
    }

    @Override
    public void loadStart(Object object, int flag) {

    }

    @Override
    public void loadFail(Object object, int flag) {
        // The failure payload is cast to String and logged through the presenter with type 3
        // before the toast.
        mPresenter.requestLog(3, (String) object);
        CustomToast.showShortGravityCenter("添加失败");
    }

    /**
     * The flag tells which upload finished: 1 for pictures and videos together, 3 for pictures
     * only, 4 for videos only (these three are sent from onClick), and 2. Each returned FileBean
     * becomes an AccessoriesBean tagged "2" for flags 1 and 3 and "0" for flags 2 and 4. Only
     * flags 2, 3 and 4 go on to call requestAddEditClues.
     */
    @Override
    public void loadSuccess(Object object, int flag) {
        if (flag == 1) {
            showSubmitingVideoDialog();
            List<FileBean> list = (List<FileBean>) object;
            for (FileBean bean : list) {
                AccessoriesBean accessoriesBeanpic = new AccessoriesBean("", bean.getFilename(), "", "", "2", bean.getFilepath(), "");
                listaccessoriesbean.add(accessoriesBeanpic);
            }
        } else if (flag == 2) {
            showSubmitingDialog();
            List<FileBean> list = (List<FileBean>) object;
            for (FileBean bean : list) {
                AccessoriesBean accessoriesBeanpic = new AccessoriesBean("", bean.getFilename(), "", "", "0", bean.getFilepath(), "");
                listaccessoriesbean.add(accessoriesBeanpic);
            }
            // The title is trimmed but the content, link and source text are not. The point is
            // sent as "lng,lat", for example mLng "116.4" and mLat "39.9" give "116.4,39.9".
            mPresenter.requestAddEditClues(5, "", etTitle.getText().toString().trim(), etDetailsContent.getText().toString(), etLink.getText().toString(),
                    "", "", source, address, TextUtils.isEmpty(mLat) ? "" : mLng + "," + mLat, etSourcetwo.getText().toString(), listaccessoriesbean);
        } else if (flag == 3) {
            showSubmitingDialog();
            List<FileBean> list = (List<FileBean>) object;
            for (FileBean bean : list) {
                AccessoriesBean accessoriesBeanpic = new AccessoriesBean("", bean.getFilename(), "", "", "2", bean.getFilepath(), "");
                listaccessoriesbean.add(accessoriesBeanpic);
            }
            mPresenter.requestAddEditClues(5, "", etTitle.getText().toString().trim(), etDetailsContent.getText().toString(), etLink.getText().toString(),
                    "", "", source, address, TextUtils.isEmpty(mLat) ? "" : mLng + "," + mLat, etSourcetwo.getText().toString(), listaccessoriesbean);
        } else if (flag == 4) {
            showSubmitingDialog();
            List<FileBean> list = (List<FileBean>) object;
            for (FileBean bean : list) {
                AccessoriesBean accessoriesBeanpic = new AccessoriesBean("", bean.getFilename(), "", "", "0", bean.getFilepath(), "");
                listaccessoriesbean.add(accessoriesBeanpic);
            }
            mPresenter.requestAddEditClues(5, "", etTitle.getText().toString().trim(), etDetailsContent.getText().toString(), etLink.getText().toString(),
                    "", "", source, address, TextUtils.isEmpty(mLat) ? "" : mLng + "," + mLat, etSourcetwo.getText().toString(), listaccessoriesbean);
        }
    }

    @Override
    public void loadEmpty(Object object, int flag) {
        // Flag 5 is the clue-save request. Reaching it sets RESULT_OK for the caller and closes
        // the screen.
        if (flag == 5) {
            CustomToast.showShortGravityCenter(UIUtils.getString(R.string.add_clues_successfully));
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Progress may arrive off the UI thread, so the dialog text is updated through runOnUiThread.
     * For example, 42 shows as "文件上传中\n(42%)".
     */
    @Override
    public void onProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptDialog.setMessage("文件上传中\n(" + progress + "%)");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the source row and tapping the source text both open the user list under
            // ASSIGNEDCODE.
            case R.id.rl_sourcetwo:
                readyGoForResult(AssignedListActivity.class, ASSIGNEDCODE);
                break;
            case R.id.et_sourcetwo:
                readyGoForResult(AssignedListActivity.class, ASSIGNEDCODE);
                break;
            case R.id.rl_cluesaddress:
                mPresenter.startRequestLocationPermission(this, 2);
                break;
            case R.id.tv_release:
                // Ignores a tap that comes too soon after the previous one, so a double tap does
                // not start two uploads.
                if (FastClickUtils.isFastClick())
                    return;
                // Checks in this order: source, title, details. The first empty one shows its own
                // toast and stops the release. The link is optional, but if it is filled in it
                // must pass isValidUrl.
                if (etSourcetwo.getText().toString().isEmpty()) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_infosource));
                    return;
                }
                if (etTitle.getText().toString().isEmpty()) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_title));
                    return;
                }
                if (etDetailsContent.getText().toString().isEmpty()) {
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_details));
                    return;
                }
                if (!etLink.getText().toString().isEmpty()) {
                    if (!CheckForLegalityUtils.isValidUrl(etLink.getText().toString())) {
                        CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_right_link));
                        return;
                    }
                }
                listaccessoriesbean.clear();
                // Picks the upload by what is selected: both pictures and videos use flag 1,
                // pictures alone flag 3, and videos alone flag 4. With no media at all, the clue
                // is saved at once with the empty attachment list under flag 5.
                if ((selectList != null && selectList.size() != 0) || (selectListvideo != null && selectListvideo.size() != 0)) {
                    if ((selectList != null && selectList.size() != 0) && (selectListvideo != null && selectListvideo.size() != 0)) {//如果有图片和视频
                        showSubmitingVideoDialog();
                        ArrayList<String> picPaths = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            picPaths.add(media.getPath());
                        }
                        ArrayList<String> videoPaths = new ArrayList<>();
                        for (LocalMedia media : selectListvideo) {
                            videoPaths.add(media.getPath());
                        }
                        mPresenter.requestUploadPicAndVideoFile(1, picPaths, videoPaths);
                    } else if ((selectList != null && selectList.size() > 0)) {//如果有图片
                        showSubmitingDialog();
                        ArrayList<String> list = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            list.add(media.getPath());
                        }
                        mPresenter.requestUploadPicFile(3, list);
                    } else if (selectListvideo != null && selectListvideo.size() > 0) {//如果有视频
                        showSubmitingVideoDialog();
                        ArrayList<String> list = new ArrayList<>();
                        for (LocalMedia media : selectListvideo) {
                            list.add(media.getPath());
                        }
                        mPresenter.requestUploadVideoFile(4, list);
                    }
                } else {
                    showSubmitingDialog();
                    //没有图片和视频
                    mPresenter.requestAddEditClues(5, "", etTitle.getText().toString().trim(), etDetailsContent.getText().toString(), etLink.getText().toString(),
                            "", "", source, address, TextUtils.isEmpty(mLat) ? "" : mLng + "," + mLat, etSourcetwo.getText().toString(), listaccessoriesbean);
                }
                break;
            case R.id.rl_start_time:
                // The picker opens on the current time when no start time is set yet, otherwise on
                // the chosen value.
                if (tvStartTime.getText().toString().isEmpty()) {
                    mDateStartPicker.show(TimeUtils.getTimeNowYMDHM());
                } else {
                    mDateStartPicker.show(tvStartTime.getText().toString());
                }
                break;
            case R.id.iv_addintroduction:
                // The chosen type id only sets the title of the text dialog: "1" body, "2" lead,
                // "3" synchronous sound. Any other id leaves the title empty.
                DialogUtils.showSelectTvEditTypeDialog(this, typelist, new DialogSelectCenterCallBack() {
                    @Override
                    public void sure(String centerName, String centerId) {
                        String typeName = "";
                        if (centerId.equals("1")) {
                            typeName = "添加正文";
                        } else if (centerId.equals("2")) {
                            typeName = "添加导语";
                        } else if (centerId.equals("3")) {
                            typeName = "添加同期声";
                        }
                        DialogUtils.showTvEditDialog(TvEditActivity.this, typeName, "取消", "添加", new DialogAdoptCallBack() {
                            @Override
                            public void left() {
                            }

                            @Override
                            public void right(String adopt) {
                                // Stores the entered text as a new segment whose id is the chosen
                                // type. Then it rebuilds the totals over every segment, not just
                                // the new one.
                                TaskTypeBean bean = new TaskTypeBean(centerId, adopt);
                                contentlist.add(bean);
                                tvSubmitListAdapterintroduction.notifyDataSetChanged();
                                if (tvSubmitListAdapterintroduction.getdata() != null && tvSubmitListAdapterintroduction.getdata().size() > 0) {
                                    String stringnum = "";
                                    for (TaskTypeBean info : tvSubmitListAdapterintroduction.getdata()) {
                                        stringnum += info.getTypeName();
                                    }
                                    tvNum.setText(String.valueOf(stringnum.length()));
                                    // Reading time assumes 200 characters a minute. For example,
                                    // 450 characters gives 450 / 200.0 = 2.25 and shows "2.25分钟".
                                    tvTime.setText(df.format(stringnum.length() / 200.0) + "分钟");
                                }

                            }
                        });

                    }
                });
                break;
            case R.id.iv_addsimultaneoussound:

                break;
            case R.id.iv_addtext:

                break;
        }
    }

    /**
     * The release, source, address, add-segment and start-time views all go through onClick, which
     * tells them apart by view id.
     */
    private void initListener() {
        tvRelease.setOnClickListener(this);
        rlSource.setOnClickListener(this);
        rlCluesaddress.setOnClickListener(this);
        rlSourceTwo.setOnClickListener(this);
        etSourcetwo.setOnClickListener(this);
        ivAddintroduction.setOnClickListener(this);
        ivAddsimultaneoussound.setOnClickListener(this);
        ivAddtext.setOnClickListener(this);
        rlStartTime.setOnClickListener(this);
        // isShowIntroduction simply follows the switch: true when checked, false otherwise.
        sRegularOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isShowIntroduction = true;
                } else {
                    isShowIntroduction = false;
                }
            }
        });
    }

    public void init() {
        // Pre-fills the title and puts the whole manuscript content in as one body segment (type
        // "1"). It then computes the same count and reading time that adding a segment does.
        if (bean != null) {
            etTitle.setText(bean.getF_Title());
            TaskTypeBean entry = new TaskTypeBean("1", bean.getF_Content());
            contentlist.add(entry);
            tvSubmitListAdapterintroduction.notifyDataSetChanged();
            if (tvSubmitListAdapterintroduction.getdata() != null && tvSubmitListAdapterintroduction.getdata().size() > 0) {
                String stringnum = "";
                for (TaskTypeBean info : tvSubmitListAdapterintroduction.getdata()) {
                    stringnum += info.getTypeName();
                }
                tvNum.setText(String.valueOf(stringnum.length()));
                tvTime.setText(df.format(stringnum.length() / 200.0) + "分钟");
            }
        }

        // The date picker writes its choice into tvStartTime, which the start-time click reads
        // back.
        mDateStartPicker = TimeUtils.initDatePickerNowMin(this, mDateStartPicker, tvStartTime);
        themeId = R.style.picture_default_style;
        // The image and video grids each use their own four-column layout manager. A layout
        // manager cannot be shared between two RecyclerViews.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerpicture.setLayoutManager(manager);
        FullyGridLayoutManager managervideo = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclervideo.setLayoutManager(managervideo);
        adapterone = new GridImageAdapter(this, onAddPicClickListener);
        adapterone.setList(selectList);
        adapterone.setSelectMax(maxSelectNum);
        adapterone.setType(1);
        recyclerpicture.setAdapter(adapterone);

        adaptervideo = new GridImageAdapter(this, onAddPicClickListenervideo);
        adaptervideo.setList(selectListvideo);
        adaptervideo.setSelectMax(maxSelectNumvideo);
        adaptervideo.setType(1);
        recyclervideo.setAdapter(adaptervideo);


        // A tap on an image opens a preview of the whole selection, starting at that position.
        adapterone.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    PictureSelector.create(TvEditActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                }
            }
        });

        // A tap on a video plays only the video at that position.
        adaptervideo.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectListvideo.size() > 0) {
                    PictureSelector.create(TvEditActivity.this).externalPictureVideo(selectListvideo.get(position).getPath());
                }
            }
        });
        // Removing a segment takes it out of contentlist by its adapter position and redraws the
        // list.
        tvSubmitListAdapterintroduction.setOnDelClickListener(new TvSubmitListAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int pos) {
                contentlist.remove(pos);
                tvSubmitListAdapterintroduction.notifyDataSetChanged();
            }
        });
    }

    /**
     * These ids must match the "1", "2" and "3" branches in the type dialog callback.
     */
    public void initSourceType() {
        typelist.add(new TaskTypeBean("1", UIUtils.getString(R.string.body_text)));
        typelist.add(new TaskTypeBean("2", UIUtils.getString(R.string.introduction)));
        typelist.add(new TaskTypeBean("3", UIUtils.getString(R.string.synchronism_sound)));
    }

    /**
     * Opens the image gallery with the current selection pre-checked. The result returns as the
     * full new selection under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(TvEditActivity.this)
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
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Same as the image picker but for videos: recording is capped at 7200 seconds, and the result
     * returns under request code 678.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenervideo = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(TvEditActivity.this)
                    .openGallery(chooseModevideo)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNumvideo)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isZoomAnim(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .freeStyleCropEnabled(true)
                    .selectionMedia(selectListvideo)
                    .minimumCompressSize(100)
                    .recordVideoSecond(7200)
                    .forResult(678);//结果回调onActivityResult code
        }
    };


    /**
     * 选择返回结果
     *
     * @param requestCode  请求码
     * @param resultCode   结果码
     * @param data         返回内容
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves the fields as they
        // were.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ASSIGNEDCODE:
                    // Joins the chosen user names with commas and drops the final one. For
                    // example, A and B build "A,B," and show "A,B". An empty or missing list
                    // leaves the source text unchanged.
                    List<TaskUserBean> listnew = (List<TaskUserBean>) data.getSerializableExtra("list");
                    if (listnew != null && listnew.size() > 0) {
                        String name = "";
                        for (TaskUserBean info : listnew) {
                            name = name + info.getUserName() + ",";
                        }
                        etSourcetwo.setText(name.substring(0, name.length() - 1));
                    }

                    break;
                case MAPCODE:
                    // A missing extra falls back to 0. The coordinates are stored even when no
                    // address came back.
                    double latitude = data.getDoubleExtra("latitude", 0d);
                    double longitude = data.getDoubleExtra("longitude", 0d);
                    address = data.getStringExtra("address");
                    // Stops live location once the user has picked an address, so a late fix
                    // cannot overwrite the chosen place.
                    if (address != null && address.length() > 0 && mlocationClient != null) {
                        mlocationClient.stopLocation();
                    }
                    mLat = String.valueOf(latitude);
                    mLng = String.valueOf(longitude);
                    cluespoint = longitude + "," + latitude;
                    tvAddress.setText(address);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapterone.setList(selectList);
                    adapterone.notifyDataSetChanged();
                    break;

                case 678:
                    // 视频选择结果回调
                    selectListvideo = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListvideo) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adaptervideo.setList(selectListvideo);
                    adaptervideo.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }


}
