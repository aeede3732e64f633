/*
 * Screen for writing or editing a text manuscript. It fills the title, body and author fields from
 * a passed-in bean or from the logged-in user, lets the user pick images, videos, a map point and
 * authors through other screens, and submits the title, body and author ids through
 * TextEditPresenter. Control starts in initData, which reads the bean, asks the presenter for
 * permissions and builds the views. Permission, location and picker results come back later
 * through dealAgreenPermission, onLocationChanged and onActivityResult, which update the shared
 * fields. A submission answered through loadEmpty with flag 1 closes the screen with RESULT_OK.
 */
package com.raltatec.crydcb.ui.act.textedit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.bean.clues.AccessoriesBean;
import com.raltatec.crydcb.bean.taskcenter.TaskTypeBean;
import com.raltatec.crydcb.bean.taskcenter.TaskUserBean;
import com.raltatec.crydcb.bean.tv.TextMainuscriptDetailsBean;
import com.raltatec.crydcb.ui.act.signinmap.LocationActivity;
import com.raltatec.crydcb.ui.act.taskcenter.assigned.AssignedListActivity;
import com.raltatec.crydcb.ui.adapter.gridImage.GridImageAdapter;
import com.raltatec.crydcb.ui.widget.FullyGridLayoutManager;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.FastClickUtils;
import com.raltatec.crydcb.utils.LoginUtils;
import com.raltatec.crydcb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AMapLocationListener so that its own onLocationChanged receives the fixes from the
 * client built in initMap.
 */
public class TextEditActivity extends BaseActivity<TextEditPresenter> implements TextEditView, AMapLocationListener {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recyclerpicture)
    RecyclerView recyclerpicture;
    @BindView(R.id.et_details_content)
    EditText etDetailsContent;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.recyclervideo)
    RecyclerView recyclervideo;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.rl_source)
    RelativeLayout rlSource;
    @BindView(R.id.rl_sourcetwo)
    RelativeLayout rlSourceTwo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_cluesaddress)
    RelativeLayout rlCluesaddress;
    /**
     * Shows the author names. It is filled from the bean, the logged-in user or the assignee
     * picker, and tapping it opens that picker.
     */
    @BindView(R.id.et_sourcetwo)
    TextView etSourcetwo;

    private GridImageAdapter adapterone;
    private GridImageAdapter adaptervideo;
    private String address;
    /**
     * Latitude and longitude kept as strings. They stay empty until the first location fix or a
     * map pick, and the first fix is detected by mLat being empty.
     */
    private String mLat, mLng;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private int themeId;
    /**
     * Current selections shown by the two grids. onActivityResult replaces these lists with new
     * ones, so the adapters must be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectListvideo = new ArrayList<>();
    List<TaskTypeBean> typeBeanList = new ArrayList<>();
    /**
     * Most items the picker and grid accept; both lists are capped at 9.
     */
    private int maxSelectNum = 9;
    private int maxSelectNumvideo = 9;
    private int chooseMode = PictureMimeType.ofImage();
    private int chooseModevideo = PictureMimeType.ofVideo();
    List<AccessoriesBean> listaccessoriesbean = new ArrayList<>();
    String source = "5";
    /**
     * Request codes that route onActivityResult. They and the video code 678 must stay distinct
     * from one another and from PictureConfig.CHOOSE_REQUEST.
     */
    final int MAPCODE = 102;
    final int ASSIGNEDCODE = 100;
    TextMainuscriptDetailsBean bean;
    /**
     * Comma-separated author ids sent on submit, built alongside the names shown in etSourcetwo.
     */
    String authorid = "";
    /**
     * Id of the manuscript being edited, taken from the bean; it stays empty when no bean was
     * passed.
     */
    String contentid = "";
    /**
     * Map-picked point written as "longitude,latitude"; it is only set in the MAPCODE branch.
     */
    String cluespoint;

    @Override
    protected TextEditPresenter createPresenter() {
        return new TextEditPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_textedit_layout;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getResources().getString(R.string.text_edit), true, getResources().getString(R.string.save));
    }

    @Override
    protected void initData() {
        // The bean must be read before init(), because init() ends with setData(), which fills the
        // fields from it. A null bean means a new manuscript.
        bean = (TextMainuscriptDetailsBean) getIntent().getSerializableExtra("bean");
        // Code 1 asks for storage and location permissions; when they are granted,
        // dealAgreenPermission starts location and clears the picture cache. The answer arrives
        // asynchronously, so the steps below run first.
        mPresenter.startRequestLocationPermission(this, 1);
        setHint();
        init();
        initSourceType();
        initListener();


    }

    public void setHint() {

        SpannableString stringtitle =
                new SpannableString(getResources().getString(R.string.please_enter_title));
        SpannableString stringdescription =
                new SpannableString(getResources().getString(R.string.details_of_content));
        SpannableString stringsummary =
                new SpannableString(getResources().getString(R.string.please_enter_infosource));
        SpannableString stringlink =
                new SpannableString(getResources().getString(R.string.please_enter_link));

        // One 14 dp span (true means the size is in dip) shrinks each hint without changing the
        // size of typed text.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        stringtitle.setSpan(span, 0, stringtitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringdescription.setSpan(span, 0, stringdescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringsummary.setSpan(span, 0, stringsummary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringlink.setSpan(span, 0, stringlink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etTitle.setHint(stringtitle);
        etDetailsContent.setHint(stringdescription);
        etLink.setHint(stringlink);
        etSourcetwo.setHint(stringsummary);
    }

    private void initMap() {
        try {
            // The client is built only once. Later calls, such as a repeat permission grant, just
            // restart it with the same 1000 ms interval option.
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mLocationOption.setInterval(1000);
                mlocationClient.setLocationOption(mLocationOption);
            }
            // Updates repeat every interval until onLocationChanged stops the client after its
            // first good fix, or until onDestroy stops it.
            mlocationClient.startLocation();// 启动定位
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

    @Override
    public void dealAgreenPermission(int code) {
        // Code 1 comes from initData and code 2 from tapping the address row; both ask for the
        // same three permissions.
        if (code == 1) {
            initMap();
            //清除缓存
            PictureFileUtils.deleteCacheDirFile(this);
        } else if (code == 2) {
            // The chosen point comes back in onActivityResult under MAPCODE.
            readyGoForResult(LocationActivity.class, MAPCODE);
        }
    }

    @Override
    public void dealRefusePermission(int code) {
        // Shown for either code, so a refusal on the address row does not open the map.
        showPermissionTip();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        try {
            if (amapLocation != null) {
                // An error code of 0 is the location SDK's success value; any other code is only
                // logged.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    Log.d("result", "success::::::" + amapLocation.getAddress());

                    tvAddress.setText(amapLocation.getAddress());
                    address = amapLocation.getAddress();
                    // Both branches store the new coordinates; the first fix is told apart only by
                    // mLat still being empty.
                    if (TextUtils.isEmpty(mLat)) { //第一次上报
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
                    // Stopping after the first good fix means the address is set once per
                    // startLocation, rather than every 1000 ms.
                    mlocationClient.stopLocation();
                } else {
                    Log.d("result", "fail::::::amapLocation.getErrorCode()==" + amapLocation.getErrorCode());
                }
            } else {
                Log.d("result", "fail::::::amapLocation==null");
            }
        } catch (Exception e) {
            // Any exception here is logged and dropped, leaving the previous address and
            // coordinates in place.
            Log.d("result", "Exception::::onLocationChanged::");
        }
    }


    @Override
    public void loadStart(Object object, int flag) {

    }

    @Override
    public void loadFail(Object object, int flag) {
        // Shown for any failed submission, whatever the flag.
        CustomToast.showShortGravityCenter("操作失败");
    }

    @Override
    public void loadSuccess(Object object, int flag) {


    }

    @Override
    public void loadEmpty(Object object, int flag) {
        // Flag 1 is the flag subMit passes, so an empty-bodied reply to a submission shows
        // success, reports RESULT_OK to the caller and closes the screen.
        if (flag == 1) {
            CustomToast.showShortGravityCenter(UIUtils.getString(R.string.successful_operation));
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // tv_release publishes with save type "1" and tv_right saves with "0". Both the author row
        // and its text field open the assignee picker.
        switch (v.getId()) {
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
                subMit("1");
                break;
            case R.id.tv_right:
                subMit("0");
                break;
            default:
                break;

        }
    }

    private void subMit(String savetype) {
        // Repeated taps within the fast-click window are dropped, so one tap sends one request.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Checks run in the order title, body, author, and only the first empty one is reported.
        if (etTitle.getText().toString().isEmpty()) {
            CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_title));
            return;
        }
        if (etDetailsContent.getText().toString().isEmpty()) {
            CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_details));
            return;
        }
        if (etSourcetwo.getText().toString().isEmpty()) {
            CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_reporter));
            return;
        }
        // Sends contentid (empty for a new manuscript), the text fields and the comma-separated
        // author ids under flag 1. The reply comes back through loadEmpty, loadSuccess or
        // loadFail.
        mPresenter.requestAddTextManuscript(1, contentid, etTitle.getText().toString(), etDetailsContent.getText().toString(), authorid, savetype);

    }

    private void initListener() {
        // The activity is the single listener for every clickable view, and onClick tells them
        // apart by id.
        tvRelease.setOnClickListener(this);
        rlSource.setOnClickListener(this);
        rlCluesaddress.setOnClickListener(this);
        rlSourceTwo.setOnClickListener(this);
        etSourcetwo.setOnClickListener(this);
        tv_right.setOnClickListener(this);

    }


    public void init() {

        themeId = R.style.picture_default_style;
        // Both grids use four columns laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(TextEditActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerpicture.setLayoutManager(manager);
        FullyGridLayoutManager managervideo = new FullyGridLayoutManager(TextEditActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        recyclervideo.setLayoutManager(managervideo);

        adapterone = new GridImageAdapter(TextEditActivity.this, onAddPicClickListener);
        adapterone.setList(selectList);
        adapterone.setSelectMax(maxSelectNum);
        adapterone.setType(1);
        recyclerpicture.setAdapter(adapterone);

        adaptervideo = new GridImageAdapter(TextEditActivity.this, onAddPicClickListenervideo);
        adaptervideo.setList(selectListvideo);
        adaptervideo.setSelectMax(maxSelectNumvideo);
        // Both adapters get the same type value 1.
        adaptervideo.setType(1);
        recyclervideo.setAdapter(adaptervideo);
        // Fills the text fields once the adapters exist; it relies on bean having been read
        // already in initData.
        setData();
        adapterone.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reads the field, so after onActivityResult swaps in a new list the preview uses
                // the latest selection.
                if (selectList.size() > 0) {
                    PictureSelector.create(TextEditActivity.this)
                            .themeStyle(themeId)
                            .openExternalPreview(position, selectList);
                }
            }
        });
        adaptervideo.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectListvideo.size() > 0) {
                    // Plays the tapped video from its file path instead of opening an image
                    // preview.
                    PictureSelector.create(TextEditActivity.this).externalPictureVideo(selectListvideo.get(position).getPath());
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Opens the gallery in image mode with the current selection already checked, so the
            // result replaces the whole list rather than adding to it. The result returns under
            // PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(TextEditActivity.this)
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
    };
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenervideo = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Same set-up as the image picker but in video mode, with its result returning under
            // request code 678.
            PictureSelector.create(TextEditActivity.this)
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
                    .minimumCompressSize(100)//小于100kb的图片不压缩
                    .recordVideoSecond(7200)//视频录制秒数
                    .forResult(678);
        }
    };

    /**
     * Builds four source types with ids "1" to "4" and their labels; each call appends all four
     * again.
     */
    public void initSourceType() {
        typeBeanList.add(new TaskTypeBean("1", UIUtils.getString(R.string.hotline)));
        typeBeanList.add(new TaskTypeBean("2", UIUtils.getString(R.string.wechat_news)));
        typeBeanList.add(new TaskTypeBean("3", UIUtils.getString(R.string.internet_clues)));
        typeBeanList.add(new TaskTypeBean("4", UIUtils.getString(R.string.other)));
    }

    public void setData() {
        // With a bean the screen edits an existing manuscript; without one it starts a new one
        // credited to the logged-in user.
        if (bean != null) {
            contentid = bean.getF_CharId();
            etTitle.setText(bean.getF_Title());
            etDetailsContent.setText(bean.getF_Content());

            // Names and ids are joined with trailing commas and the last comma is cut off. For
            // authors A (id 7) and B (id 9), the field shows "A,B" and authorid becomes "7,9".
            if (bean.getF_Author() != null && bean.getF_Author().size() > 0) {
                String F_Author = "";
                for (TextMainuscriptDetailsBean.FAuthorBean info : bean.getF_Author()) {
                    F_Author = F_Author + info.getNick() + ",";
                    authorid = authorid + info.getId() + ",";
                }
                etSourcetwo.setText(F_Author.substring(0, F_Author.length() - 1));
                authorid = authorid.substring(0, authorid.length() - 1);
            }
        } else {
            // A null name or id from LoginUtils becomes an empty string, and subMit then rejects
            // the empty author field.
            etSourcetwo.setText(LoginUtils.getF_RealName() == null ? "" : LoginUtils.getF_RealName());
            authorid = LoginUtils.getF_Id() == null ? "" : LoginUtils.getF_Id();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so every selection stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // The field now holds a new list, so the adapter must be given it again before
                    // the refresh.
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
                case MAPCODE:
                    // Missing coordinates default to 0.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    address = data.getStringExtra("address");
                    // Stops any running location request so a late fix does not overwrite the
                    // picked address in tvAddress.
                    if (address != null && address.length() > 0 && mlocationClient != null) {
                        mlocationClient.stopLocation();
                    }
                    mLat = String.valueOf(latitude);
                    mLng = String.valueOf(longitude);
                    // Longitude comes first, so latitude 39.9 and longitude 116.4 give
                    // "116.4,39.9".
                    cluespoint = longitude + "," + latitude;
                    tvAddress.setText(address);
                    break;
                case ASSIGNEDCODE:
                    List<TaskUserBean> listnew = (List<TaskUserBean>) data.getSerializableExtra("list");
                    // An empty or missing selection keeps the earlier authors. Otherwise the names
                    // and ids replace them, joined the same way as in setData.
                    if (listnew != null && listnew.size() > 0) {
                        String name = "";
                        String id = "";
                        for (TaskUserBean info : listnew) {
                            name = name + info.getUserName() + ",";
                            id = id + info.getUserId() + ",";
                        }
                        etSourcetwo.setText(name.substring(0, name.length() - 1));
                        authorid = id.substring(0, id.length() - 1);
                    }
                    break;
            }
        }
    }
}
