/*
 * Shows one disclosure record, passed in the intent, as read-only text: name, provider, phone,
 * address, formatted creation time, details and the image URLs one per line. It makes no requests,
 * so there is no presenter, and all text is set once in initData.
 */
package com.raltatec.crydcb.ui.act.reviewdisclosure;

import android.os.Bundle;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.disclosure.DisclosureListBean;
import com.raltatec.crydcb.utils.TimeUtils;

import butterknife.BindView;

/**
 * 爆料详情：显示传入的 "bean"
 */
public class DisclosureDetailsActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_pictures)
    TextView tvPictures;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disclosure_details;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getString(R.string.disclosure_details), false, "");
    }

    @Override
    protected void initData() {
        // Precondition: the caller puts a DisclosureListBean under "bean"; without it bean is null
        // and the getters below throw a NullPointerException.
        DisclosureListBean bean = (DisclosureListBean) getIntent().getSerializableExtra("bean");
        tvTitleName.setText(bean.getF_FullName());
        // Each resource label is joined to its field by string concatenation, so a null field
        // appears as the text "null".
        tvPeople.setText(getString(R.string.disclosure_people) + bean.getF_Provider());
        tvPhone.setText(getString(R.string.disclosure_phone) + bean.getF_PhoneNumber());
        tvAddress.setText(getString(R.string.disclosure_address) + bean.getF_Address());
        tvTime.setText(TimeUtils.TimeStringT(bean.getF_CreatorTime()));
        tvContent.setText(bean.getF_DetailInfo());
        // Each URL is followed by a newline, and trim then drops the last one: two images give
        // "a\nb", and no images or a null list give an empty string.
        StringBuilder pictures = new StringBuilder();
        if (bean.getImages() != null) {
            for (DisclosureListBean.ImagesBean image : bean.getImages()) {
                pictures.append(image.getF_FileUrl()).append('\n');
            }
        }
        tvPictures.setText(pictures.toString().trim());
    }
}
