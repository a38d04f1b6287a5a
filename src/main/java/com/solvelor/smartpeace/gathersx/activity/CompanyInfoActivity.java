/*
 * Shows one place's details, fetched from the server, as text fields plus up to three photos in a
 * swipeable pager with a row of dots under it. onCreate binds the views, then initView builds the
 * pager and dot adapters over the urls list, then getDetail posts the request. On success the
 * entity is stored and setInfo fills the text, refills urls and notifies both adapters. The index
 * field is shared between the page listener and the dot adapter so that exactly the dot for the
 * shown page is highlighted.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.CommonAdapter;
import com.solvelor.smartpeace.gathersx.adapter.CommonViewHolder;
import com.solvelor.smartpeace.gathersx.adapter.CompanyPagerAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.CompanyInfoEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;

import java.util.ArrayList;

public class CompanyInfoActivity extends BaseActivity{

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_addr)
    TextView tvCompanyAddr;
    @BindView(R.id.tv_credit_code)
    TextView tvCreditCode;
    @BindView(R.id.tv_faren)
    TextView tvFaren;
    @BindView(R.id.tv_company_leader)
    TextView tvCompanyLeader;
    @BindView(R.id.tv_idnumber)
    TextView tvIdnumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.vp_pics)
    ViewPager vpPics;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.rv_points)
    RecyclerView rvPoints;
    @BindView(R.id.tv_idnumber_faren)
    TextView tvIdnumberFaren;
    @BindView(R.id.tv_phone_faren)
    TextView tvPhoneFaren;


    /**
     * Last entity received; it is null until the first successful fetch, and setInfo reads it, so
     * setInfo must only run after this is set.
     */
    private CompanyInfoEntity infoEntity;
    private ArrayList<String> urls = new ArrayList<>();
    private CompanyPagerAdapter pagerAdapter;
    private CommonAdapter<String> pointAdapter;
    /**
     * Position of the selected pager page, which the dot adapter compares against; setInfo resets
     * it to 0 whenever the photos are reloaded.
     */
    private int index = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        initView();
        getDetail();
    }

    private void initView(){
        initBackTitle("单位信息管理");

        // Sizes the picture area to a 16:9 ratio of the screen width, using integer math: a 1080
        // px wide screen gives 1080 * 9 / 16 = 607 px.
        rlPic.getLayoutParams().height = HYDisplayUtils.getScreenWidthPixels(this) * 9 /16;

        pagerAdapter = new CompanyPagerAdapter(this,urls);
        vpPics.setAdapter(pagerAdapter);
        vpPics.setVisibility(View.GONE);

        rvPoints.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        pointAdapter = new CommonAdapter<String>(this, urls, R.layout.adapter_point_item) {
            @Override
            protected void convert(Context mContext, CommonViewHolder holder, String item) {
                ImageView iv = holder.getView(R.id.iv_point);
                // The dot whose position equals index is drawn yellow and every other dot white,
                // so the dots track the page chosen in the pager.
                if (holder.getAdapterPosition() == index){
                    iv.setImageResource(R.drawable.ic_point_yellow);
                }else {
                    iv.setImageResource(R.drawable.ic_point_white);
                }
            }
        };
        rvPoints.setAdapter(pointAdapter);
        vpPics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Every row is redrawn, not just the new one, so the previously yellow dot turns
                // white again.
                pointAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The picture area stays hidden until setInfo finds at least one photo.
        rlPic.setVisibility(View.GONE);
    }

    private void getDetail(){
        LoginInfo user = LoginCache.getInstance().get();
        // Without a cached login nothing is requested and the fields stay empty; the host comes
        // from that login, while the user-id header comes from Constant.userinfo.
        if (user == null) return;
        EasyHttp.post(user.getApi_host() + "/mobi/placeDetail")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<CompanyInfoEntity>, CompanyInfoEntity>(CompanyInfoEntity.class) {
                })
                .subscribe(new ProgressSubscriber<CompanyInfoEntity>(this,showProgressDialog(this,"加载中...")) {
                    @Override
                    public void onNext(CompanyInfoEntity entity) {
                        super.onNext(entity);
                        // Stored before setInfo because setInfo reads the field rather than a
                        // parameter.
                        infoEntity = entity;
                        setInfo();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On failure only a toast is shown, and any data shown earlier stays on
                        // screen.
                        showToast(e.getMessage());
                    }
                });
    }

    private void setInfo(){
        tvCompanyName.setText(infoEntity.getPlaceName());
        tvCompanyAddr.setText(infoEntity.getPlaceAddress());
        tvCreditCode.setText(infoEntity.getDepartmentOffcialCode());
        tvFaren.setText(infoEntity.getDepartmentLegalPerson());
        tvCompanyLeader.setText(infoEntity.getManageLeader());
        tvIdnumber.setText(infoEntity.getManageLeaderIdcardNo());
        tvPhone.setText(infoEntity.getManageLeaderMobilePhone());
        tvIdnumberFaren.setText(infoEntity.getDepartmentLegalPersonIdcardNo());
        tvPhoneFaren.setText(infoEntity.getDepartmentLegalPersonPhone());

        //重新装图片
        urls.clear();
        // Photos are added in a fixed order (door, business licence, layout), and null or empty
        // URLs are skipped; for example, if only the layout photo is set, urls holds one entry and
        // one dot is drawn.
        if (!TextUtils.isEmpty(infoEntity.getDoorPhoto())){
            urls.add(infoEntity.getDoorPhoto());
        }
        if (!TextUtils.isEmpty(infoEntity.getBusinessLicensePhoto())){
            urls.add(infoEntity.getBusinessLicensePhoto());
        }
        if (!TextUtils.isEmpty(infoEntity.getLayoutPhoto())){
            urls.add(infoEntity.getLayoutPhoto());
        }

        // With no photos the picture area and the pager are hidden and the dot list is empty, so
        // no dots are drawn; with photos the area, hidden in initView, shows.
        if (urls.size() == 0){  //一张都没有
            vpPics.setVisibility(View.GONE);
        }else{
            vpPics.setVisibility(View.VISIBLE);
            pagerAdapter.notifyDataSetChanged();
            // A refetch returns to the first page, matching the index reset below.
            vpPics.setCurrentItem(0);
        }
        rlPic.setVisibility(vpPics.getVisibility());
        // Reset here as well, because setCurrentItem does not report a page change when the pager
        // is already on page 0.
        index = 0;
        pointAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only a RESULT_OK result for request code 11
        // fetches the details again.
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case 11: //刷新信息
                getDetail();
                break;
        }

    }
}
