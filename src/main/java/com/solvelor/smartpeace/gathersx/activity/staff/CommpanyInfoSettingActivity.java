/*
 * Edits one unit's registration record and posts the whole form to the server's editPlace
 * endpoint. The caller passes the current record, and setText copies it into the form and into the
 * fields that submit later sends. The user can change those fields in several ways: typing,
 * scanning a business licence or ID card, picking a map location, choosing city, district and
 * police area through three chained dialogs, setting yes/no flags and taking photos. Each photo is
 * compressed off the main thread and uploaded at once, and only the stored path the server returns
 * is kept in doorStr, creditStr, layoutStr or listOld. Because dialogs, upload callbacks and
 * onActivityResult all write shared fields that submit reads, submit sends whatever the latest of
 * these left behind, and it reports RESULT_OK to the caller only after the server accepts the
 * edit.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.body.UIProgressResponseCallBack;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.ImageBrowserActivity;
import com.solvelor.smartpeace.gathersx.activity.MapActivity;
import com.solvelor.smartpeace.gathersx.adapter.SrcEditAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.dialog.ChooseTypeDialog;
import com.solvelor.smartpeace.gathersx.dialog.DepChooseDialog;
import com.solvelor.smartpeace.gathersx.dialog.DepTypeChooseDialog;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.ChooseTypeEntity;
import com.solvelor.smartpeace.gathersx.entity.CompanyInformationEntity;
import com.solvelor.smartpeace.gathersx.entity.DepEntity;
import com.solvelor.smartpeace.gathersx.entity.DeptTypeEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.SimpleCoodinates;
import com.solvelor.smartpeace.gathersx.listener.DialogItemClick;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYAppUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYScanUtils;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;
import com.solvelor.smartpeace.gathersx.tools.SingleClick;
import com.solvelor.smartpeace.gathersx.tools.SpacesItemDecoration;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;
import com.kernal.passport.sdk.entity.IdcardScanEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kernal.businesslicense.entity.ScanLicenseEntity;

import top.zibin.luban.Luban;

/**
 * Except for the photo compression in updataImage, all state lives in plain fields on this
 * activity, written by click handlers, dialog callbacks, network callbacks and onActivityResult.
 */
public class CommpanyInfoSettingActivity extends BaseActivity {

    /**
     * Request codes for the two ID card scans: the first fills the legal person's name and number,
     * the second fills the supervising officer's. onActivityResult tells the two results apart by
     * these codes.
     */
    public static final int REQUEST_IDCARD_ID = 10017;
    public static final int REQUEST_IDCARD2_ID = 10018;

    /**
     * Created in initView and cleared in onDestroy; it holds the compression pipelines started by
     * updataImage.
     */
    private CompositeDisposable mDisposable;
    /**
     * Read from the "type" extra that newIntence writes; it stays 0 when the "company_info" extra
     * is absent, because initView only reads extras in that case.
     */
    private int type;
    private static final String TYPE = "type";
    private TitleBuilder titleBuilder;

    private final int LEGALPERSONTOSCAN = 11002;
    /**
     * Request codes for the map picker and the licence scanner, routed to their own branches in
     * onActivityResult.
     */
    private final int TOLOCATION = 10000;
    private final int BUSINESSLICENSETOSCAN = 11001;

    private String orgCode;
    private String tvPoliceStationCode;

    /**
     * Starts this screen for a result with the mode and the record to edit. The entity must not be
     * null, because initView hands it straight to setText, which calls its getters with no null
     * check. The caller receives RESULT_OK only after a successful save; leaving by back gives the
     * Activity default result.
     */
    public static void newIntence(Activity activity, CompanyInformationEntity entity, int type, int requestCode) {
        Intent intent = new Intent(activity, CommpanyInfoSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putSerializable("company_info", entity);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call has run.
     */
    @BindView(R.id.titlebar_iv_call)
    ImageView titlebarIvCall;
    @BindView(R.id.titlebar_iv_left)
    ImageView titlebarIvLeft;
    @BindView(R.id.titlebar_tv_left)
    TextView titlebarTvLeft;
    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.icon_phone)
    ImageView iconPhone;
    @BindView(R.id.icon_office)
    ImageView iconOffice;
    @BindView(R.id.icon_society)
    ImageView iconSociety;
    @BindView(R.id.icon_order_phone)
    ImageView iconOrderPhone;
    @BindView(R.id.icon_order)
    ImageView iconOrder;
    @BindView(R.id.icon_shenfengzheng)
    ImageView iconShenfengzheng;
    @BindView(R.id.et_credit_code)
    EditText etCreditCode;
    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_reality_name)
    EditText etRealityName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_legal_representative_name)
    EditText etLegalRepresentativeName;
    @BindView(R.id.et_legal_person_name)
    EditText etLegalPersonName;
    @BindView(R.id.et_legal_representative_phone)
    EditText etLegalRepresentativePhone;
    @BindView(R.id.et_police_name)
    EditText etPoliceName;
    @BindView(R.id.et_police_code)
    EditText etPoliceCode;
    @BindView(R.id.et_police_phone)
    EditText etPolicePhone;
    @BindView(R.id.ll_button_scan)
    LinearLayout llButtonScan;
    @BindView(R.id.btn_cofirm)
    TextView btnCofirm;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.ll_phone_inspect)
    LinearLayout llPhoneInspect;
    @BindView(R.id.ll_phone_order)
    LinearLayout llPhoneOrder;
    @BindView(R.id.ll_order_code)
    LinearLayout llOrderCode;
    @BindView(R.id.ll_button_scan_prove)
    LinearLayout llButtonScanProve;
    @BindView(R.id.iv_autual_name)
    ImageView ivAutualName;
    @BindView(R.id.iv_people_name)
    ImageView ivPeopleName;
    @BindView(R.id.iv_credit)
    ImageView ivCredit;
    @BindView(R.id.iv_shield)
    ImageView ivShield;
    @BindView(R.id.iv_door)
    ImageView ivDoor;
    @BindView(R.id.iv_hotel)
    ImageView ivHotel;
    @BindView(R.id.iv_layout)
    ImageView ivLayout;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.viewbar)
    View viewbar;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_office)
    RelativeLayout rlOffice;
    @BindView(R.id.et_office)
    TextView etOffice;
    @BindView(R.id.iv_office)
    ImageView ivOffice;
    @BindView(R.id.icon_police_station)
    ImageView iconPoliceStation;
    @BindView(R.id.iv_o_police_station)
    ImageView ivOPoliceStation;
    @BindView(R.id.rl_police_station)
    RelativeLayout rlPoliceStation;
    @BindView(R.id.et_police_station)
    TextView etPoliceStation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_door)
    TextView tvDoor;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_layout)
    TextView tvLayout;
    @BindView(R.id.tv_dept_type)
    TextView tvDeptType;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    /**
     * Stored coordinates as strings, filled by setText from the record. submit sends them only
     * when no location was picked on the map in this session; for example, a latitude of 37.5
     * becomes "37.5".
     */
    private String lat = "", lon = "";
    private int picMax = 6;
    /**
     * Grid of the unit's photos. The click handler in initView counts positions as listOld first,
     * then listNew, with one trailing cell after both.
     */
    private SrcEditAdapter adapter;
    /**
     * Server paths shown in the grid and sent by submit, joined with commas, as the "photo"
     * parameter. setText adds the record's door, licence and layout photos here, and type 4
     * uploads append their returned paths.
     */
    List<String> listOld = new ArrayList<>();
    /**
     * Second list handed to the adapter; grid positions after listOld index into it, and the
     * delete callback removes from it when kind is not 1.
     */
    List<String> listNew = new ArrayList<>();
    /**
     * Options for the three region levels. firstData is fetched once and reused, while secondData
     * and thirdData are fetched again each time their row is tapped, because their parent may have
     * changed.
     */
    private List<DepEntity> firstData = new ArrayList<>();
    private List<DepEntity> secondData = new ArrayList<>();
    private List<DepEntity> thirdData = new ArrayList<>();
    /**
     * Request codes for the three single photo slots. onActivityResult maps them to upload types 1
     * (door), 3 (layout) and 2 (licence).
     */
    private final int DOORPHOTO = 10002;
    private final int LAYOUTPHOTO = 10003;
    private final int BUSINESSLICENSEPHOTO = 10004;
    /**
     * Parallel arrays for the yes/no dialogs: index 0 is "否" (no) with id "0", index 1 is "是"
     * (yes) with id "1". These ids match the 0 and 1 that setText reads from the record.
     */
    String[] types = new String[]{"否", "是"};
    String[] rouseIds = new String[]{"0", "1"};
    /**
     * Shared by the wifi and video dialogs; whichever opens first builds it.
     */
    private List<ChooseTypeEntity> yesNoChoices = new ArrayList<>();
    private List<DeptTypeEntity> deptTypeList = new ArrayList<>();
    /**
     * Region codes for city, district and police area. Picking a higher level empties the lower
     * ones, and each lower row can only be opened once its parent code is non-empty.
     */
    private String firstCode = "";
    private String secondCode = "";
    private String thirdCode = "";
    /**
     * Values sent by submit: deptType is the chosen place type id, and wifiDevice and
     * videoMonitoring hold "0" or "1" once the user picks from a dialog.
     */
    private String deptType = "";
    private String wifiDevice = "";
    private String videoMonitoring = "";

    /**
     * bind must run before initStatusBarTransparent and initView, since both use the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commpany_info_setting);
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);

        initView();
    }

    /**
     * Copies a record into the form and into the fields that submit sends. A text view is only set
     * when the record's value is non-empty, so empty values keep the layout's default text.
     */
    private void setText(CompanyInformationEntity entity) {
        // Any flag value other than 0 shows "是", but the raw number is stored; a wifi value of 2,
        // for example, displays yes and is sent back as "2" unless the user picks again.
        int wifi = entity.getWifiDevice();
        int video = entity.getVideoMonitoring();
        wifiDevice = String.valueOf(wifi);
        videoMonitoring = String.valueOf(video);
        tvWifi.setText(wifi == 0 ? "否" : "是");
        tvVideo.setText(video == 0 ? "否" : "是");
        if (!TextUtils.isEmpty(entity.getPlaceTypeName())) {
            tvDeptType.setText(entity.getPlaceTypeName());
        }
        if (!TextUtils.isEmpty(entity.getDepartmentOffcialCode())) {
            etCreditCode.setText(entity.getDepartmentOffcialCode());
        }
        if (!TextUtils.isEmpty(entity.getDepartmentRegistName())) {
            etRegisterName.setText(entity.getDepartmentRegistName());
        }
        if (!TextUtils.isEmpty(entity.getPlaceName())) {
            etRealityName.setText(entity.getPlaceName());
        }
        if (!TextUtils.isEmpty(entity.getPlaceAddress())) {
            etAddress.setText(entity.getPlaceAddress());
        }
        if (!TextUtils.isEmpty(entity.getDepartmentLegalPerson())) {
            etLegalRepresentativeName.setText(entity.getDepartmentLegalPerson());
        }
        if (!TextUtils.isEmpty(entity.getDepartmentLegalPersonIdcardNo())) {
            etLegalPersonName.setText(entity.getDepartmentLegalPersonIdcardNo());
        }
        if (!TextUtils.isEmpty(entity.getDepartmentLegalPersonPhone())) {
            etLegalRepresentativePhone.setText(entity.getDepartmentLegalPersonPhone());
        }
        if (!TextUtils.isEmpty(entity.getManageLeader())) {
            etPoliceName.setText(entity.getManageLeader());
        }
        if (!TextUtils.isEmpty(entity.getManageLeaderIdcardNo())) {
            etPoliceCode.setText(entity.getManageLeaderIdcardNo());
        }

        if (!TextUtils.isEmpty(entity.getManageLeaderMobilePhone())) {
            etPolicePhone.setText(entity.getManageLeaderMobilePhone());
        }
        if (!TextUtils.isEmpty(entity.getCityName())) {
            tvCity.setText(entity.getCityName());
        }
        if (!TextUtils.isEmpty(entity.getDistrictName())) {
            etOffice.setText(entity.getDistrictName());
        }
        if (!TextUtils.isEmpty(entity.getPoliceAreaName())) {
            etPoliceStation.setText(entity.getPoliceAreaName());
        }
        // These codes are copied with no emptiness check, so submit sends back the record's
        // current type and regions unless the user picks new ones.
        deptType = entity.getPlaceType();
        firstCode = entity.getCityCode();
        secondCode = entity.getDistrictCode();
        thirdCode = entity.getPoliceAreaCode();

        // Taken from the record so that an unchanged photo is resent as it is. An empty door photo
        // here makes submit refuse until a new one is uploaded.
        doorStr = entity.getDoorPhoto();
        creditStr = entity.getBusinessLicensePhoto();
        layoutStr = entity.getLayoutPhoto();
        lat = "" + entity.getLatitude();
        lon = "" + entity.getLongitude();
        // Each stored photo also joins listOld, so it appears in the grid and goes out in the
        // "photo" parameter. The image is loaded from the URL that getImgUrl builds from the
        // stored path, with the slot's cover image used as the placeholder and as the error image.
        if (!TextUtils.isEmpty(entity.getDoorPhoto())) {
            listOld.add(entity.getDoorPhoto());
            // The caption under a slot is only made visible once that slot has a photo.
            if (tvDoor.getVisibility() == View.GONE) {
                tvDoor.setVisibility(View.VISIBLE);
            }

            Glide.with(this)
                    .load(HYStringUtils.getImgUrl(entity.getDoorPhoto()))
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.mipmap.ic_door_cover)
                            .error(R.mipmap.ic_door_cover))
                    .into(ivDoor);
        }
        if (!TextUtils.isEmpty(entity.getBusinessLicensePhoto())) {
            listOld.add(entity.getBusinessLicensePhoto());
            Glide.with(this)
                    .load(HYStringUtils.getImgUrl(entity.getBusinessLicensePhoto()))
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.mipmap.ic_credit_cover)
                            .error(R.mipmap.ic_credit_cover))
                    .into(ivCredit);
            if (tvCredit.getVisibility() == View.GONE) {
                tvCredit.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(entity.getLayoutPhoto())) {
            listOld.add(entity.getLayoutPhoto());
            Glide.with(this)
                    .load(HYStringUtils.getImgUrl(entity.getLayoutPhoto()))
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.mipmap.ic_layout_cover)
                            .error(R.mipmap.ic_layout_cover))
                    .into(ivLayout);
            if (tvLayout.getVisibility() == View.GONE) {
                tvLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private CompanyInformationEntity informationEntity;
    private SimpleCoodinates coodinates;

    /**
     * Reads the extras, sets up the title bar and photo grid, and then fills the form. setText is
     * called last so that the adapter and its listeners already exist when the record's photos are
     * added.
     */
    private void initView() {
        // When "company_info" is missing, informationEntity stays null and type stays 0.
        if (getIntent() != null && getIntent().hasExtra("company_info")) {
            type = getIntent().getExtras().getInt(TYPE);
            informationEntity = (CompanyInformationEntity) getIntent().getExtras().getSerializable("company_info");
        }

        // Both the back icon here and titlebar_iv_left in onViewClicked finish without setting a
        // result.
        titleBuilder = new TitleBuilder(this).setTitleText("单位信息编辑")
                .setLeftImage(R.mipmap.back_icon)
                .setRightTextColor(this, R.color.white)
                .setLeftOnClickListener((v) -> finish());

        mDisposable = new CompositeDisposable();
        // Three columns, with vertical scrolling turned off in the layout manager and nested
        // scrolling disabled, so the grid does not scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new SpacesItemDecoration(3, 34, true));
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        rvList.setFocusable(false);
        adapter = new SrcEditAdapter(this, listOld, listNew);
        rvList.setAdapter(adapter);
        // The position equal to the combined size of both lists is the trailing add cell. For
        // example, with 2 old photos and 0 new ones, position 2 opens the camera and positions 0
        // and 1 open the browser.
        adapter.setOnIVItemClickListener(position -> {
            if (position == (listNew.size() + listOld.size())) {
                HYImageUtils.pickImageFromCamera(this);
            } else {
                // The combined list keeps the grid's order, old entries then new ones, so the
                // position passed to the browser points at the tapped image.
                ArrayList<String> list = new ArrayList<>();
                for (String str : listOld) {
                    list.add(str);
                }
                for (String str : listNew) {
                    list.add(str);
                }
                Intent intent = new Intent(this, ImageBrowserActivity.class);
                intent.putExtra("images", list);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // The adapter reports which list the item came from: kind 1 removes from listOld, and any
        // other kind removes from listNew. The whole grid is redrawn afterwards, because removal
        // shifts every later position.
        adapter.setOnDeleteClickListener((position, kind) -> {
            if (kind == 1) {
                listOld.remove(position);
            } else {
                listNew.remove(position);
            }
            adapter.notifyDataSetChanged();
        });

        // Requires a non-null informationEntity; see newIntence.
        setText(informationEntity);
    }

    /**
     * Every branch except ll_button_scan_prove and titlebar_iv_left first returns early when
     * ClickUtils.isFastDoubleClick reports a rapid repeat.
     */
    @SingleClick
    @OnClick({R.id.btn_cofirm, R.id.ll_button_scan, R.id.ll_button_scan_prove, R.id.ll_location, R.id.ll_phone_inspect, R.id.ll_phone_order, R.id.ll_order_code, R.id.iv_credit, R.id.titlebar_iv_left, R.id.iv_door, R.id.iv_layout, R.id.rl_city, R.id.rl_office, R.id.rl_police_station, R.id.rl_dept_type, R.id.rl_is_video, R.id.rl_is_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_left:
                finish();
                break;
            case R.id.btn_cofirm:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                submit();
                break;
            case R.id.ll_phone_inspect:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Dials the number currently typed, not the one loaded from the record; an empty
                // field only shows a toast.
                String legalPhone = etLegalRepresentativePhone.getText().toString().trim();
                if (TextUtils.isEmpty(legalPhone)) {
                    showToast("请输入手机号码");
                    return;
                }
                HYAppUtils.dial(mContext, legalPhone);
                break;
            case R.id.ll_phone_order:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                String phone = etPolicePhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                HYAppUtils.dial(mContext, phone);
                break;
            case R.id.iv_credit:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Each photo slot opens the camera with its own request code, so onActivityResult
                // knows which slot and upload type the capture belongs to.
                HYImageUtils.pickImageFromCameraCode(this, BUSINESSLICENSEPHOTO);
                break;
            case R.id.iv_door:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HYImageUtils.pickImageFromCameraCode(this, DOORPHOTO);
                break;
            case R.id.iv_layout:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HYImageUtils.pickImageFromCameraCode(this, LAYOUTPHOTO);
                break;
            case R.id.ll_button_scan:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The scan result comes back as BUSINESSLICENSETOSCAN, and only the unified social
                // credit code is copied into the form.
                HYScanUtils.getInstance(this).scanBussinessLicense((BaseActivity) mContext, BUSINESSLICENSETOSCAN);
                break;
            case R.id.ll_button_scan_prove:
                // REQUEST_IDCARD_ID fills the legal person's fields; ll_order_code below uses
                // REQUEST_IDCARD2_ID for the supervising officer's.
                HYScanUtils.getInstance(this).scanIdCard(this, REQUEST_IDCARD_ID);
                break;
            case R.id.ll_order_code:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HYScanUtils.getInstance(this).scanIdCard(this, REQUEST_IDCARD2_ID);
                break;
            case R.id.ll_location:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The last map pick, if there is one, is passed as "location"; the result returns
                // under TOLOCATION.
                Intent intent = new Intent(mContext, MapActivity.class);
                if (coodinates != null) {
                    intent.putExtra("location", coodinates);
                }
                startActivityForResult(intent, TOLOCATION);
                break;
            case R.id.rl_city:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The first level is requested with a fixed root code only while firstData is
                // empty; later taps show the cached list.
                if (firstData.size() == 0) {
                    getDepList(1, "140000000000");
                } else {
                    showFirstDepDialog();
                }
                break;
            case R.id.rl_office:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The district list needs a chosen city, and the police area list needs a chosen
                // district; without one the tap is ignored with no message.
                if (TextUtils.isEmpty(firstCode)) {
                    return;
                }
                getDepList(2, firstCode);
                break;
            case R.id.rl_police_station:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(secondCode)) {
                    return;
                }
                getDepList(3, secondCode);
                break;
            case R.id.rl_dept_type:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Place types are fetched only while the list is empty. getDeptType shows no
                // dialog when the fetch returns nothing, so the next tap tries the fetch again.
                if (deptTypeList.size() == 0) {
                    getDeptType();
                } else {
                    showDeptTypeDialog();
                }
                break;
            case R.id.rl_is_wifi:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                showWifiDialog();
                break;
            case R.id.rl_is_video:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                showVideoDialog();
                break;
        }
    }

    /**
     * Builds yesNoChoices once; that list is shared with the video dialog. The empty check stops
     * repeated opens from adding duplicates. The pick stores its source id, "0" or "1", in
     * wifiDevice.
     */
    private void showWifiDialog() {
        if (yesNoChoices.size() == 0) {
            for (int i = 0; i < types.length; i++) {
                ChooseTypeEntity entity = new ChooseTypeEntity();
                entity.setName(types[i]);
                entity.setSourceId(rouseIds[i]);
                yesNoChoices.add(entity);
            }
        }
        ChooseTypeDialog dialog = ChooseTypeDialog.newInstance(true, new ChooseTypeDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int item) {
                ChooseTypeEntity entity = yesNoChoices.get(item);
                tvWifi.setText(entity.getName());
                wifiDevice = entity.getSourceId();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("jobs_type", (Serializable) yesNoChoices);
        bundle.putString("resourseId", wifiDevice);
        dialog.setArguments(bundle);
        dialog.setType(2);
        dialog.show(getSupportFragmentManager(), "wifi_dilog");
    }

    /**
     * Same flow as showWifiDialog, sharing the same yesNoChoices list, but the pick goes to
     * tvVideo and videoMonitoring and the dialog gets type 3 instead of 2.
     */
    private void showVideoDialog() {
        if (yesNoChoices.size() == 0) {
            for (int i = 0; i < types.length; i++) {
                ChooseTypeEntity entity = new ChooseTypeEntity();
                entity.setName(types[i]);
                entity.setSourceId(rouseIds[i]);
                yesNoChoices.add(entity);
            }
        }
        ChooseTypeDialog dialog = ChooseTypeDialog.newInstance(true, new ChooseTypeDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int item) {
                ChooseTypeEntity entity = yesNoChoices.get(item);
                tvVideo.setText(entity.getName());
                videoMonitoring = entity.getSourceId();
            }
        });
        Bundle bundle = new Bundle();
        // The cast holds because yesNoChoices is an ArrayList, which is Serializable. The current
        // id is passed as "resourseId".
        bundle.putSerializable("jobs_type", (Serializable) yesNoChoices);
        bundle.putString("resourseId", videoMonitoring);
        dialog.setArguments(bundle);
        dialog.setType(3);
        dialog.show(getSupportFragmentManager(), "video_dilog");
    }

    /**
     * Fetches the place type list and opens the chooser once it arrives. With no cached login it
     * shows a toast and sends no request.
     */
    private void getDeptType() {
        LoginInfo info = LoginCache.getInstance().get();
        if (info == null) {
            ToastUtils.show("获取失败");
            return;
        }
        EasyHttp.post(info.getApi_host() + "/mobi/placeType").timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<List<DeptTypeEntity>>, List<DeptTypeEntity>>(new TypeToken<List<DeptTypeEntity>>() {
                }.getType()) {
                })
                .subscribe(new ProgressSubscriber<List<DeptTypeEntity>>(this, showProgressDialog(this, "提交中..."), true, false) {
                    @Override
                    public void onNext(List<DeptTypeEntity> result) {
                        super.onNext(result);
                        // Clearing before adding keeps a repeated fetch from doubling the entries.
                        deptTypeList.clear();
                        deptTypeList.addAll(result);
                        // An empty result shows a toast instead of an empty dialog and leaves the
                        // list empty, so the next tap fetches again.
                        if (deptTypeList.size() == 0) {
                            ToastUtils.show("获取失败");
                            return;
                        }
                        showDeptTypeDialog();
                    }

                    @Override
                    public void onError(ApiException t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The chooser is given the current deptType so it can match it against the list. A pick sets
     * deptType, which submit sends and, after a successful save, also writes into
     * Constant.userinfo.
     */
    private void showDeptTypeDialog() {
        DepTypeChooseDialog dialog = DepTypeChooseDialog.newInstance(true, new DepTypeChooseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int item) {
                DeptTypeEntity entity = deptTypeList.get(item);
                deptType = entity.getTypeId();
                tvDeptType.setText(entity.getTypeName());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("dep_list", (Serializable) deptTypeList);
        bundle.putString("dep_code", deptType);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "DeptType");
    }

    /**
     * Fetches the children of parentCode and stores them in the list for the given level, then
     * opens that level's dialog. The level parameter hides the field of the same name. Both the
     * user info and the login info must be present; otherwise a toast is shown and no request is
     * made.
     */
    private void getDepList(int type, String parentCode) {
        if (Constant.userinfo == null) {
            ToastUtils.show("获取失败");
            return;
        }
        LoginInfo info = LoginCache.getInstance().get();
        if (info == null) {
            ToastUtils.show("获取失败");
            return;
        }
        EasyHttp.post(info.getApi_host() + "/mobi/police/policeList").timeStamp(true)
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("parentCode", parentCode)
                .execute(new CallClazzProxy<BaseResponse<List<DepEntity>>, List<DepEntity>>(new TypeToken<List<DepEntity>>() {
                }.getType()) {
                })
                .subscribe(new ProgressSubscriber<List<DepEntity>>(this, showProgressDialog(this, "提交中..."), true, false) {

                    @Override
                    public void onNext(List<DepEntity> result) {
                        super.onNext(result);
                        // Level 1 fills firstData, 2 fills secondData and 3 fills thirdData; any
                        // other value stores nothing and opens no dialog. An empty result still
                        // opens the dialog with an empty list.
                        if (type == 1) {
                            firstData.clear();
                            firstData.addAll(result);
                            showFirstDepDialog();
                        } else if (type == 2) {
                            secondData.clear();
                            secondData.addAll(result);
                            showSecondDepDialog();
                        } else if (type == 3) {
                            thirdData.clear();
                            thirdData.addAll(result);
                            showThirdDepDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Picking a city stores its code and empties the district and police area codes and labels, so
     * that a district from the previous city cannot be submitted under the new one.
     */
    private void showFirstDepDialog() {
        DepChooseDialog dialog = DepChooseDialog.newInstance(true, new DepChooseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int item) {
                DepEntity entity = firstData.get(item);
                firstCode = entity.getOrgCode();
                secondCode = "";
                thirdCode = "";
                etOffice.setText("");
                etPoliceStation.setText("");
                tvCity.setText(entity.getLabel());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("dep_list", (Serializable) firstData);
        bundle.putString("dep_code", firstCode);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "firstDep");
    }

    /**
     * Picking a district empties only the police area code and label; the city stays as it is.
     */
    private void showSecondDepDialog() {
        DepChooseDialog dialog = DepChooseDialog.newInstance(true, new DepChooseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {

            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int item) {
                DepEntity entity = secondData.get(item);
                secondCode = entity.getOrgCode();
                thirdCode = "";
                etPoliceStation.setText("");
                etOffice.setText(entity.getLabel());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("dep_list", (Serializable) secondData);
        bundle.putString("dep_code", secondCode);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "secondDep");
    }

    /**
     * The lowest level: a pick sets thirdCode and its label and resets nothing else.
     */
    private void showThirdDepDialog() {
        DepChooseDialog dialog = DepChooseDialog.newInstance(true, new DepChooseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {

            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int item) {
                DepEntity entity = thirdData.get(item);
                thirdCode = entity.getOrgCode();
                etPoliceStation.setText(entity.getLabel());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("dep_list", (Serializable) thirdData);
        bundle.putString("dep_code", thirdCode);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "thirdDep");
    }

    /**
     * 组装数据并提交
     */
    private void submit() {
        // Copies the trimmed text fields into the member fields, then checks them in a fixed
        // order: door photo, address, legal representative's name, ID number and phone. Only the
        // first failure is reported, and nothing is sent until all of these pass.
        creditCode = etCreditCode.getText().toString().trim();
        registerNmae = etRegisterName.getText().toString().trim();
        realityName = etRealityName.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        legalRepresentativeName = etLegalRepresentativeName.getText().toString().trim();
        legalPersonName = etLegalPersonName.getText().toString().trim();
        legalRepresentativePhone = etLegalRepresentativePhone.getText().toString().trim();

        policeName = etPoliceName.getText().toString().trim();
        policeCode = etPoliceCode.getText().toString().trim();
        policePhone = etPolicePhone.getText().toString().trim();
        if (TextUtils.isEmpty(doorStr)) {
            ToastUtils.show("请上传门头照");
            return;
        } else if (TextUtils.isEmpty(address) && coodinates == null) {
            ToastUtils.show("请选择单位地址");
            return;
        } else if (TextUtils.isEmpty(legalRepresentativeName)) {
            ToastUtils.show("请输入法定代表人姓名");
            return;
        } else if (TextUtils.isEmpty(legalPersonName)) {
            ToastUtils.show("请输入法定代表人身份证号");
            return;
        } else if (TextUtils.isEmpty(legalRepresentativePhone)) {
            ToastUtils.show("请输入法定代表人手机号码");
            return;
        }
        // Both the login info and the user info are needed, for the host and the user-id header.
        // Coordinates come from a location picked on the map in this session; without one, the
        // stored ones read in setText are sent back.
        LoginInfo info = LoginCache.getInstance().get();
        if (info == null || Constant.userinfo == null) {
            ToastUtils.show("提交失败");
            return;
        }
        // Every value is sent as a string. "photo" is listOld joined with commas, so
        // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg" and an empty list becomes "". The three region
        // codes go out as parentFirstOrgCode, parentSecondOrgCode and childOrgCode.
        EasyHttp.post(info.getApi_host() + "/mobi/editPlace").timeStamp(true)
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("wifiDevice", wifiDevice)
                .params("videoMonitoring", videoMonitoring)
                .params("placeType", deptType)//单位类型
                .params("doorPhoto", doorStr)//门头照
                .params("businessLicensePhoto", creditStr)//营业证照
                .params("layoutPhoto", layoutStr)
                .params("photo", TextUtils.join(",", listOld))//单位照片
                .params("departmentOffcialCode", creditCode)
                .params("departmentRegistName", registerNmae)//注册单位名称
                .params("placeName", realityName)//实际经营名称
                .params("placeAddress", address)//详细地址
                .params("longitude", String.valueOf(coodinates == null ? lon : coodinates.longitude))//经度
                .params("latitude", String.valueOf(coodinates == null ? lat : coodinates.latitude))//纬度
                .params("departmentLegalPerson", legalRepresentativeName)//法人代表姓名
                .params("departmentLegalPersonIdcardNo", legalPersonName)//法定代表人身份证
                .params("departmentLegalPersonPhone", legalRepresentativePhone)//手机号码
                .params("manageLeader", policeName)
                .params("manageNatureCode", "")
                .params("manageLeaderIdcardNo", policeCode)//监管民警身份证
                .params("manageLeaderMobilePhone", policePhone)
                .params("parentFirstOrgCode", firstCode)
                .params("parentSecondOrgCode", secondCode)
                .params("childOrgCode", thirdCode)
                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                })
                .subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中..."), true, false) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        showToast("提交成功");
                        // The cached user info takes the saved place type only when the server
                        // accepts the edit.
                        if (Constant.userinfo != null) {
                            Constant.userinfo.setPlaceType(deptType);
                        }

                        // The result is set before finish so the caller that started this screen
                        // sees RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ApiException t) {
                        super.onError(t);
                        // Shows the server's error message; the form stays as it is, so the user
                        // can correct it and submit again.
                        ToastUtils.show(t.getMessage());
                    }
                });

    }

    /**
     * Last values read from the text fields; submit overwrites them on every attempt.
     */
    String creditCode = "";
    String registerNmae = "";
    String realityName = "";
    String address = "";
    String legalRepresentativeName = "";
    String legalPersonName = "";
    String legalRepresentativePhone = "";
    String policeName = "";
    String policeCode = "";
    String policePhone = "";

    private void submitData(List<String> urls) {
        urls.addAll(listOld);

        creditCode = etCreditCode.getText().toString().trim();
        registerNmae = etRegisterName.getText().toString().trim();
        realityName = etRealityName.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        legalRepresentativeName = etLegalRepresentativeName.getText().toString().trim();
        legalPersonName = etLegalPersonName.getText().toString().trim();
        legalRepresentativePhone = etLegalRepresentativePhone.getText().toString().trim();

        policeName = etPoliceName.getText().toString().trim();
        policeCode = etPoliceCode.getText().toString().trim();
        policePhone = etPolicePhone.getText().toString().trim();
        fileName = TextUtils.join(",", urls);
        if (type == 1) {
            if (coodinates != null) {
                coodinates.getLon();
            }
            if (coodinates != null) {
                coodinates.getLon();
            }
        } else {
            if (coodinates != null) {
                lat = "" + coodinates.getLat();
                lon = "" + coodinates.getLon();
            }
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling the camera keeps the slot's
     * previous photo and stored path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case HYDialogUtils.REQUEST_CAMERA://拍照
                // The captured image is uploaded at once, like the door photo, and its stored path
                // joins listOld, which submit sends as the unit's photo list.
                updataImage(HYImageUtils.imageUriFromCamera, 4);
                break;
            // The camera writes to HYImageUtils.imageUriFromCamera. The slot keeps that Uri so the
            // upload callback can show the local image, and no upload starts when the Uri is null.
            case DOORPHOTO:
                uriDoor = HYImageUtils.imageUriFromCamera;
                if (uriDoor != null) {
                    updataImage(uriDoor, 1);
                }

                break;
            case LAYOUTPHOTO:
                uriLayout = HYImageUtils.imageUriFromCamera;
                if (uriLayout != null) {
                    updataImage(uriLayout, 3);
                }
                break;
            case BUSINESSLICENSEPHOTO:
                uriCredit = HYImageUtils.imageUriFromCamera;
                if (uriCredit != null) {
                    updataImage(uriCredit, 2);
                }
                break;
            // Takes the picked coordinates and address from the map result; from then on submit
            // sends these coordinates instead of the stored lat and lon.
            case TOLOCATION:
                coodinates = (SimpleCoodinates) data.getExtras().getSerializable("latlng");
                etAddress.setFocusable(true);
                address = data.getExtras().getString("addr");
                etAddress.setText(address);
                break;
            case BUSINESSLICENSETOSCAN:
                // A result without "license_result" is dropped silently, while a present but null
                // entity shows a toast.
                if (data == null || !data.hasExtra("license_result")) {
                    return;
                }
                ScanLicenseEntity result = (ScanLicenseEntity) data.getExtras().getSerializable("license_result");

                if (result == null) {
                    showToast("识别失败");
                    return;
                }
                etCreditCode.setText(result.getUnifiedSocialCreditCode());
                break;
            case REQUEST_IDCARD_ID:    //法人
                if (data == null) {
                    return;
                }
                // Fills the legal person's ID number and name. A missing or empty card number
                // shows a toast and leaves both fields unchanged.
                IdcardScanEntity legalPersonCard = (IdcardScanEntity) data.getExtras().getSerializable("idcard_result");
                if (legalPersonCard == null || TextUtils.isEmpty(legalPersonCard.getCardNum())) {
                    ToastUtils.show("识别失败");
                    return;
                }
                etLegalPersonName.setText(legalPersonCard.getCardNum());
                etLegalRepresentativeName.setText(legalPersonCard.getName());
                break;
            case REQUEST_IDCARD2_ID: //监管民警的身份证
                if (data == null) {
                    return;
                }
                // Same handling for the supervising officer's card, filling etPoliceCode and
                // etPoliceName.
                IdcardScanEntity policeCard = (IdcardScanEntity) data.getExtras().getSerializable("idcard_result");
                if (policeCard == null || TextUtils.isEmpty(policeCard.getCardNum())) {
                    ToastUtils.show("识别失败");
                    return;
                }
                etPoliceCode.setText(policeCard.getCardNum());
                etPoliceName.setText(policeCard.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Local camera Uris per slot, used to show the new photo once its upload succeeds.
     */
    private Uri uriDoor;
    private Uri uriCredit;
    private Uri uriLayout;

    /**
     * getStringList runs on the calling thread while the Flowable is being built; only the Luban
     * compression runs on the io scheduler. Results are observed on the main thread, so both the
     * failure toast and uploadFile run there.
     */
    private void updataImage(Uri uri, int type) {
        mDisposable.add(Flowable.just(getStringList(uri))
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // Compressed files are written to the path directory.
                        return Luban.with(CommpanyInfoSettingActivity.this)
                                .setTargetDir(path)
                                .ignoreBy(100)
                                .load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    // On a compression error this logs and shows a toast; onErrorResumeNext then
                    // completes the stream empty, so accept is never called and no upload is made.
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, throwable.getMessage());
                        showToast("图片压缩失败");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        Log.e("压缩后的图片", "accept: " + files.size());
                        // The compressed files go to uploadFile with the same type the caller
                        // passed in.
                        uploadFile(files, type);
                    }
                }));
    }

    /**
     * Target directory for Luban's compressed output.
     */
    String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;
    /**
     * Progress callback required by addFileParams; it does nothing with the progress it receives.
     */
    private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
        @Override
        public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
        }
    };

    /**
     * @param list
     * @param type 1 门头照 2 营业执照 3 室内户型图 4 单位照片（宫格）
     */
    private void uploadFile(List<File> list, int type) {
        // The server answers with a list of stored paths. For types 1 to 3 only the first is kept,
        // as doorStr, creditStr or layoutStr, and submit sends that value; type 4 adds them to the
        // grid's listOld. Any other type gets an empty progress message and changes no field.
        LoginInfo info = LoginCache.getInstance().get();
        if (info == null || Constant.userinfo == null) {
            ToastUtils.show("提交失败");
            return;
        }
        String extra = "";
        switch (type) {
            case 1:
                extra = "正在上传门头照...";
                break;
            case 2:
                extra = "正在上传营业执照...";
                break;
            case 3:
                extra = "正在上传室内户型图...";
                break;
            case 4:
                extra = "正在上传图片...";
                break;
            default:
                break;
        }
        // Posts the files to the image upload host, not the API host, with the user-id header and
        // the type "PRINT_PLACE".
        EasyHttp.post(info.getImg_upload() + "/fileUpload")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("type", "PRINT_PLACE")
                .timeStamp(true)
                .addFileParams("file", list, mUIProgressResponseCallBack)
                .execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(new TypeToken<List<String>>() {
                }.getType()) {
                })
                .subscribe(new ProgressSubscriber<List<String>>(this, showProgressDialog(this, extra), true, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(List<String> paths) {
                        super.onNext(paths);
                        // Only the first returned path is kept for a single slot. The preview is
                        // loaded from the local Uri, center-cropped with 5 dp rounded corners, not
                        // from the server path.
                        if (type == 1) {//门头照
                            doorStr = paths.get(0);
                            Glide.with(CommpanyInfoSettingActivity.this)
                                    .load(uriDoor)
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(HYDisplayUtils.dp2px(CommpanyInfoSettingActivity.this, 5.0F))))
                                            .error(R.mipmap.ic_door_cover))
                                    .into(ivDoor);
                            if (tvDoor.getVisibility() == View.GONE) {
                                tvDoor.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 2) {//营业执照
                            creditStr = paths.get(0);
                            Glide.with(CommpanyInfoSettingActivity.this)
                                    .load(uriCredit)
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(HYDisplayUtils.dp2px(CommpanyInfoSettingActivity.this, 5.0F))))
                                            .error(R.mipmap.ic_credit_cover))
                                    .into(ivCredit);
                            if (tvCredit.getVisibility() == View.GONE) {
                                tvCredit.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 3) {//室内户型图
                            layoutStr = paths.get(0);
                            Glide.with(CommpanyInfoSettingActivity.this)
                                    .load(uriLayout)
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(HYDisplayUtils.dp2px(CommpanyInfoSettingActivity.this, 5.0F))))
                                            .error(R.mipmap.ic_layout_cover))
                                    .into(ivLayout);
                            if (tvLayout.getVisibility() == View.GONE) {
                                tvLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 4) {//单位照片
                            // Every returned path is appended to listOld and the grid is redrawn.
                            listOld.addAll(paths);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiException t) {
                        super.onError(t);
                    }
                });
    }

    //从Uri中获取图片地址
    public List<String> getStringList(Uri imageUri) {
        List<String> fileList = new ArrayList<>();
        if (imageUri == null) {
            return null;
        }
        fileList.add(HYImageUtils.getImageAbsolutePath19(this, imageUri));
        return fileList;
    }

    String fileName = "";


    /**
     * 门头照
     */
    private String doorStr = "";
    /**
     * 营业执照
     */
    private String creditStr = "";
    /**
     * 室内户型图
     */
    private String layoutStr = "";


    private void getData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A compression still running is dropped, so no upload starts for a screen that is gone.
        mDisposable.clear();
    }
}
