/*
 * Collects one staff member's details and submits them, either as a new record or as an edit of
 * the record passed in through the launching intent. Fields can be typed in, picked from two
 * choice dialogs, or filled from an ID card scan or a QR code lookup whose results arrive in
 * onActivityResult. Submitting validates the form and copies the values into the string fields. If
 * a new photo was picked, it is compressed on an IO thread and uploaded to the image host, and the
 * returned paths go with the add or edit request. If the server answers with error code 14001, a
 * dialog collects a code into msgCode and the same submit route runs again.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.body.UIProgressResponseCallBack;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.model.HttpParams;
import com.solvelor.hyhttp.request.PostRequest;
import com.solvelor.hyhttp.subsciber.IProgressDialog;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.dialog.AddStaffDialog;
import com.solvelor.smartpeace.gathersx.dialog.ChooseTypeDialog;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.ChooseTypeEntity;
import com.solvelor.smartpeace.gathersx.entity.JingLingEntity;
import com.solvelor.smartpeace.gathersx.entity.JobEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.StaffEntity;
import com.solvelor.smartpeace.gathersx.eventbus.MessageEvent;
import com.solvelor.smartpeace.gathersx.listener.DialogItemClick;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYAppUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYScanUtils;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;
import com.kernal.passport.sdk.entity.IdcardScanEntity;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 添加/编辑员工
 */
public class EditStaffActivity extends BaseActivity {

    /**
     * Request code for the QR scan started from ll_wangzheng; onActivityResult reads the "QRcode"
     * extra and passes it to setJinglingCode.
     */
    public static final int REQUEST_JINLING_ID = 10013;// 精灵
    /**
     * Request code shared by both ID card scan triggers (ll_idno and ic_scan), handled in the
     * REQUEST_IDCARD_ID branch of onActivityResult.
     */
    public static final int REQUEST_IDCARD_ID = 10017;// 身份证

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_takephoto)
    ImageView ivTakephoto;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_idno)
    LinearLayout llIdno;
    @BindView(R.id.et_idno)
    EditText etIdno;
    @BindView(R.id.ic_scan)
    ImageView icScan;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_dial)
    LinearLayout llDial;
    @BindView(R.id.ll_wangzheng)
    LinearLayout llWangzheng;
    @BindView(R.id.et_jobno)
    EditText etJobno;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_job)
    LinearLayout llJob;

    /**
     * Set only when the intent carries "staff_info"; when non-null, initView pre-fills the form
     * from it and the edit requests read its uid.
     */
    private StaffEntity staffEntity;

    private List<JobEntity> jobList = new ArrayList<>();

    /**
     * A value of 1 selects edit mode, both for the title and for the submit route; any other
     * value, including the default -1 when no "add_type" extra is given, takes the add path.
     */
    private int type = -1;
    /**
     * Server path of the photo already on record; in edit mode with no newly picked picture it is
     * sent back unchanged as "photo".
     */
    private String photo = "";
    private List<ChooseTypeEntity> jobs = new ArrayList<>();
    /**
     * Index-aligned with rouseIds: the entry picked at position i shows types[i] and stores
     * rouseIds[i] into staffPost.
     */
    String[] types = {"打印员", "行政人员", "其他"};
    /**
     * Post ids sent as staffPost; they match the 1, 2 and 9 values noted at the request
     * parameters.
     */
    String[] rouseIds = {"1", "2", "9"};

    /**
     * Index-aligned with resoureIds, so picking position 0 stores "0" and position 1 stores "1"
     * into gender.
     */
    String[] items = {"男", "女"};
    String[] resoureIds = {"0", "1"};
    private ChooseTypeDialog genderDialog;
    private ChooseTypeDialog typeDialog;
    private List<ChooseTypeEntity> genders = new ArrayList<>();
    /**
     * Uri of a photo picked from the album or taken with the camera; it stays null until one
     * arrives, and non-null is what routes a submit through compressImg.
     */
    private Uri uri;

    // 提交
    private String staffPost = "";
    /**
     * These fields hold the form values as captured by getParams_2; the async request builders and
     * showConfigDialog read them later instead of reading the views again.
     */
    private String realname = "";
    private String idcardNo = "";
    private String mobilePhone = "";
    private String staffNo = "";
    /**
     * Stays empty until the code dialog confirms; it is sent on every add and edit request,
     * including the first attempt.
     */
    private String msgCode = "";
    private String birthplace = "";
    /**
     * Gender as its id string ("0", "1", or whatever the stored staff gender was), not the
     * displayed text.
     */
    private String gender = "";

    /**
     * Holds the compression subscriptions so that onDestroy can drop them.
     */
    private CompositeDisposable mDisposable;
    /**
     * Target directory where Luban writes the compressed copies.
     */
    String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;

    private JobEntity jobEntity;
    private AddStaffDialog staffDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_staff);
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        // The extras are read before initView because initView branches on both type and
        // staffEntity.
        if (getIntent() != null && getIntent().hasExtra("add_type")) {
            type = getIntent().getExtras().getInt("add_type");
        }
        if (getIntent() != null && getIntent().hasExtra("staff_info")) {
            staffEntity = getIntent().getExtras().getParcelable("staff_info");
        }
        initView();
    }

    private void initView() {
        String title = "添加员工";
        if (type == 1)
            title = "编辑员工";
        initBackTitle(title);
        // The photo area height is 9/16 of the screen width and both image views are 3/4 of that
        // height wide; for a 1080 px screen, 1080*9/16 = 607 and 607*3/4 = 455 with integer
        // division.
        ViewGroup.LayoutParams layoutParams = rlPic.getLayoutParams();
        int screenWidthPixels = HYDisplayUtils.getScreenWidthPixels(this);
        int height = screenWidthPixels * 9 / 16;
        layoutParams.height = height;
        int width = height * 3 / 4;
        ViewGroup.LayoutParams vlp = ivPic.getLayoutParams();
        vlp.width = width;
        ivTakephoto.getLayoutParams().width = width;
        // Created here, before any click can start compressImg, which adds to it.
        mDisposable = new CompositeDisposable();
        // Edit mode pre-fill: the view texts and the captured fields are both set, so an unchanged
        // form resubmits the same values.
        if (staffEntity != null) {
            ivPic.setVisibility(View.VISIBLE);
            icScan.setVisibility(View.GONE);
            photo = staffEntity.getStaffPhoto();
            Log.e("照片", "initView: " + photo);
            etName.setText(staffEntity.getStaffRealname());
            idcardNo = staffEntity.getStaffIdcardNo();
            etIdno.setText(idcardNo);
            // Stored as its numeric id; for 2 the sex text is left empty, which makes getParams_2
            // demand a gender choice before submitting.
            gender = String.valueOf(staffEntity.getStaffGender());
            if (staffEntity.getStaffGender() == 2)
                tvSex.setText("");
            else
                tvSex.setText(staffEntity.getStaffGender() == 0 ? "男" : "女");
            mobilePhone = staffEntity.getStaffMobilePhone();
            staffNo = staffEntity.getStaffNo();
            birthplace = staffEntity.getStaffBirthplace();
            staffPost = String.valueOf(staffEntity.getStaffPost());
            etAddr.setText(birthplace);
            etJobno.setText(staffNo);
            etPhone.setText(mobilePhone);
            tvJob.setText(staffEntity.getStaffPostName());
            // The existing photo replaces the take-photo placeholder, and the default avatar is
            // shown if the image fails to load.
            ivTakephoto.setVisibility(View.GONE);
            Glide.with(this).load(HYStringUtils.getImgUrl(staffEntity.getStaffPhoto()))
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.ic_defult_avatar)).into(ivPic);
        } else {
            ivTakephoto.setImageResource(R.drawable.ic_takephoto);
        }
        // Dialing uses whatever is currently typed in the phone field, not the stored mobilePhone.
        llDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                HYAppUtils.dial(mContext, phone);
            }
        });
    }

    /**
     * Both ID card triggers start the same scan, and both photo views open the same image pick
     * dialog, whose outcome is handled in onActivityResult under the HYDialogUtils request codes.
     */
    @OnClick({R.id.btn_submit, R.id.ic_scan, R.id.ll_idno, R.id.ll_wangzheng, R.id.ll_job, R.id.tv_sex, R.id.iv_pic, R.id.iv_takephoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wangzheng:
                HYScanUtils.getInstance(this).scanQrCode(this, REQUEST_JINLING_ID, 1);
                break;
            case R.id.ll_idno:
                // 扫身份证
                HYScanUtils.getInstance(this).scanIdCard(this, REQUEST_IDCARD_ID);
                break;
            case R.id.ic_scan:
                // 扫身份证
                HYScanUtils.getInstance(this).scanIdCard(this, REQUEST_IDCARD_ID);
                break;
            case R.id.tv_sex:
                showGenderDialog();
                break;
            case R.id.ll_job:
                ShowJobTypeDialog();
                break;
            case R.id.btn_submit:
                getParams_2();
                break;

            case R.id.iv_pic:
                HYDialogUtils.showImagePickDialog(this, 1);
                break;

            case R.id.iv_takephoto:
                HYDialogUtils.showImagePickDialog(this, 1);
                break;
        }
    }

    // 打印员/行政人员
    private void ShowJobTypeDialog() {
        // The list is built only on first use and the dialog is created once and reused, so later
        // opens keep the same entries and listener.
        if (jobs.size() == 0) {
            for (int i = 0; i < types.length; i++) {
                ChooseTypeEntity chooseTypeEntity = new ChooseTypeEntity();
                chooseTypeEntity.setName(types[i]);
                chooseTypeEntity.setSourceId(rouseIds[i]);
                jobs.add(chooseTypeEntity);
            }
        }
        if (typeDialog == null) {
            typeDialog = ChooseTypeDialog.newInstance(true, new ChooseTypeDialog.OnDialogCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    },
                    new DialogItemClick() {
                        @Override
                        public void OnItemClick(int position) {
                            // The position indexes jobs, which keeps the same order as types and
                            // rouseIds.
                            ChooseTypeEntity chooseTypeEntity = jobs.get(position);
                            tvJob.setText(chooseTypeEntity.getName());
                            staffPost = chooseTypeEntity.getSourceId();
                        }
                    });
            Bundle bundle = new Bundle();
            bundle.putSerializable("jobs_type", (Serializable) jobs);
            typeDialog.setArguments(bundle);
            typeDialog.setType(0);
        }
        typeDialog.show(getSupportFragmentManager(), "jobs_dilog");
        // The title is set after show on each call, including calls that reuse the dialog.
        typeDialog.setTitle(0);
    }

    // 选择性别
    private void showGenderDialog() {
        // Same lazy build-once pattern as the job dialog; the list also goes under the "jobs_type"
        // key, with setType(1) set on this dialog.
        if (genders.size() == 0) {
            for (int i = 0; i < items.length; i++) {
                ChooseTypeEntity chooseTypeEntity = new ChooseTypeEntity();
                chooseTypeEntity.setName(items[i]);
                chooseTypeEntity.setSourceId(resoureIds[i]);
                genders.add(chooseTypeEntity);
            }
        }
        if (genderDialog == null) {
            genderDialog = ChooseTypeDialog.newInstance(true, new ChooseTypeDialog.OnDialogCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    },
                    new DialogItemClick() {
                        @Override
                        public void OnItemClick(int position) {
                            ChooseTypeEntity chooseTypeEntity = genders.get(position);
                            tvSex.setText(chooseTypeEntity.getName());
                            gender = chooseTypeEntity.getSourceId();
                        }
                    });
            Bundle bundle = new Bundle();
            bundle.putSerializable("jobs_type", (Serializable) genders);
            genderDialog.setArguments(bundle);
            genderDialog.setType(1);
        }
        genderDialog.show(getSupportFragmentManager(), "gender_dilog");
    }


    /**
     * Checks name, gender text, ID number and phone in that order, and stops with a toast at the
     * first empty one, using the field's hint as the message for the text fields. Staff number and
     * birthplace are captured but may be empty. The route then follows mode and photo: edit with a
     * new photo or add → compressImg; edit without a new photo but with an existing one →
     * editStaff(null); no photo available at all → toast.
     */
    private void getParams_2() {
        realname = etName.getText().toString().trim();
        if (TextUtils.isEmpty(realname)) {
            showToast(etName.getHint().toString());
            return;
        }
        String salectGender = tvSex.getText().toString().trim();
        if (TextUtils.isEmpty(salectGender)) {
            showToast("请选择性别");
            return;
        }
        idcardNo = etIdno.getText().toString().trim();
        if (TextUtils.isEmpty(idcardNo)) {
            showToast(etIdno.getHint().toString());
            return;
        }
        mobilePhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            showToast(etPhone.getHint().toString());
            return;
        }
        staffNo = etJobno.getText().toString().trim();
        String job = tvJob.getText().toString().trim();

        birthplace = etAddr.getText().toString().trim();


        // The double-click guard comes after validation, so a quick second tap on an invalid form
        // still shows the validation toast.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (type == 1) {// 编辑
            // Edit mode accepts either the stored photo path or a newly picked uri.
            if (TextUtils.isEmpty(photo) && uri == null) {
                showToast("请添加照片");
                return;
            }
            if (uri != null) {
                compressImg();
            } else {
                editStaff(null);
            }
        } else {
            // Add mode has no stored photo, so a newly picked picture is required.
            if (uri == null) {
                showToast("请添加照片");
                return;
            }
            compressImg();
        }
    }


    /**
     * 编辑员工
     */
    private void editStaff(List<File> files) {
        // Without cached login info or Constant.userinfo this returns without a message, and the
        // button stays clickable.
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null || Constant.userinfo == null) {
            return;
        }
        // Disabled so that repeated taps cannot start parallel submits; the error, complete and
        // cancel callbacks turn it back on.
        btnSubmit.setClickable(false);
        // With files, the upload runs first and flatMap builds the edit request only after the
        // upload emits the returned image paths.
        if (files != null && files.size() != 0) {
            // The anonymous TypeToken subclass captures List<String> at runtime so CallClazzProxy
            // can parse the upload response data.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            PostRequest request = EasyHttp.post(loginInfo.getImg_upload() + "/fileUpload")
                    .headers("user-id", Constant.userinfo.getStaffUid())
                    .params("type", "PRINT_PLACE")
                    .timeStamp(true);
            // Upload progress goes to mUIProgressResponseCallBack, whose progress handler does
            // nothing.
            request.addFileParams("file", files, mUIProgressResponseCallBack);
            request.execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(listType) {
            }).flatMap(new Function<List<String>, ObservableSource<Object>>() {
                @Override
                public ObservableSource<Object> apply(List<String> imgLists) throws Exception {
                    HttpParams params = new HttpParams();
                    // The uid comes from the staff passed in at launch and identifies the record
                    // being edited.
                    params.put("uid", String.valueOf(staffEntity.getStaffUid()));
                    params.put("realname", realname);
                    params.put("gender", gender);// 性别（0男 1女 2未知）
                    params.put("idcardNo", idcardNo);
                    params.put("mobilePhone", mobilePhone);// 手机号
                    params.put("staffNo", staffNo);// 工号
                    params.put("staffPost", staffPost);// 职位（1 打印员  2 行政人员 9 其他）
                    params.put("birthplace", birthplace);
                    params.put("msgCode", msgCode);
                    // The returned paths are comma-joined: ["a.jpg", "b.jpg"] becomes
                    // "a.jpg,b.jpg", and a single upload gives just its one path.
                    params.put("photo", TextUtils.join(",", imgLists));
                    PostRequest request = EasyHttp.post(loginInfo.getApi_host() + "/mobi/editStaff")
                            .headers("user-id", Constant.userinfo.getStaffUid())
                            .params(params)
                            .timeStamp(true);
                    return request.execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                    });
                }
            }).subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中...")) {
                // On success, an event with StaffManageActivity.REQUEST_EDIT is posted, RESULT_OK
                // is set and the screen closes.
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    showToast("提交成功");
                    EventBus.getDefault().post(new MessageEvent(StaffManageActivity.REQUEST_EDIT, ""));

                    setResult(RESULT_OK);
                    EditStaffActivity.this.finish();
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // Error code 14001 opens the code dialog instead of a toast, and confirming
                    // that dialog resubmits along the same route.
                    if (e.getCode() == 14001) {
                        showConfigDialog();
                    } else {
                        showToast(e.getMessage());
                    }
                    btnSubmit.setClickable(true);
                }

                @Override
                public void onComplete() {
                    // Re-enabling here as well covers a stream that completes without an error.
                    super.onComplete();
                    btnSubmit.setClickable(true);
                }

                @Override
                public void onCancelProgress() {
                    super.onCancelProgress();
                    btnSubmit.setClickable(true);
                }
            });
        } else {
            // Without files, the edit goes out directly and resends the stored photo path.
            HttpParams params = new HttpParams();
            params.put("uid", String.valueOf(staffEntity.getStaffUid()));
            params.put("realname", realname);
            params.put("gender", gender);// 性别
            params.put("idcardNo", idcardNo);
            params.put("mobilePhone", mobilePhone);
            params.put("staffNo", staffNo);// 工号
            params.put("staffPost", staffPost);// 职位（1 打印员  2 行政人员 9 其他）
            params.put("birthplace", birthplace);
            params.put("msgCode", msgCode);
            params.put("photo", photo);
            PostRequest request = EasyHttp.post(loginInfo.getApi_host() + "/mobi/editStaff")
                    .headers("user-id", Constant.userinfo.getStaffUid())
                    .params(params)
                    .timeStamp(true);
            request.execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
            }).subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中...")) {
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    showToast("提交成功");
                    EventBus.getDefault().post(new MessageEvent(StaffManageActivity.REQUEST_EDIT, ""));
                    setResult(RESULT_OK);
                    EditStaffActivity.this.finish();
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    if (e.getCode() == 14001) {
                        showConfigDialog();
                    } else {
                        // This branch shows the error through ToastUtils directly, whereas the
                        // other branches use showToast.
                        ToastUtils.show(e.getMessage());
                    }
                    btnSubmit.setClickable(true);
                }

                // Cancelling the progress dialog re-enables the button; this subscriber has no
                // onComplete override.
                @Override
                public void onCancelProgress() {
                    super.onCancelProgress();
                    btnSubmit.setClickable(true);
                }
            });
        }
    }

    /**
     * A new dialog is built on each call and seeded with the captured name, ID number and phone.
     * On confirm, the code is stored in msgCode and submission restarts: without a new photo it
     * calls editStaff(null) or upload(null) depending on mode, and with one it compresses again.
     */
    private void showConfigDialog() {
        staffDialog = AddStaffDialog.newInstance(false, new AddStaffDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        staffDialog.setOnDialogConfiglListener(new AddStaffDialog.OnDialogConfiglListener() {
            @Override
            public void onConfig(String code) {
                msgCode = code;
                if (uri == null) {
                    if (type == 1)
                        editStaff(null);
                    else
                        upload(null);
                } else {
                    compressImg();
                }
            }
        });
        // The argument keys "name", "idcard" and "phone" carry the values captured by the last
        // getParams_2 run.
        Bundle bundle = new Bundle();
        bundle.putString("name", realname);
        bundle.putString("idcard", idcardNo);
        bundle.putString("phone", mobilePhone);
        staffDialog.setArguments(bundle);
        staffDialog.show(getSupportFragmentManager(), "add_staff");
        // The code-click listener is attached after show and does nothing.
        staffDialog.setOnDialogCodeListener(new AddStaffDialog.OnDialogCodeListener() {
            @Override
            public void onCodeClick() {

            }
        });
    }

    /**
     * getStringList runs on the calling thread when just() is built; only the Luban compression
     * runs on the IO scheduler. Luban skips compressing files under the ignoreBy threshold of 100,
     * which it counts in kilobytes. A failure shows a toast on the main thread, and the error is
     * then replaced by an empty stream, so no submit follows.
     */
    private void compressImg() {
        mDisposable.add(Flowable.just(getStringList())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(EditStaffActivity.this).
                                setTargetDir(path).ignoreBy(100).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, throwable.getMessage());
                        showToast("图片压缩失败");
                    }
                }).onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        Log.e("压缩后的图片", "accept: " + files.size());
                        // Hands the compressed files to the path matching the mode: 1 edits,
                        // anything else adds.
                        if (type == 1) // 编辑上传
                            editStaff(files);
                        else // 上传
                            upload(files);
                    }
                }));
    }

    /**
     * Returns a one-element list holding the absolute file path resolved from uri.
     */
    public List<String> getStringList() {
        List<String> list = new ArrayList<>();
        list.add(HYImageUtils.getImageAbsolutePath19(this, uri));
        return list;
    }

    // 提交
    private void upload(List<File> files) {
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null || Constant.userinfo == null) {
            return;
        }
        btnSubmit.setClickable(false);
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // The upload goes to the image host from the login info, while the add request goes to its
        // api host.
        PostRequest request = EasyHttp.post(loginInfo.getImg_upload() + "/fileUpload")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("type", "USER")
                .timeStamp(true);
        request.addFileParams("file", files, mUIProgressResponseCallBack);
        request.execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(listType) {
        }).flatMap(new Function<List<String>, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(List<String> imgLists) throws Exception {
                HttpParams params = new HttpParams();
                params.put("realname", realname);
                params.put("gender", gender);// 性别
                params.put("idcardNo", idcardNo);
                params.put("mobilePhone", mobilePhone);
                params.put("staffNo", staffNo);// 工号
                params.put("staffPost", staffPost);// 职位（1 打印员  2 行政人员 9 其他）
                params.put("birthplace", birthplace);
                params.put("msgCode", msgCode);
                // The same comma join as in the edit path: each returned upload path, separated by
                // commas.
                params.put("photo", TextUtils.join(",", imgLists));
                PostRequest request = EasyHttp.post(loginInfo.getApi_host() + "/mobi/addStaff")
                        .headers("user-id", Constant.userinfo.getStaffUid())
                        .params(params)
                        .timeStamp(true);
                return request.execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                });
            }
        }).subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中...")) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                showToast("提交成功");
                setResult(RESULT_OK);
                EditStaffActivity.this.finish();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // As in the edit path, error code 14001 leads to showConfigDialog, which resubmits
                // through upload after a code is entered.
                if (e.getCode() == 14001) {
                    showConfigDialog();
                } else {
                    showToast(e.getMessage());
                }
                btnSubmit.setClickable(true);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                btnSubmit.setClickable(true);
            }

            @Override
            public void onCancelProgress() {
                super.onCancelProgress();
                btnSubmit.setClickable(true);
            }
        });
    }

    /**
     * Any result other than RESULT_OK is dropped before the switch, for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case HYDialogUtils.REQUEST_ALBUM:
                // 选择照片
                if (resultCode == RESULT_OK) {
                    // The album result carries paths under "files"; only the first is used, and an
                    // empty or missing list leaves the current photo in place.
                    ArrayList<String> strings = data.getStringArrayListExtra("files");
                    Logger.d(data.toString());
                    if (strings == null || strings.size() == 0) {
                        return;
                    }
                    // Setting uri here is what makes the next submit compress and upload this
                    // picture.
                    uri = Uri.fromFile(new File(strings.get(0)));
                    if (ivTakephoto.getVisibility() == View.VISIBLE)
                        ivTakephoto.setVisibility(View.GONE);
                    ivPic.setVisibility(View.VISIBLE);
                    Glide.with(this).load(uri).into(ivPic);

                }
                break;

            case HYDialogUtils.REQUEST_CAMERA:
                // 拍照
                if (resultCode == RESULT_OK) {
                    if (ivTakephoto.getVisibility() == View.VISIBLE)
                        ivTakephoto.setVisibility(View.GONE);
                    ivPic.setVisibility(View.VISIBLE);
                    // The camera result brings no path in the intent; the uri is read from the
                    // static HYImageUtils.imageUriFromCamera.
                    uri = HYImageUtils.imageUriFromCamera;
                    Glide.with(this).load(uri).into(ivPic);
                }
                break;

            case REQUEST_IDCARD_ID:
                // 身份证识别
                if (data == null) {
                    return;
                } else {
                    Bundle b = data.getExtras();
                    // The scan result comes back as a serializable under "idcard_result"; a null
                    // result or an empty ID number only shows a toast.
                    IdcardScanEntity scanResult = (IdcardScanEntity) b.getSerializable("idcard_result");
                    if (scanResult == null) {
                        ToastUtils.show("识别失败");
                        return;
                    }
                    String idCard = scanResult.getCardNum(); // 获取扫描结果对象中的身份证号
                    if (TextUtils.isEmpty(idCard)) {
                        ToastUtils.show("识别失败");
                        return;
                    }

                    etIdno.setText(scanResult.getCardNum());
                    etName.setText(scanResult.getName());
                    etAddr.setText(scanResult.getAddress());
                    tvSex.setText(scanResult.getGender());
                    // The gender id is "0" only when the scanned text equals "男"; any other text
                    // maps to "1".
                    gender = scanResult.getGender().equals("男") ? "0" : "1";
                }

                break;

            case REQUEST_JINLING_ID:
                // 精灵识别
                if (data == null) {
                    return;
                } else {
                    Bundle b = data.getExtras();
                    // The scanned text under "QRcode" is passed unchanged to the lookup.
                    String jingLingCode = b.getString("QRcode");
                    setJinglingCode(jingLingCode);
                }
                break;
        }
    }

    /**
     * Used only by the lookup in setJinglingCode; each getDialog call builds a new ProgressDialog.
     */
    IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("请求中...");
            return progressDialog;
        }
    };

    private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
        @Override
        public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {

        }
    };

    /**
     * Posts the code to the qrcode host from the login info, with no user-id header and no change
     * to the submit button. A successful reply fills the ID number, name, address and sex like a
     * card scan, and an error shows its message as a toast.
     */
    public void setJinglingCode(String jinglingCode) {
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            return;
        }
        PostRequest postRequest = EasyHttp.post(loginInfo.getQrcode() + "/license/queryInfoByQrcode")
                .params("code", jinglingCode).timeStamp(true);
        postRequest.execute(new CallClazzProxy<BaseResponse<JingLingEntity>, JingLingEntity>(JingLingEntity.class) {
        }).subscribe(new ProgressSubscriber<JingLingEntity>(this, mProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                showToast(e.getMessage());
            }

            @Override
            public void onNext(JingLingEntity jingLingEntity) {
                super.onNext(jingLingEntity);
                etIdno.setText(jingLingEntity.getCardIdentity());
                etName.setText(jingLingEntity.getNickName());
                etAddr.setText(jingLingEntity.getAddress());
                tvSex.setText(jingLingEntity.getSex());
                // Same mapping as the card scan: "男" gives "0", and any other sex text gives "1".
                gender = jingLingEntity.getSex().equals("男") ? "0" : "1";
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A compression still running is dropped, so no submit starts for a screen that is gone.
        mDisposable.clear();
    }
}
