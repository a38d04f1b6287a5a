/*
 * Shows the place detail for the logged-in staff user. On creation it builds the title bar and
 * sets up a three-column photo grid, then posts a request and fills every label and photo slot
 * from the reply. The loaded entity is kept in a field; the Edit button and the photo-slot taps do
 * nothing until a reply has arrived. listOld is shared three ways: setData rebuilds it, the grid
 * adapter renders it, and the grid's click handler opens the browser at the tapped index. When the
 * edit screen returns RESULT_OK, an EventBus event is posted and the detail is requested again.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.ImageBrowserActivity;
import com.solvelor.smartpeace.gathersx.adapter.SrcEditAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.CompanyInformationEntity;
import com.solvelor.smartpeace.gathersx.entity.EnterpriseEntity;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;
import com.solvelor.smartpeace.gathersx.tools.SpacesItemDecoration;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyInfoActivity extends BaseActivity {


    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_credit_code)
    TextView tvCreditCode;
    @BindView(R.id.tv_register_name)
    TextView tvRegisterName;
    @BindView(R.id.tv_reality_name)
    TextView tvRealityName;
    @BindView(R.id.dept_type)
    TextView deptType;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_legal_representative_name)
    TextView tvLegalRepresentativeName;
    @BindView(R.id.tv_legal_person_name)
    TextView tvLegalPersonName;
    @BindView(R.id.tv_legal_representative_phone)
    TextView tvLegalRepresentativePhone;

    @BindView(R.id.tv_police_name)
    TextView tvPoliceName;
    @BindView(R.id.tv_police_code)
    TextView tvPoliceCode;
    @BindView(R.id.tv_police_phone)
    TextView tvPolicePhone;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_office)
    TextView tvOffice;
    @BindView(R.id.tv_police_station)
    TextView tvPoliceStation;
    @BindView(R.id.rl_office)
    RelativeLayout rlOffice;
    @BindView(R.id.rl_police_station)
    RelativeLayout rlPoliceStation;
    @BindView(R.id.tv_door)
    TextView tvDoor;
    @BindView(R.id.iv_door)
    ImageView ivDoor;
    @BindView(R.id.rl_door)
    RelativeLayout rlDoor;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.iv_credit)
    ImageView ivCredit;
    @BindView(R.id.rl_credit)
    RelativeLayout rlCredit;
    @BindView(R.id.tv_layout)
    TextView tvLayout;
    @BindView(R.id.iv_layout)
    ImageView ivLayout;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    @BindView(R.id.iv_autual_name)
    ImageView ivAutualName;
    @BindView(R.id.iv_people_name)
    ImageView ivPeopleName;
    @BindView(R.id.iv_hotel)
    ImageView ivHotel;
    @BindView(R.id.rl_title_pic)
    LinearLayout rlTitlePic;

    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.titlebar_tv_left)
    TextView titlebarTvLeft;
    @BindView(R.id.titlebar_iv_left)
    ImageView titlebarIvLeft;
    @BindView(R.id.iv_shield)
    ImageView ivShield;
    @BindView(R.id.iv_office)
    ImageView ivOffice;
    @BindView(R.id.iv_o_police_station)
    ImageView ivOPoliceStation;

    @BindView(R.id.icon_socitvy)
    ImageView iconSocitvy;
    @BindView(R.id.icon_office)
    ImageView iconOffice;
    @BindView(R.id.icon_police_station)
    ImageView iconPoliceStation;
    @BindView(R.id.icon_shenfengzheng)
    ImageView iconShenfengzheng;
    @BindView(R.id.icon_phone)
    ImageView iconPhone;
    @BindView(R.id.icon_order)
    ImageView iconOrder;
    @BindView(R.id.icon_order_phone)
    ImageView iconOrderPhone;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.viewbar)
    View viewbar;
    @BindView(R.id.titlebar_iv_call)
    ImageView titlebarIvCall;

    private SrcEditAdapter adapter;
    /**
     * listOld holds the photo paths shown in the grid, in the order setData adds them. The adapter
     * gets this same list instance, so setData mutates it in place and never replaces it. listNew
     * is handed to the adapter too, but nothing in this class fills it.
     */
    List<String> listOld = new ArrayList<>();
    List<String> listNew = new ArrayList<>();

    /**
     * Request code used to start the edit screen and matched again in onActivityResult; the two
     * uses must stay equal.
     */
    private final int REQUEST_MODIFY  = 10646;
    private TitleBuilder titleBuilder;
    /**
     * Null until the first successful reply. The edit listener and onViewClicked check it for
     * null, so taps before loading are ignored. A later failed reload leaves the previous value in
     * place.
     */
    private CompanyInformationEntity informationEntity;
    private EnterpriseEntity enterpriseEntity;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info2);
        // Binding must come before initStatusBarTransparent and initView, because both use the
        // bound views.
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);

        titleBuilder = new TitleBuilder(this)
                .setTitleText("单位信息")
                .setRightText("编辑")
                .setLeftImage(R.mipmap.back_icon)
                .setRightTextColor(this, R.color.white)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit screen needs the loaded entity. A tap before the reply, or
                        // after the request was never sent, simply does nothing.
                        if (informationEntity == null) {
                            return;
                        }
                        CommpanyInfoSettingActivity.newIntence(CompanyInfoActivity.this, informationEntity, 2, REQUEST_MODIFY);
                    }
                })
                .setLeftOnClickListener(v -> finish());
        // initView must run before initData: the reply handler calls setData, which calls
        // adapter.notifyDataSetChanged and would fail on a null adapter.
        initView();
        initData();
    }


    private void initView() {
        rlTitlePic.setVisibility(View.GONE);
        // Vertical scrolling is switched off and nested scrolling is disabled, so the grid does
        // not scroll itself and lays out all its rows in the parent.
        rvList.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.addItemDecoration(new SpacesItemDecoration(3, 20, true));
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        rvList.setFocusable(false);
        // The adapter reads listOld directly, so the grid reflects whatever setData last put into
        // that list.
        adapter = new SrcEditAdapter(this, listOld, listNew);
        adapter.setIsGoneDelete(2);
        rvList.setAdapter(adapter);
        adapter.setOnIVItemClickListener(new SrcEditAdapter.OnIVItemClickListener() {
            @Override
            public void ivItemClick(int position) {
                // The browser gets a new ArrayList copy rather than listOld itself, along with the
                // tapped position. That position indexes the same order setData used to build
                // listOld.
                ArrayList<String> list = new ArrayList<>();
                for (String s : listOld) {
                    list.add(s);
                }
                ImageBrowserActivity.openActivity(CompanyInfoActivity.this, list, position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        LoginInfo info = LoginCache.getInstance().get();
        // Without login info or the user info no request is sent. The labels keep their layout
        // defaults and editing stays disabled.
        if (info == null || Constant.userinfo == null) {
            return;
        }
        // The user-id header carries the staff uid, and timeStamp(true) asks the HTTP helper to
        // add a timestamp. CallClazzProxy unwraps the BaseResponse envelope, so onNext receives
        // the CompanyInformationEntity itself. ProgressSubscriber ties the loading dialog to this
        // request.
        EasyHttp.post(info.getApi_host() + "/mobi/placeDetail")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<CompanyInformationEntity>, CompanyInformationEntity>(
                        CompanyInformationEntity.class) {
                })
                .subscribe(new ProgressSubscriber<CompanyInformationEntity>(this, showProgressDialog(this, "加载中...")) {

                    @Override
                    public void onNext(CompanyInformationEntity entity) {
                        super.onNext(entity);
                        // Storing the entity first enables the edit button and the photo-slot
                        // taps; setData then fills the views from it.
                        informationEntity = entity;

                        setData(informationEntity);
                    }


                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown. Views and informationEntity keep
                        // whatever an earlier successful load set.
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }


    /**
     * Fills the labels from the entity and rebuilds the photo list. Runs on each successful load,
     * including the reload after editing, so every branch sets its view explicitly rather than
     * relying on defaults.
     */
    private void setData(CompanyInformationEntity entity) {
        //是否安装wifi设备  0 = 没有 1 = 有
        int isWifi = entity.getWifiDevice();
        int isVideo = entity.getVideoMonitoring();
        // Only 0 shows "否"; any other value, including one other than 1, shows "是".
        tvWifi.setText(isWifi == 0 ? "否" : "是");
        tvVideo.setText(isVideo == 0 ? "否" : "是");

        // Each text field falls back to the same placeholder when the value is null or empty
        // (TextUtils.isEmpty checks both). A field that was filled earlier is therefore
        // overwritten, not left stale, when a reload returns it blank.
        if (!TextUtils.isEmpty(entity.getPlaceTypeName())) {
            deptType.setText(entity.getPlaceTypeName());
        } else {
            deptType.setText("暂无数据");
        }
        //统一社会信用代码
        if (!TextUtils.isEmpty(entity.getDepartmentOffcialCode())) {
            tvCreditCode.setText(entity.getDepartmentOffcialCode());
        } else {
            tvCreditCode.setText("暂无数据");
        }
        //注册名称
        if (!TextUtils.isEmpty(entity.getDepartmentRegistName())) {
            tvRegisterName.setText(entity.getDepartmentRegistName());
        } else {
            tvRegisterName.setText("暂无数据");
        }
        //实际名称
        if (!TextUtils.isEmpty(entity.getPlaceName())) {
            tvRealityName.setText(entity.getPlaceName());
        } else {
            tvRealityName.setText("暂无数据");
        }
        //地址
        if (!TextUtils.isEmpty(entity.getPlaceAddress())) {
            tvAddress.setText(entity.getPlaceAddress());
        } else {
            tvAddress.setText("暂无数据");
        }
        //法人姓名
        if (!TextUtils.isEmpty(entity.getDepartmentLegalPerson())) {
            tvLegalRepresentativeName.setText(entity.getDepartmentLegalPerson());
        } else {
            tvLegalRepresentativeName.setText("暂无数据");
        }
        //法人身份证
        if (!TextUtils.isEmpty(entity.getDepartmentLegalPersonIdcardNo())) {
            tvLegalPersonName.setText(entity.getDepartmentLegalPersonIdcardNo());
        } else {
            tvLegalPersonName.setText("暂无数据");
        }
        //法人电话
        if (!TextUtils.isEmpty(entity.getDepartmentLegalPersonPhone())) {
            tvLegalRepresentativePhone.setText(entity.getDepartmentLegalPersonPhone());
        } else {
            tvLegalRepresentativePhone.setText("暂无数据");
        }
        //负责人姓名
        if (!TextUtils.isEmpty(entity.getManageLeader())) {
            tvPoliceName.setText(entity.getManageLeader());
        } else {
            tvPoliceName.setText("暂无数据");
        }
        //负责人身份证
        if (!TextUtils.isEmpty(entity.getManageLeaderIdcardNo())) {
            tvPoliceCode.setText(entity.getManageLeaderIdcardNo());
        } else {
            tvPoliceCode.setText("暂无数据");
        }
        //负责人电话
        if (!TextUtils.isEmpty(entity.getManageLeaderMobilePhone())) {
            tvPolicePhone.setText(entity.getManageLeaderMobilePhone());
        } else {
            tvPolicePhone.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(entity.getCityName())) {
            tvCity.setText(entity.getCityName());
        } else {
            tvCity.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(entity.getDistrictName())) {
            tvOffice.setText(entity.getDistrictName());
        } else {
            tvOffice.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(entity.getPoliceAreaName())) {
            tvPoliceStation.setText(entity.getPoliceAreaName());
        } else {
            tvPoliceStation.setText("暂无数据");
        }
        // The list is cleared before rebuilding, so a reload never duplicates paths. Photos are
        // then added in a fixed order: door, business licence, layout. For example, with no door
        // photo but the other two present, listOld becomes [licence, layout], and grid position 0
        // opens the licence.
        listOld.clear();
        //门头照
        if (!TextUtils.isEmpty(entity.getDoorPhoto())) {
            // The slot is shown again if an earlier load without this photo had hidden it. Its
            // label is shown too if it had been GONE.
            if(rlDoor.getVisibility()== View.INVISIBLE){
                rlDoor.setVisibility(View.VISIBLE);
            }
            if(tvDoor.getVisibility() == View.GONE){
                tvDoor.setVisibility(View.VISIBLE);
            }
            listOld.add(entity.getDoorPhoto());
            // Paths go through HYStringUtils.getImgUrl before loading. Glide center-crops the
            // image and then rounds its corners by 5 dp, and shows the default image if loading
            // fails.
            Glide.with(this).load(HYStringUtils.getImgUrl(entity.getDoorPhoto())).apply(RequestOptions.bitmapTransform(
                    new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCorners(HYDisplayUtils.dp2px(this, 5))))
                    .error(R.mipmap.ic_img_default)
            ).into(ivDoor);

        } else {
            // A missing photo hides its slot with INVISIBLE rather than GONE, so the slot keeps
            // its space and the other slots do not shift.
            if(rlDoor.getVisibility()== View.VISIBLE){
                rlDoor.setVisibility(View.INVISIBLE);
            }
        }
        //营业执照
        if (!TextUtils.isEmpty(entity.getBusinessLicensePhoto())) {
            // Here the path is added before the visibility checks, unlike the door branch; the
            // order within the branch does not change the list order.
            listOld.add(entity.getBusinessLicensePhoto());
            if(rlCredit.getVisibility()== View.INVISIBLE){
                rlCredit.setVisibility(View.VISIBLE);
            }
            if(tvCredit.getVisibility() == View.GONE){
                tvCredit.setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(HYStringUtils.getImgUrl(entity.getBusinessLicensePhoto())).apply(RequestOptions.bitmapTransform(
                    new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCorners(HYDisplayUtils.dp2px(this, 5))))
                    .error(R.mipmap.ic_img_default)
            ).into(ivCredit);

        } else {
            if(rlCredit.getVisibility()== View.VISIBLE){
                rlCredit.setVisibility(View.INVISIBLE);
            }
        }
        //室内图
        if (!TextUtils.isEmpty(entity.getLayoutPhoto())) {
            listOld.add(entity.getLayoutPhoto());
            if(rlLayout.getVisibility()== View.INVISIBLE){
                rlLayout.setVisibility(View.VISIBLE);
            }
            if(tvLayout.getVisibility() == View.GONE){
                tvLayout.setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(HYStringUtils.getImgUrl(entity.getLayoutPhoto())).apply(RequestOptions.bitmapTransform(
                    new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCorners(HYDisplayUtils.dp2px(this, 5))))
                    .error(R.mipmap.ic_img_default)
            ).into(ivLayout);

        } else {
            if(rlLayout.getVisibility()== View.VISIBLE){
                rlLayout.setVisibility(View.INVISIBLE);
            }
        }
        // listOld backs the grid, so the grid is told of its new entries.
        adapter.notifyDataSetChanged();
        // The photo section header is shown only when at least one of the three photos was
        // present; with none it is hidden, matching the state initView sets before any data
        // arrives.
        if (listOld.size() == 0) {
            rlTitlePic.setVisibility(View.GONE);
        } else {
            rlTitlePic.setVisibility(View.VISIBLE);
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit returns without reloading, so the shown data stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        //编辑信息返回
        switch (requestCode) {
            case REQUEST_MODIFY:
                // Posts an event named "modify_dpc_type" on the default EventBus so other
                // subscribers can react to the edit. Then the detail is fetched again so this
                // screen shows the saved values.
                FinishActivityEntity entity = new FinishActivityEntity();
                entity.setFinishName("modify_dpc_type");
                EventBus.getDefault().post(entity);
                initData();
                break;
        }
    }

    /**
     * ButterKnife routes clicks on the three photo slots and the left title icon here. Each photo
     * slot opens the browser with just that one photo's path, unlike the grid, which passes the
     * whole list.
     */
    @OnClick({R.id.rl_credit, R.id.rl_door, R.id.rl_layout, R.id.titlebar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_credit:
                // ClickUtils.isFastDoubleClick drops a repeated tap, so one double tap cannot open
                // the browser twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // An entity is required because the path comes from it; a slot tapped before any
                // load does nothing.
                if (informationEntity == null) {
                    return;
                }
                ImageBrowserActivity.openActivity(this, informationEntity.getBusinessLicensePhoto());
                break;
            case R.id.rl_door:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (informationEntity == null) {
                    return;
                }
                ImageBrowserActivity.openActivity(this, informationEntity.getDoorPhoto());
                break;
            case R.id.rl_layout:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (informationEntity == null) {
                    return;
                }
                ImageBrowserActivity.openActivity(this, informationEntity.getLayoutPhoto());
                break;
            // The left title icon closes the screen.
            case R.id.titlebar_iv_left:
                finish();
                break;
        }
    }
}
