/*
 * Shows the device's current address using AMap's location client, which is started in initData
 * and stopped in onDestroy. The latest good fix is kept in location and is what the confirm button
 * hands back. Until a first fix arrives, confirming only shows a "locating" toast.
 */
package com.raltatec.crydcb.ui.act.signinmap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.base.mvp.BasePresenter;

import butterknife.BindView;

/**
 * Shows the current location; the title-bar confirm returns it as "latitude", "longitude" and
 * "address" with RESULT_OK. The caller has the location permission granted first.
 */
public class LocationActivity extends BaseActivity<BasePresenter> implements AMapLocationListener {
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;

    private AMapLocationClient mlocationClient;
    private AMapLocation location;

    @Override
    protected BasePresenter createPresenter() {
        // no requests
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getString(R.string.location_title), true, getString(R.string.confirm_select));
    }

    @Override
    protected void initData() {
        tv_right.setOnClickListener(this);
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High-accuracy mode with a 1000 ms interval: the client keeps reporting about once a
        // second, so location and the shown address follow the device until the screen closes.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(1000);
        mlocationClient.setLocationOption(option);
        // Each fix arrives in onLocationChanged below.
        mlocationClient.setLocationListener(this);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 is AMap's success; a failed fix is dropped and the previous good one
        // stays in place.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            location = amapLocation;
            tvLocationAddress.setText(amapLocation.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            // location stays null until the first good fix, so confirming before then shows a
            // toast and keeps the screen open.
            if (location == null) {
                showToast(getString(R.string.locating));
                return;
            }
            Intent data = new Intent();
            // Latitude and longitude go in as doubles and the address as a String, so callers read
            // them with getDoubleExtra and getStringExtra.
            data.putExtra("latitude", location.getLatitude());
            data.putExtra("longitude", location.getLongitude());
            data.putExtra("address", location.getAddress());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the client first ends the repeating one-second location requests before the
        // activity is torn down.
        mlocationClient.stopLocation();
        super.onDestroy();
    }
}
