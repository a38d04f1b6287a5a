/*
 * Drives a unit registration form made of typed fields, scanned business licence and ID numbers, a
 * map address with coordinates, yes/no choices for WiFi and video monitoring, a unit type, a
 * three-level chain of police departments, and camera photos. Each photo is compressed off the
 * main thread in updataImage and then posted by uploadFile, which stores the returned server path
 * in a slot field or in photoList. Unit types and department levels are fetched over HTTP on
 * demand and shown in picker dialogs, whose callbacks write the chosen codes back into fields. On
 * submit, onViewClicked validates the form and sumbit posts everything to the API host read from
 * LoginCache, with uidStr as the user-id header.
 */
package com.solvelor.smartpeace.gathersx.activity;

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
import butterknife.Unbinder;

import com.blankj.utilcode.util.PhoneUtils;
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
import com.solvelor.hyhttp.request.PostRequest;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.AddPictueAdapter2;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.dialog.ChooseTypeDialog;
import com.solvelor.smartpeace.gathersx.dialog.DepChooseDialog;
import com.solvelor.smartpeace.gathersx.dialog.DepTypeChooseDialog;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.ChooseTypeEntity;
import com.solvelor.smartpeace.gathersx.entity.DepEntity;
import com.solvelor.smartpeace.gathersx.entity.DeptTypeEntity;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.RegisterEntity;
import com.solvelor.smartpeace.gathersx.entity.SimpleCoodinates;
import com.solvelor.smartpeace.gathersx.listener.DialogItemClick;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYScanUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kernal.businesslicense.entity.ScanLicenseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 单位注册
 */
public class RegisterCompanyActivity extends BaseActivity {

    /**
     * Views below are injected by ButterKnife.bind in onCreate and released by unbinder.unbind in
     * onDestroy, so they are only usable between those two calls.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.et_credit_code)
    EditText etCreditCode;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_represent_name)
    EditText etRepresentName;
    @BindView(R.id.et_represent_idcard)
    EditText etRepresentIdcard;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_represent_phone)
    EditText etRepresentPhone;
    @BindView(R.id.et_security_name)
    EditText etSecurityName;
    @BindView(R.id.et_security_idcard)
    EditText etSecurityIdcard;
    @BindView(R.id.et_security_phone)
    EditText etSecurityPhone;
    @BindView(R.id.tv_city_department)
    TextView tvCityDepartment;
    @BindView(R.id.tv_branch_department)
    TextView tvBranchDepartment;
    @BindView(R.id.tv_police_station)
    TextView tvPoliceStation;
    @BindView(R.id.iv_door)
    ImageView ivDoor;
    @BindView(R.id.iv_credit)
    ImageView ivCredit;
    @BindView(R.id.iv_layout)
    ImageView ivLayout;
    @BindView(R.id.tv_door)
    TextView tvDoor;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_layout)
    TextView tvLayout;
    @BindView(R.id.tv_dept_type)
    TextView tvDeptType;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    @BindView(R.id.ll_represent_idcard)
    LinearLayout llRepresentIdcard;
    @BindView(R.id.ll_represent_phone)
    LinearLayout llRepresentPhone;
    @BindView(R.id.ll_security_idcard)
    LinearLayout llSecurityIdcard;
    @BindView(R.id.ll_security_phone)
    LinearLayout llSecurityPhone;
    @BindView(R.id.ll_police_station)
    LinearLayout llPoliceStation;
    @BindView(R.id.ll_branch_department)
    LinearLayout llBranchDepartment;


    /**
     * Optional entity from the "register" extra; only its staff uid is read, as the first
     * candidate for uidStr.
     */
    private RegisterEntity registerEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_company);
        // Binding has to come before initView, which configures the bound title bar and
        // RecyclerView.
        unbinder = ButterKnife.bind(this);
        // Pairs with unregister in onDestroy; while registered, finishActivity can close this
        // screen on request from elsewhere.
        EventBus.getDefault().register(this);
        // uidStr is resolved in three steps and the last matching extra wins. Example: an intent
        // with register (staff uid A) and login_uid B ends with B; if it also carries
        // register_type 2, uidStr becomes the staff uid of Constant.userinfo, or an empty string
        // when that is null.
        if (getIntent() != null && getIntent().hasExtra("register")) {
            // hasExtra being true means getExtras is non-null here.
            registerEntity = getIntent().getExtras().getParcelable("register");
            uidStr = registerEntity.getStaffUid();
        }
        if (getIntent() != null && getIntent().hasExtra("login_uid")) {
            uidStr = getIntent().getExtras().getString("login_uid");
        }
        if (getIntent() != null && getIntent().hasExtra("register_type")) {
            // type stays 0 unless this extra is present; the value 2 also shows a back arrow in
            // the title and changes where a successful submit leads.
            type = getIntent().getExtras().getInt("register_type");
            if (type == 2) {
                uidStr = Constant.userinfo == null ? "" : Constant.userinfo.getStaffUid();
            }
        }
        // initView reads type, so it must run after the extras are parsed.
        initView();
    }

    private TitleBuilder titleBuilder;
    private Unbinder unbinder;
    /**
     * Holds the compression pipelines started in updataImage; onDestroy clears it so unfinished
     * work stops with the screen.
     */
    private CompositeDisposable mDisposable;
    private AddPictueAdapter2 adapter;
    /**
     * Local URIs shown in the photo grid; index i always corresponds to index i of photoList,
     * because both are appended and removed together.
     */
    private List<Uri> imgList = new ArrayList<>();

    /**
     * Sent as the user-id header on department, submit and upload requests; an empty value makes
     * getDepList and sumbit stop with a toast before any request.
     */
    private String uidStr = "";
    /**
     * Registration mode from the register_type extra; the int parameters named type in getDepList
     * and uploadFile shadow it and mean something else.
     */
    private int type = 0;

    private void initView() {

        initNoTitleBarTransparent(rlTitlebar);

        // The arrow image is only set for type 2 (-1 is passed otherwise), but the listener that
        // finishes the screen is attached either way. The right action has empty text; tapping it
        // opens RegisterSuccessActivity and closes this screen.
        titleBuilder = new TitleBuilder(this)
                .setTitleText("单位信息")
                .setLeftImage(type == 2 ? R.mipmap.back_icon : -1)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("").setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent2Activity(RegisterSuccessActivity.class);
                        finish();
                    }
                });

        // Created here rather than at the field, so onDestroy's clear relies on initView having
        // run.
        mDisposable = new CompositeDisposable();
        // Three columns with vertical scrolling disabled and nested scrolling off, so the grid
        // lays out all its rows and moves with the surrounding page instead of scrolling on its
        // own.
        GridLayoutManager layoutManager = new
                GridLayoutManager(this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new SpacesItemDecoration(3, 20, true));
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        rvList.setFocusable(false);
        // The adapter is given imgList itself, so changing imgList and calling
        // notifyDataSetChanged is how the grid is updated; the 6 here matches the limit checked in
        // the add listener.
        adapter = new AddPictueAdapter2(this, 6, R.layout.item_add_picture2, imgList);
        rvList.setAdapter(adapter);
        adapter.setOnAddImageListener(() -> {
            // With six photos already in the grid the camera is not opened and a limit toast is
            // shown.
            if (imgList.size() >= 6) {
                showToast("超过图片数量限制");
                return;
            }

            //拍照
            HYImageUtils.pickImageFromCamera(this);
        });
        // Passes the whole grid list and the tapped index to ImageUriActivity; the Serializable
        // cast relies on imgList being an ArrayList.
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(RegisterCompanyActivity.this, ImageUriActivity.class);
            intent.putExtra("images", (Serializable) imgList);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        // Removing the same index from imgList and photoList keeps them aligned, so the next
        // submit sends only the remaining server paths.
        adapter.setOnDeleteImageListener(position -> {
            imgList.remove(position);
            photoList.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Labels and values pair by index: position 0 is 否 with value "0", position 1 is 是 with value
     * "1".
     */
    String[] types = new String[]{"否", "是"};
    String[] rouseIds = new String[]{"0", "1"};
    private List<ChooseTypeEntity> yesNoChoices = new ArrayList<>();
    /**
     * Trimmed copies of the form fields, refreshed from the EditTexts on each submit tap just
     * before validation.
     */
    private String creditCode = "";
    private String registerName = "";
    private String realName = "";
    private String address = "";
    private String representName = "";
    private String representIdcard = "";
    private String representPhone = "";
    private String securityName = "";
    private String securityIdcard = "";
    private String securityPhone = "";

    /**
     * 显示wifi选择
     */
    private void showWifiDialog() {

        // yesNoChoices is shared by the WiFi and video dialogs and filled only once. Position i maps to
        // types[i] for the label and rouseIds[i] ("0" or "1") for the value sent on submit.
        if (yesNoChoices.size() == 0) {
            // The loop walks types and reads rouseIds with the same index, so both arrays must
            // keep equal length.
            for (int i = 0; i < types.length; i++) {
                ChooseTypeEntity typeEntity = new ChooseTypeEntity();
                typeEntity.setName(types[i]);
                typeEntity.setSourceId(rouseIds[i]);
                yesNoChoices.add(typeEntity);
            }
        }

        // Both callbacks are built before the arguments; the cancel listener does nothing, so
        // dismissing keeps the previous wifiDevice value.
        ChooseTypeDialog jobDialog = ChooseTypeDialog.newInstance(true, new ChooseTypeDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes yesNoChoices directly, the same list handed to the dialog
                // below, so its order decides which value is stored.
                ChooseTypeEntity typeEntity = yesNoChoices.get(position);
                tvWifi.setText(typeEntity.getName());
                wifiDevice = typeEntity.getSourceId();
            }
        });

        // The dialog receives the shared choice list and the current wifiDevice value; setType(2)
        // and the tag set it apart from the video dialog, which uses the same list with type 3.
        Bundle bundle = new Bundle();
        bundle.putSerializable("jobs_type", (Serializable) yesNoChoices);
        bundle.putString("resourseId", wifiDevice);
        jobDialog.setArguments(bundle);
        jobDialog.setType(2);
        jobDialog.show(getSupportFragmentManager(), "wifi_dilog");
    }

    /**
     * 显示视频监控
     */
    private void showVideoDialog() {

        // Same lazy fill as in showWifiDialog; whichever dialog opens first builds the list, and
        // the size check keeps the other from adding a second copy.
        if (yesNoChoices.size() == 0) {
            for (int i = 0; i < types.length; i++) {
                ChooseTypeEntity typeEntity = new ChooseTypeEntity();
                typeEntity.setName(types[i]);
                typeEntity.setSourceId(rouseIds[i]);
                yesNoChoices.add(typeEntity);
            }
        }

        ChooseTypeDialog jobDialog = ChooseTypeDialog.newInstance(true, new ChooseTypeDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int position) {
                // Sets the label and videoMonitoring; the value stays "0" until a choice is made,
                // so an untouched row submits "0" while its label shows nothing chosen.
                ChooseTypeEntity typeEntity = yesNoChoices.get(position);
                tvVideo.setText(typeEntity.getName());
                videoMonitoring = typeEntity.getSourceId();
            }
        });

        Bundle bundle = new Bundle();
        bundle.putSerializable("jobs_type", (Serializable) yesNoChoices);
        bundle.putString("resourseId", videoMonitoring);
        jobDialog.setArguments(bundle);
        jobDialog.setType(3);
        jobDialog.show(getSupportFragmentManager(), "video_dilog");

    }

    /**
     * Camera URIs of the three single photo slots, kept so the preview can be loaded with Glide
     * once the server accepts the upload.
     */
    private Uri uriCredit;
    private Uri uriDoor;
    private Uri uriLayout;
    /**
     * Request codes for startActivityForResult; being final with constant initializers lets them
     * act as case labels in onActivityResult, where the compiler rejects any clash with each other
     * or with the HYDialogUtils codes.
     */
    private final int CreditCode = 10540;
    private final int AddressCode = 10541;
    private final int RepresentCode = 10542;
    private final int SecurityCode = 10543;
    /**
     * Map result from MapActivity; submit is refused while it is null, even when the address text
     * was typed by hand.
     */
    private SimpleCoodinates coodinates;
    /**
     * Both default to "0", the 否 value, and are replaced only through the choice dialogs.
     */
    private String wifiDevice = "0";//0否 1是
    private String videoMonitoring = "0";//0否 1是
    /**
     * Filled from the business licence scan result.
     */
    private String domicile;

    /**
     * Request codes for the three photo slots; onActivityResult maps them to upload slots 1
     * (door), 3 (layout) and 2 (licence).
     */
    private final int DOORPHOTO = 10002;//门头照
    private final int LAYOUTPHOTO = 10003;//布局图
    private final int BUSINESSLICENSEPHOTO = 10004;//营业执照


    /**
     * One handler for every listed view, wired by ButterKnife; every branch but submit returns
     * early on a fast double click before doing anything, while submit checks it only after
     * validation.
     */
    @OnClick({R.id.rl_dept_type,R.id.btn_sumbit, R.id.iv_credit, R.id.iv_door, R.id.iv_layout, R.id.btn_address_choose,
            R.id.btn_credit_scan, R.id.btn_scan_represent_idcard, R.id.btn_scan_security_idcard,
            R.id.rl_is_wifi, R.id.rl_is_video, R.id.btn_dial_represent_phone,R.id.btn_dial_security_phone
            , R.id.rl_city_department, R.id.rl_branch_department, R.id.rl_police_station
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Text values are read into fields first, while department names are read from their
            // labels, which the picker callbacks set and clear.
            case R.id.btn_sumbit:
                //提交

                creditCode = etCreditCode.getText().toString().trim();
                registerName = etRegisterName.getText().toString().trim();
                realName = etRealName.getText().toString().trim();
                address = etAddress.getText().toString().trim();
                representName = etRepresentName.getText().toString().trim();
                representIdcard = etRepresentIdcard.getText().toString().trim();
                representPhone = etRepresentPhone.getText().toString().trim();

                securityName = etSecurityName.getText().toString().trim();
                securityIdcard = etSecurityIdcard.getText().toString().trim();
                securityPhone = etSecurityPhone.getText().toString().trim();
                String cityDep = tvCityDepartment.getText().toString().trim();
                String branchDep = tvBranchDepartment.getText().toString().trim();
                String policeDep = tvPoliceStation.getText().toString().trim();

                // Checks run in screen order and stop at the first failure with a single toast.
                // Required fields are the unit type, an uploaded door photo, real name, address with
                // map coordinates, legal representative name, ID and phone, and all three
                // departments.
                // Credit code, registered name and the security person fields may be empty.
                if (TextUtils.isEmpty(tvDeptType.getText().toString().trim())) {
                    ToastUtils.show("请选择单位类型");
                    return;
                }

                if (TextUtils.isEmpty(doorStr)) {
                    ToastUtils.show("请上传门头照");
                    return;
                }

                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show("请输入实际名称");
                    return;
                }
                if (coodinates == null || TextUtils.isEmpty(address)) {
                    ToastUtils.show("请选择单位地址");
                    return;
                }

                if (TextUtils.isEmpty(representName)) {
                    ToastUtils.show("请输入法定代表人姓名");
                    return;
                }
                if (TextUtils.isEmpty(representIdcard)) {
                    ToastUtils.show("请输入法定代表人身份证号");
                    return;
                }
                if (TextUtils.isEmpty(representPhone)) {
                    ToastUtils.show("请输入法定代表人手机号码");
                    return;
                }

                if (TextUtils.isEmpty(cityDep)) {
                    ToastUtils.show("请选择所属市局");
                    return;
                }

                if (TextUtils.isEmpty(branchDep)) {
                    ToastUtils.show("请选择所属分局");
                    return;
                }

                if (TextUtils.isEmpty(policeDep)) {
                    ToastUtils.show("请选择所属派出所");
                    return;
                }

                // Placed after validation, so an invalid form shows its toast on every tap, while
                // a valid one is guarded against a double submit.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                sumbit(creditCode, registerName, realName,
                        address, representName, representIdcard, representPhone,
                        securityName, securityIdcard, securityPhone,cityDep,branchDep,policeDep);
                break;
            case R.id.iv_credit:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                //营业执照拍照
                HYImageUtils.pickImageFromCameraCode(this, BUSINESSLICENSEPHOTO);
                break;
            case R.id.rl_dept_type:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The unit type list is fetched once; getDeptType opens the dialog itself when the
                // reply arrives, and later taps reuse deptTypeList.
                if (deptTypeList.size() == 0) {
                    getDeptType();
                } else {
                    showDeptTypeDialog();
                }
                break;
            case R.id.iv_door:
                //门头照

                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HYImageUtils.pickImageFromCameraCode(this, DOORPHOTO);

                break;
            case R.id.iv_layout:
                //室内户型图
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HYImageUtils.pickImageFromCameraCode(this, LAYOUTPHOTO);
                break;
            case R.id.btn_address_choose:
                //地址选择
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The address text and coordinates come back in onActivityResult under
                // AddressCode.
                startActivityForResult(new Intent(this, MapActivity.class), AddressCode);
                break;
            case R.id.btn_credit_scan:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The scan result returns under CreditCode and fills the credit code field.
                HYScanUtils.getInstance(this).scanBussinessLicense(this, CreditCode);
                break;
            case R.id.btn_scan_represent_idcard:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Representative and security person scans share scanIdCard and are told apart
                // only by their request codes.
                HYScanUtils.getInstance(this).scanIdCard(this, RepresentCode);
                break;
            case R.id.btn_scan_security_idcard:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HYScanUtils.getInstance(this).scanIdCard(this, SecurityCode);
                break;
            case R.id.rl_is_wifi:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                //是否安装wifi路由
                showWifiDialog();
                break;
            case R.id.rl_is_video:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                //是否接入视频监控
                showVideoDialog();
                break;
            case R.id.btn_dial_represent_phone:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Reads the EditText directly because the field copies are only refreshed on
                // submit; this local shadows the representPhone field.
                String representPhone = etRepresentPhone.getText().toString().trim();
                if (TextUtils.isEmpty(representPhone)) {
                    ToastUtils.show("手机号码不能为空");
                    return;
                }
                PhoneUtils.dial(representPhone);
                break;

            case R.id.btn_dial_security_phone:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                String securityPhone = etSecurityPhone.getText().toString().trim();
                if (TextUtils.isEmpty(securityPhone)) {
                    ToastUtils.show("手机号码不能为空");
                    return;
                }
                PhoneUtils.dial(securityPhone);
                break;
            case R.id.rl_city_department:
                //选择城市局

                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                // The city list is fetched with a fixed parent code only while firstData is empty;
                // later taps reopen the dialog from the cache.
                if (firstData.size() == 0) {
                    getDepList(1, "140000000000");
                } else {
                    showFirstDepDialog();
                }

                break;
            case R.id.rl_branch_department:
                //选择分局
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // firstCode starts with a default value, so the branch list can open before any
                // city is picked; it is fetched again on every tap.
                if (TextUtils.isEmpty(firstCode)) {
                    return;
                }
                getDepList(2, firstCode);
                break;
            case R.id.rl_police_station:
                //选择派出所
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // secondCode is empty until a branch is chosen, so this row does nothing before
                // that; the station list is also refetched on every tap.
                if (TextUtils.isEmpty(secondCode)) {
                    return;
                }
                getDepList(3, secondCode);
                break;
        }
    }


    /**
     * Cached unit types; empty means not fetched yet or an empty reply, and in both cases the next
     * tap fetches again.
     */
    private List<DeptTypeEntity> deptTypeList = new ArrayList<>();

    /**
     * 获取单位类型列表
     */
    private void getDeptType() {
        // Without a cached login there is no API host to call, so nothing is sent.
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            ToastUtils.show("获取失败");
            return;
        }
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/placeType")
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<List<DeptTypeEntity>>, List<DeptTypeEntity>>(new TypeToken<List<DeptTypeEntity>>() {
                }.getType()) {
                })
                .subscribe(new ProgressSubscriber<List<DeptTypeEntity>>(this, showProgressDialog(this, "提交中..."),
                        true, false) {
                    @Override
                    public void onNext(List<DeptTypeEntity> deptTypes) {
                        super.onNext(deptTypes);
                        // The reply replaces the cache; an empty reply shows a toast and leaves
                        // the cache empty so the next tap retries.
                        deptTypeList.clear();
                        deptTypeList.addAll(deptTypes);
                        if (deptTypeList.size() == 0) {
                            ToastUtils.show("获取失败");
                            return;
                        }
                        showDeptTypeDialog();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Type id of the chosen unit type, sent as placeType; submit validates the visible label in
     * tvDeptType, not this id.
     */
    private String deptType = "";

    /**
     * 显示单位类型列表
     */
    private void showDeptTypeDialog() {

        // The dialog receives the cached list and the current type id; choosing an entry stores
        // its id and shows its name.
        DepTypeChooseDialog depChooseDialog = DepTypeChooseDialog.newInstance(true, new DepTypeChooseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {

            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int position) {
                //点击事件
                DeptTypeEntity entity = deptTypeList.get(position);
                deptType = entity.getTypeId();
                tvDeptType.setText(entity.getTypeName());
            }
        });

        Bundle bundle = new Bundle();
        bundle.putSerializable("dep_list", (Serializable) deptTypeList);
        bundle.putString("dep_code", deptType);
        depChooseDialog.setArguments(bundle);
        depChooseDialog.show(getSupportFragmentManager(), "DeptType");

    }

    /**
     * 已选的各级部门编码
     */
    private String firstCode = "140100000000";
    /**
     * The three codes are chained: choosing a city resets branch and station, choosing a branch
     * resets the station, and all three are sent on submit as parent and child org codes.
     */
    private String secondCode = "";
    private String thirdCode = "";

    /**
     * 各级部门列表
     */
    private List<DepEntity> firstData = new ArrayList<>();
    /**
     * Each level's list as last fetched; firstData is reused across taps, the other two are
     * overwritten by every fetch.
     */
    private List<DepEntity> secondData = new ArrayList<>();
    private List<DepEntity> thirdData = new ArrayList<>();

    /*展示城市部*/
    private void showFirstDepDialog() {
        DepChooseDialog depChooseDialog = DepChooseDialog.newInstance(true, new DepChooseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {

            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int position) {
                //点击事件
                DepEntity depEntity = firstData.get(position);
                // A new city invalidates the lower levels, so both codes and both labels are
                // cleared; submit then stops on the empty branch label until a branch is chosen
                // again.
                firstCode = depEntity.getOrgCode();
                secondCode = "";
                thirdCode = "";
                tvBranchDepartment.setText("");
                tvPoliceStation.setText("");
                tvCityDepartment.setText(depEntity.getLabel());

            }
        });

        Bundle bundle = new Bundle();
        bundle.putSerializable("dep_list", (Serializable) firstData);
        bundle.putString("dep_code", firstCode);
        depChooseDialog.setArguments(bundle);
        depChooseDialog.show(getSupportFragmentManager(), "firstDep");
    }

    /*第二部门列表*/
    private void showSecondDepDialog() {

        DepChooseDialog depChooseDialog = DepChooseDialog.newInstance(true, new DepChooseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {

            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int position) {
                //点击事件
                DepEntity depEntity = secondData.get(position);
                // A new branch keeps the city and clears only the station code and label.
                secondCode = depEntity.getOrgCode();
                tvBranchDepartment.setText(depEntity.getLabel());
                //清空
                thirdCode = "";
                tvPoliceStation.setText("");
            }
        });

        Bundle bundle = new Bundle();
        bundle.putSerializable("dep_list", (Serializable) secondData);
        bundle.putString("dep_code", secondCode);
        depChooseDialog.setArguments(bundle);
        depChooseDialog.show(getSupportFragmentManager(), "secondDep");
    }

    /*第三部门列表*/
    private void showThirdDepDialog() {
        DepChooseDialog depChooseDialog = DepChooseDialog.newInstance(true, new DepChooseDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {

            }
        }, new DialogItemClick() {
            @Override
            public void OnItemClick(int position) {
                //点击事件
                DepEntity depEntity = thirdData.get(position);
                // The last level clears nothing; it only records the station code and label.
                thirdCode = depEntity.getOrgCode();
                tvPoliceStation.setText(depEntity.getLabel());
            }
        });

        Bundle bundle = new Bundle();
        bundle.putSerializable("dep_list", (Serializable) thirdData);
        bundle.putString("dep_code", thirdCode);
        depChooseDialog.setArguments(bundle);
        depChooseDialog.show(getSupportFragmentManager(), "thirdDep");
    }


    /**
     * 获取层级列表
     */
    private void getDepList(int type, String code) {
        // The parameter type is the department level (1 city, 2 branch, 3 station), not the
        // registration mode, and code is the parent whose children are listed; for example level 2
        // is called with the chosen firstCode.
        if (TextUtils.isEmpty(uidStr)) {
            ToastUtils.show("获取失败");
            return;
        }

        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            ToastUtils.show("获取失败");
            return;
        }
        // The parent code goes as parentCode and the user id as a header; on success the reply
        // replaces that level's list and opens that level's dialog.
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/police/policeList")
                .timeStamp(true)
                .headers("user-id", uidStr)
                .params("parentCode", code)
                .execute(new CallClazzProxy<BaseResponse<List<DepEntity>>, List<DepEntity>>(new TypeToken<List<DepEntity>>() {
                }.getType()) {
                })
                .subscribe(new ProgressSubscriber<List<DepEntity>>(this, showProgressDialog(this, "提交中..."),
                        true, false) {
                    @Override
                    public void onNext(List<DepEntity> deps) {
                        super.onNext(deps);
                        // The level captured from the parameter decides which cache is filled; any
                        // other value leaves all lists untouched and opens nothing.
                        if (type == 1) {
                            firstData.clear();
                            firstData.addAll(deps);
                            showFirstDepDialog();
                        } else if (type == 2) {
                            secondData.clear();
                            secondData.addAll(deps);
                            showSecondDepDialog();
                        } else if (type == 3) {
                            thirdData.clear();
                            thirdData.addAll(deps);
                            showThirdDepDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 上传注册信息
     */

    private void sumbit(String creditCode, String registerName, String realName, String address,
                        String representName, String representIdcard, String representPhone,
                        String securityName, String securityIdcard, String securityPhone,String cityDep
    ,String branchName ,String policeName) {

        // The form checks in onViewClicked cover neither the user id nor the cached login, so
        // these guards stop the request with a toast when either is missing.
        if(TextUtils.isEmpty(uidStr)){
            ToastUtils.show("获取失败");
            return;
        }

        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            ToastUtils.show("提交失败");
            return;
        }
        // Form text comes from the arguments, while choice values, photo paths, unit type and
        // department codes come from fields set earlier by dialogs and uploads.
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/placeRegister")
                .timeStamp(true)
                .headers("user-id", uidStr)
                .params("wifiDevice", wifiDevice)
                .params("videoMonitoring", videoMonitoring)
                .params("doorPhoto", doorStr)
                .params("businessLicensePhoto", creditStr)
                .params("layoutPhoto", layoutStr)
                .params("photo", TextUtils.join(",", photoList))//单位照片
                .params("placeType", deptType)
                .params("departmentOffcialCode", creditCode)
                .params("departmentRegistName", registerName)
                .params("placeName", realName)
                .params("placeAddress", address)
                .params("longitude", String.valueOf(coodinates == null ? "" : coodinates.longitude))
                .params("latitude", String.valueOf(coodinates == null ? "" : coodinates.latitude))
                .params("departmentLegalPerson", representName)
                .params("departmentLegalPersonIdcardNo", representIdcard)
                .params("departmentLegalPersonPhone", representPhone)
                .params("manageLeader", securityName)
                .params("manageNatureCode","")
                .params("manageLeaderIdcardNo", securityIdcard)
                .params("manageLeaderMobilePhone", securityPhone)
            .params("parentFirstOrgCode",firstCode)
            .params("parentSecondOrgCode",secondCode)
            .params("childOrgCode",thirdCode)
               .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                })
                .subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中..."),
                        true, true) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);

                        // In mode 2 with a non-null Constant.userinfo, the stored user info gets
                        // place id 2 and the screen simply closes; every other case opens
                        // RegisterSuccessActivity first and then closes.
                        if(type == 2){
                           if(Constant.userinfo!=null){
                               Constant.userinfo.setPlaceId(2);
                               finish();
                               return;
                           }
                        }
                        intent2Activity(RegisterSuccessActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Shows the error text in addition to whatever the base subscriber does in
                        // super.onError.
                        ToastUtils.show(e.getMessage());
                    }
                });


    }

    /**
     * Wraps the absolute path of uri in a one-element list, the form Luban.load takes in
     * updataImage; a null uri returns null rather than an empty list.
     */
    public List<String> getStringList(Uri uri) {
        List<String> pathList = new ArrayList<>();
        if (uri == null) {
            return null;
        }
        pathList.add(HYImageUtils.getImageAbsolutePath19(this, uri));
        return pathList;
    }

    /**
     * Same lookup as getStringList for a single path, with an empty string instead of null for a
     * null uri.
     */
    public String getString(Uri uri) {
        if (uri == null) {
            return "";
        }
        return HYImageUtils.getImageAbsolutePath19(this, uri);
    }


    /**
     * The body is empty and super is not called, so the system back key does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Another screen can close this one by posting a FinishActivityEntity whose name equals
     * Constant.registerFinish; any other name is ignored. ThreadMode.MAIN makes finish run on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEntity activityEntity) {
        if (activityEntity == null) {
            return;
        }

        if (activityEntity.getFinishName().equals(Constant.registerFinish)) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further finish events, unbinding releases the views, and clearing
        // the disposables cancels compression still in progress.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        mDisposable.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, so a cancelled camera
        // shot keeps the previous photo and its uploaded path.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CreditCode:
                if (data == null) {
                    return;
                }
                // The field is filled only when the scan yields a non-null credit code; the
                // domicile from the same scan is stored alongside.
                ScanLicenseEntity licenseEntity = (ScanLicenseEntity) data.getExtras().getSerializable("license_result");
                if (licenseEntity == null || licenseEntity.getUnifiedSocialCreditCode() == null) {
                    return;
                }
                etCreditCode.setText(licenseEntity.getUnifiedSocialCreditCode());
                domicile = licenseEntity.getDomicile();
                break;
            case AddressCode:
                if (data == null) {
                    return;
                }
                String address = data.getStringExtra("addr");
                // Both the address text and the coordinates come from this result; later hand
                // edits to the address field change the text but not coodinates.
                coodinates = (SimpleCoodinates) data.getSerializableExtra("latlng");
                etAddress.setText(address);
                break;
            case RepresentCode:
                if (data == null) {
                    return;
                }
                IdcardScanEntity idcardEntity = (IdcardScanEntity) data.getExtras().getSerializable("idcard_result");
                // A failed recognition shows a toast and leaves the current ID field unchanged.
                if (idcardEntity == null || TextUtils.isEmpty(idcardEntity.getCardNum())) {
                    ToastUtils.show("识别失败");
                    return;
                }
                etRepresentIdcard.setText(idcardEntity.getCardNum());
                break;
            case SecurityCode:
                if (data == null) {
                    return;
                }
                idcardEntity = (IdcardScanEntity) data.getExtras().getSerializable("idcard_result");
                if (idcardEntity == null || TextUtils.isEmpty(idcardEntity.getCardNum())) {
                    ToastUtils.show("识别失败");
                    return;
                }
                etSecurityIdcard.setText(idcardEntity.getCardNum());
                break;


            // Result of the grid's add button: the latest camera picture is uploaded at once, and
            // uploadFile appends it to the grid and its stored path to photoList.
            case HYDialogUtils.REQUEST_CAMERA:
                //添加图片
                updataImage(HYImageUtils.imageUriFromCamera, 4);

                break;
            case HYDialogUtils.REQUEST_ALBUM:
                break;

            // Each photo slot reads the latest camera URI from HYImageUtils.imageUriFromCamera,
            // keeps it in its own field for the preview, and uploads it only when it is not null.
            case DOORPHOTO:
                //门头照
                uriDoor = HYImageUtils.imageUriFromCamera;
                if (uriDoor != null) {

                    updataImage(uriDoor, 1);
                }

                break;

            case LAYOUTPHOTO:
                //室内户型图
                uriLayout = HYImageUtils.imageUriFromCamera;
                if (uriLayout != null) {
                    updataImage(uriLayout, 3);
                }
                break;

            case BUSINESSLICENSEPHOTO:
                //营业执照
                uriCredit = HYImageUtils.imageUriFromCamera;
                if (uriCredit != null) {
                    updataImage(uriCredit, 2);
                }

                break;
        }


    }

    /**
     * Target folder for the compressed copies Luban writes.
     */
    private String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;

    /**
     * type is the photo slot (1 door, 2 licence, 3 layout, 4 grid) and is passed unchanged to
     * uploadFile. getStringList runs on the calling thread when the Flowable is built; compression
     * then runs on the io scheduler and the result arrives on the main thread.
     */
    private void updataImage(Uri uri, int type) {

        mDisposable.add(Flowable.just(getStringList(uri))
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> paths) throws Exception {
                        // ignoreBy(100) makes Luban leave files under that size threshold
                        // uncompressed; get() blocks until done, which is why this step runs on
                        // the io scheduler.
                        return Luban.with(RegisterCompanyActivity.this)
                                .setTargetDir(path)
                                .ignoreBy(100)
                                .load(paths)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    // A compression failure is logged and toasted, then onErrorResumeNext ends the
                    // stream empty, so the subscriber is not called and nothing is uploaded.
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, throwable.getMessage());
                        ToastUtils.show("图片压缩失败");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {

                    @Override
                    public void accept(@NonNull List<File> files) {
                        Log.e("压缩后的图片", "accept: " + files.size());
                        // files holds one compressed file per input path, here a single file,
                        // which uploadFile both sends and, for the grid, shows locally.
                        uploadFile(files, type);
                    }
                }));
    }

    private String photo = "";

    //正在上传图片回调
    private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
        // Progress values are ignored; the callback is only handed to addFileParams.
        @Override
        public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {

        }

    };

    private void uploadFile(List<File> files, int type) {

        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            ToastUtils.show("提交失败");
            return;
        }
        String message = "";
        // Only the progress dialog text depends on the slot; a value outside 1 to 4 leaves it
        // empty.
        switch (type) {
            case 1:
                message = "正在上传门头照...";
                break;
            case 2:
                message = "正在上传营业执照...";
                break;
            case 3:
                message = "正在上传室内户型图...";
                break;
            case 4:
                message = "正在上传图片...";
                break;
        }
        // Uploads go to the image host from the login cache rather than the API host, tagged with
        // type PRINT_PLACE; the reply is a list of stored paths.
        EasyHttp.post(loginInfo.getImg_upload() + "/fileUpload")
                .headers("user-id",uidStr)
                .params("type", "PRINT_PLACE")
                .timeStamp(true)
                .addFileParams("file", files, mUIProgressResponseCallBack)
                .execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(new TypeToken<List<String>>() {
                }.getType()) {
                })
                .subscribe(new ProgressSubscriber<List<String>>(this, showProgressDialog(this, message),
                        true, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(List<String> url) {
                        super.onNext(url);
                        // Here type is the image slot passed in from updataImage (1 door photo, 2
                        // business licence, 3 layout, 4 the grid), not the registration type. Only
                        // the first returned URL is kept for the slot.
                        if (type == 1) {
                            // The preview below loads the original camera URI, not the compressed
                            // file, center-cropped with 5dp rounded corners and falling back to
                            // the slot's cover image on error; the label is made visible once this
                            // succeeds.
                            doorStr = url.get(0);
                            Glide.with(RegisterCompanyActivity.this)
                                    .load(uriDoor)
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(HYDisplayUtils.dp2px(RegisterCompanyActivity.this, 5))))
                                            .error(R.mipmap.ic_door_cover))
                                    .into(ivDoor);
                            if(tvDoor.getVisibility() == View.GONE){
                                tvDoor.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 2) {
                            // Same handling as the door slot, with the licence URI, image view,
                            // cover image and label.
                            creditStr = url.get(0);
                            Glide.with(RegisterCompanyActivity.this)
                                    .load(uriCredit)
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(HYDisplayUtils.dp2px(RegisterCompanyActivity.this, 5))))
                                            .error(R.mipmap.ic_credit_cover))
                                    .into(ivCredit);
                            if(tvCredit.getVisibility() == View.GONE){
                                tvCredit.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 3) {
                            // Same handling again for the layout slot; a later upload for any
                            // single slot overwrites its stored path and preview.
                            layoutStr = url.get(0);
                            Glide.with(RegisterCompanyActivity.this)
                                    .load(uriLayout)
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(HYDisplayUtils.dp2px(RegisterCompanyActivity.this, 5))))
                                            .error(R.mipmap.ic_layout_cover))
                                    .into(ivLayout);
                            if(tvLayout.getVisibility() == View.GONE){
                                tvLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 4) {//单位照片
                            // The grid shows the compressed local file while photoList keeps the
                            // server path; appending both together keeps their indexes aligned for
                            // the delete listener.
                            imgList.add(Uri.fromFile(files.get(0)));
                            photoList.add(url.get(0));
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // No extra handling is added; failures are left to the base subscriber,
                        // and the slot keeps any earlier path.
                        super.onError(e);
                    }

                });
    }

    private Map<Integer, Uri> uriMap = new HashMap<>();
    /**
     * Server paths of the single photo slots, empty until that slot's upload succeeds; submit
     * requires only doorStr and sends the other two even when empty.
     */
    private String doorStr = "";
    private String creditStr = "";
    private String layoutStr = "";
    /** Stored paths of the grid's photos, in grid order, sent as the unit's photo list. */
    private List<String> photoList = new ArrayList<>();


}
