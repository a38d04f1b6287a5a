/*
 * Lets a user edit a place record passed in through the launching Intent: the form is filled from
 * it, and photos, a map pick and license or ID card scans can change it before submission. Saved
 * photo URLs are kept in urls and new camera photos in imgs; the pager, the dot strip and delPic
 * all number photos with urls first and imgs after, and index marks the highlighted dot.
 * Submitting checks the form, builds HttpParams, compresses new photos off the main thread,
 * uploads them when there are any, then posts the merged photo list with the other fields to the
 * edit endpoint. On success the activity returns RESULT_OK and finishes.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.body.UIProgressResponseCallBack;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.model.HttpParams;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.AdPagerAdapter;
import com.solvelor.smartpeace.gathersx.adapter.CommonViewHolder;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.CompanyInfoEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.SimpleCoodinates;
import com.solvelor.smartpeace.gathersx.tools.HYAppUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYScanUtils;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kernal.businesslicense.entity.ScanLicenseEntity;

import top.zibin.luban.Luban;

public class EditCompanyActivity extends BaseActivity {

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    /**
     * Record read from the Intent in onCreate; initView dereferences it, so the caller must put it
     * under the simple class name or the activity fails on start.
     */
    private CompanyInfoEntity infoEntity;
    /**
     * Holds only the compression pipeline, so onDestroy can stop it before it calls upload on a
     * finished activity.
     */
    private CompositeDisposable mDisposable;
    /**
     * Photo URLs already saved on the server, parsed from the record's comma-joined photo field;
     * they take pager positions 0 to urls.size() - 1.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Camera photos not yet uploaded; they follow the urls in pager order, so pager position p
     * maps to imgs index p - urls.size().
     */
    private ArrayList<Uri> imgs = new ArrayList<>();
    private AdPagerAdapter pagerAdapter;
    private PointAdapter pointAdapter;
    /**
     * Base address for file upload and, below, the API host; both come from the cached login and
     * stay empty when no login is cached.
     */
    private String image_upload = "";
    private String host = "";
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_addr)
    EditText etCompanyAddr;
    @BindView(R.id.et_credit_code)
    EditText etCreditCode;
    @BindView(R.id.et_legal_person)
    EditText etLegalPerson;
    @BindView(R.id.et_legal_idno)
    EditText etLegalIdno;
    @BindView(R.id.et_legalperson_phone)
    EditText etLegalpersonPhone;
    @BindView(R.id.et_manager)
    EditText etManager;
    @BindView(R.id.et_idno)
    EditText etIdno;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.vp_pics)
    ViewPager vpPics;
    @BindView(R.id.rv_points)
    RecyclerView rvPoints;
    @BindView(R.id.rl_pics)
    RelativeLayout rlPic;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ic_scan)
    ImageView icScan;
    @BindView(R.id.ic_scan2)
    ImageView icScan2;
    @BindView(R.id.ic_scan3)
    ImageView icScan3;
    @BindView(R.id.ll_dial)
    LinearLayout llDial;
    @BindView(R.id.ll_dial2)
    LinearLayout llDial2;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    /**
     * Location sent as longitude and latitude; seeded from the record and replaced by the map
     * screen's result.
     */
    private SimpleCoodinates coodinates;
    /**
     * Request codes that onActivityResult uses to tell the license scan from the two ID card
     * scans; ID1 fills the legal person fields, ID2 the manager fields.
     */
    private static final int REQUEST_LICENCE = 10025;
    public static final int REQUEST_IDCARD_ID1 = 10018;
    public static final int REQUEST_IDCARD_ID2 = 10019;
    /**
     * Registered name sent as departmentRegistName; it starts as the record's value and a license
     * scan overwrites it with the scanned domicile.
     */
    private String domicile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views are not found.
        setContentView(R.layout.activity_edit_company);
        infoEntity = getIntent().getParcelableExtra(CompanyInfoEntity.class.getSimpleName());
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        LoginInfo info = LoginCache.getInstance().get();
        if (info != null) {
            host = info.getApi_host();
            image_upload = info.getImg_upload();
        }
        mDisposable = new CompositeDisposable();
        initView();
    }

    /**
     * Fills every field from infoEntity and wires the photo pager to the dot strip; it runs once
     * from onCreate, after the views are bound.
     */
    private void initView() {
        initBackTitle("单位信息");

        // Keeps the photo area at a 16:9 ratio of the screen width; for a 1080 px wide screen,
        // 1080 * 9 / 16 = 607 in integer math.
        rlPic.getLayoutParams().height = HYDisplayUtils.getScreenWidthPixels(this) * 9 / 16;
        etCompanyName.setText(infoEntity.getPlaceName());
        etCompanyAddr.setText(infoEntity.getPlaceAddress());
        etCreditCode.setText(infoEntity.getDepartmentOffcialCode());
        etLegalPerson.setText(infoEntity.getDepartmentLegalPerson());
        etManager.setText(infoEntity.getManageLeader());
        etIdno.setText(infoEntity.getManageLeaderIdcardNo());
        etPhone.setText(infoEntity.getManageLeaderMobilePhone());
        etLegalIdno.setText(infoEntity.getDepartmentLegalPersonIdcardNo());
        etLegalpersonPhone.setText(infoEntity.getDepartmentLegalPersonPhone());
        coodinates = new SimpleCoodinates(infoEntity.getLatitude(), infoEntity.getLongitude());

        // The photo field is a comma-joined list, for example "a.jpg,b.jpg" gives two urls and
        // "a.jpg" gives one; an empty field leaves urls empty.
        if (!TextUtils.isEmpty(infoEntity.getPhoto())) {
            if (infoEntity.getPhoto().contains(",")) {
                String[] ss = infoEntity.getPhoto().split("\\,");
                urls.addAll(Arrays.asList(ss));
            } else {
                urls.add(infoEntity.getPhoto());
            }
        }
        domicile = infoEntity.getDepartmentRegistName();
        // The pager gets the same urls and imgs lists, not copies, so later changes only need
        // notifyDataSetChanged.
        pagerAdapter = new AdPagerAdapter(this, urls, imgs);
        vpPics.setAdapter(pagerAdapter);
        rvPoints.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pointAdapter = new PointAdapter();
        rvPoints.setAdapter(pointAdapter);
        vpPics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position equal to the photo count is one past the last photo, where the dots
                // are hidden; any other position becomes the highlighted dot.
                if (position == urls.size() + imgs.size()) {
                    rvPoints.setVisibility(View.GONE);
                } else {
                    rvPoints.setVisibility(View.VISIBLE);
                    index = position;
                    pointAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * One handler for every tappable view, picked by view id; each case starts another screen or
     * checks and submits the form.
     */
    @OnClick({R.id.ll_location, R.id.iv_photo, R.id.ic_scan, R.id.btn_submit, R.id.ic_scan2, R.id.ic_scan3, R.id.ll_dial, R.id.ll_dial2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_location:
                // The current coordinates go to the map screen under "location" when known; its
                // reply comes back to onActivityResult under request code 123.
                Bundle bundle = new Bundle();
                if (coodinates != null) {
                    bundle.putSerializable("location", coodinates);
                }
                intent2ActivityForResult(MapActivity.class, bundle, 123);
                break;
            case R.id.iv_photo:
                HYImageUtils.pickImageFromCamera(this);
                break;
            case R.id.ic_scan:
                HYScanUtils.getInstance(this).scanBussinessLicense(this, REQUEST_LICENCE);
                break;
            case R.id.ic_scan2: // 法人
                HYScanUtils.getInstance(this).scanIdCard(this, REQUEST_IDCARD_ID1);
                break;
            case R.id.ic_scan3: // 负责人
                HYScanUtils.getInstance(this).scanIdCard(this, REQUEST_IDCARD_ID2);
                break;
            case R.id.btn_submit:
                getParams_2();
                break;
            case R.id.ll_dial: // 法人
                // Dialling needs a non-empty trimmed number; otherwise a toast is shown and
                // nothing else happens.
                String phone = etLegalpersonPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                HYAppUtils.dial(this, phone);
                break;
            case R.id.ll_dial2: // 负责人
                String phone2 = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone2)) {
                    showToast("请输入手机号码");
                    return;
                }
                HYAppUtils.dial(this, phone2);
                break;

        }

    }

    /**
     * Reads and trims every field and stops at the first missing required one, showing its text;
     * name, address, manager, manager ID and manager phone are required, while the credit code and
     * legal person fields may be empty.
     */
    private void getParams_2() {

        String companyName = etCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            showToast("请输入单位名称");
            return;
        }

        String companyAddr = etCompanyAddr.getText().toString().trim();
        if (TextUtils.isEmpty(companyAddr)) {
            // For most required fields the toast shows the field's hint text, so the message comes
            // from the layout.
            showToast(etCompanyAddr.getHint().toString());
            return;
        }

        String creditCode = etCreditCode.getText().toString().trim();

        String legalPerson = etLegalPerson.getText().toString().trim();


        String legalIdno = etLegalIdno.getText().toString().trim();

        String legalPersonPhone = etLegalpersonPhone.getText().toString().trim();
        String manager = etManager.getText().toString().trim();
        if (TextUtils.isEmpty(manager)) {
            showToast(etManager.getHint().toString());
            return;
        }
        String idno = etIdno.getText().toString().trim();
        if (TextUtils.isEmpty(idno)) {
            showToast(etIdno.getHint().toString());
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(etPhone.getHint().toString());
            return;
        }
        // At least one photo, old or new, is required before submitting.
        if (urls.size() == 0 && imgs.size() == 0) {
            showToast("请添加照片");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("placeName", companyName);
        params.put("departmentOffcialCode", creditCode);
        params.put("departmentLegalPerson", legalPerson);
        params.put("departmentLegalPersonIdcardNo", legalIdno);
        params.put("manageLeader", manager);
        params.put("manageLeaderIdcardNo", idno);
        params.put("manageLeaderMobilePhone", phone);
        // coodinates is read here without a null check, so it must still be set by the time the
        // form is submitted.
        params.put("longitude", String.valueOf(coodinates.getLon()));
        params.put("latitude", String.valueOf(coodinates.getLat()));
        params.put("placeAddress", companyAddr);
        params.put("departmentRegistName", domicile);
        params.put("departmentLegalPersonPhone", legalPersonPhone);
        compress(params);
    }

    /**
     * Turns each new photo Uri into a file path, compresses those files into path, and passes the
     * results with the params to upload.
     */
    public void compress(HttpParams httpParams) {
        List<String> imgPaths = new ArrayList<>();
        for (Uri uri : imgs) {
            imgPaths.add(HYImageUtils.getImageAbsolutePath19(this, uri));
        }
        // Compression runs on the io scheduler and the upload starts on the main thread. If
        // compression throws, the error is logged, shown and replaced by an empty stream, so
        // upload is never called and nothing is submitted.
        mDisposable.add(Flowable.just(imgPaths)
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Compression runs in map, so a failure here goes down the error path set
                        // up below instead of reaching upload.
                        return Luban.with(EditCompanyActivity.this)
                                .setTargetDir(path)
                                .ignoreBy(100)
                                .load(strings)
                                .get();
                    }
                }).subscribeOn(Schedulers.io())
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
                        upload(httpParams, files);
                    }
                }));
    }

    /**
     * Target folder for compressed images; built when the activity is created, before compress can
     * use it.
     */
    String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;


    /**
     * Sends the edit in one of two ways: with new files, it uploads them first and folds the
     * returned names into the photo field; without files, it joins urls alone and posts the edit
     * at once.
     */
    private void upload(final HttpParams httpParams, List<File> files) {
        // The submit button stays disabled until the request errors, completes or its dialog is
        // cancelled, so a second tap can't send a second request.
        btnSubmit.setClickable(false);
        if (files.size() > 0) {
            // Upload request with the staff id header and a fixed type; the reply is read as a
            // list of strings naming the stored files.
            EasyHttp.post(image_upload + "/fileUpload")
                    .headers("user-id", Constant.userinfo.getStaffUid())
                    .params("type", "PRINT_PLACE")
                    .timeStamp(true)
                    .addFileParams("file", files, mUIProgressResponseCallBack)
                    .execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(new TypeToken<List<String>>() {
                    }.getType()) {
                    })
                    .doOnNext(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) throws Exception {
                            Logger.json(JSON.toJSONString(strings));
                        }
                    }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.e("upload failed");

                }
            }).flatMap(new Function<List<String>, ObservableSource<Object>>() {
                @Override
                public ObservableSource<Object> apply(List<String> strings) throws Exception {
                    // Saved URLs come first, each followed by a comma, then the uploaded names
                    // with commas only between them; urls [a, b] and uploads [c] give "a,b,c".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < urls.size(); i++) {
                        stringBuilder.append(urls.get(i));
                        stringBuilder.append(",");
                    }
                    for (int i = 0; i < strings.size(); i++) {
                        stringBuilder.append(strings.get(i));
                        if (i < strings.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    httpParams.put("photo", stringBuilder.toString());
                    return EasyHttp.post(host + "/mobi/editPlace")
                            .headers("user-id", Constant.userinfo.getStaffUid())
                            .params(httpParams)
                            .timeStamp(true)
                            .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                            });
                }
            }).doOnNext(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Logger.json(JSON.toJSONString(o));
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.e("submit failed");
                }
            }).subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中..."), true, true) {
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    showToast("提交成功");
                    // RESULT_OK tells the calling screen the edit was saved.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    btnSubmit.setClickable(true);
                    showToast(e.getMessage());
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
        } else {
            // No new files: only the saved urls are joined, so urls [a, b] gives "a,b".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                stringBuilder.append(urls.get(i));
                if (i < urls.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            httpParams.put("photo", stringBuilder.toString());

            EasyHttp.post(host + "/mobi/editPlace")
                    .headers("user-id", Constant.userinfo.getStaffUid())
                    .params(httpParams)
                    .timeStamp(true)
                    .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                    })
                    .subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中...")) {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            showToast("提交成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            showToast(e.getMessage());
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
    }

    /**
     * Progress listener passed to the file upload; it takes the progress updates and does nothing
     * with them.
     */
    private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
        @Override
        public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case HYDialogUtils.REQUEST_CAMERA: // 拍照
                    // The camera result carries no data; the photo's Uri is read from
                    // HYImageUtils.imageUriFromCamera and added after the saved urls.
                    imgs.add(HYImageUtils.imageUriFromCamera);
                    pagerAdapter.notifyDataSetChanged();
                    rvPoints.setVisibility(View.VISIBLE);
                    // The dot highlight is reset to the pager's current page, as adding a photo
                    // doesn't move the pager.
                    index = vpPics.getCurrentItem();
                    pointAdapter.notifyDataSetChanged();
                    return;
                case 123:
                    if (data == null) return;
                    String addr = data.getStringExtra("addr");
                    // The map screen sends back the address text and new coordinates, which
                    // replace the address field and the location sent on submit.
                    coodinates = (SimpleCoodinates) data.getSerializableExtra("latlng");
                    etCompanyAddr.setText(addr);
                    break;
                case REQUEST_LICENCE: // 营业执照扫描
                    if (data == null) return;
                    ScanLicenseEntity entity = (ScanLicenseEntity) data.getExtras().getSerializable("license_result");
                    // A scan without a credit code changes nothing; otherwise both the credit code
                    // and the registered name are replaced.
                    if (entity == null || entity.getUnifiedSocialCreditCode() == null) {
                        return;
                    }
                    etCreditCode.setText(entity.getUnifiedSocialCreditCode());
                    domicile = entity.getDomicile();
                    break;

                case REQUEST_IDCARD_ID1: // 法人
                    if (data == null) return;
                    IdcardScanEntity legalIdcard = (IdcardScanEntity) data.getExtras().getSerializable("idcard_result");
                    // A scan with no card number shows a failure toast and leaves the legal person
                    // fields unchanged.
                    if (legalIdcard == null || TextUtils.isEmpty(legalIdcard.getCardNum())) {
                        ToastUtils.show("识别失败");
                        return;
                    }
                    etLegalIdno.setText(legalIdcard.getCardNum());
                    etLegalPerson.setText(legalIdcard.getName());
                    break;

                case REQUEST_IDCARD_ID2: // 负责人
                    if (data == null) return;
                    IdcardScanEntity managerIdcard = (IdcardScanEntity) data.getExtras().getSerializable("idcard_result");
                    // Same check for the manager scan; a read card fills the manager's ID and
                    // name.
                    if (managerIdcard == null || TextUtils.isEmpty(managerIdcard.getCardNum())) {
                        ToastUtils.show("识别失败");
                        return;
                    }
                    etIdno.setText(managerIdcard.getCardNum());
                    etManager.setText(managerIdcard.getName());
                    break;
            }
        }

    }


    /**
     * Dot strip under the pager, one dot per photo; the dot whose position equals index is drawn
     * yellow and the rest white.
     */
    private class PointAdapter extends RecyclerView.Adapter<CommonViewHolder> {

        @android.support.annotation.NonNull
        @Override
        public CommonViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
            View inflate = getLayoutInflater().inflate(R.layout.adapter_point_item, parent, false);
            return new CommonViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@android.support.annotation.NonNull CommonViewHolder holder, int position) {
            ImageView view = holder.getView(R.id.iv_point);
            if (holder.getAdapterPosition() == index) {
                view.setImageResource(R.drawable.ic_point_yellow);
            } else {
                view.setImageResource(R.drawable.ic_point_white);
            }
        }

        @Override
        public int getItemCount() {
            // The dot count always matches the number of photo pages, old and new.
            return urls.size() + imgs.size();
        }
    }

    /**
     * Highlighted dot position, set by onPageSelected and after a camera result, and read by
     * PointAdapter on every bind.
     */
    private int index = 0;

    /**
     * Opens the camera like the photo icon does; the new photo arrives through the camera case in
     * onActivityResult.
     */
    public void addPhoto() {
        HYImageUtils.pickImageFromCamera(this);
    }

    /**
     * Deletes the photo at a pager position once the user confirms, mapping it into urls or imgs;
     * with two urls and one new photo, position 2 removes imgs[0].
     */
    public void delPic(final int position) {
        HYDialogUtils.showCommonAlertDialog(this, "确定删除该照片?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (position < urls.size()) {
                    urls.remove(position);
                } else {
                    imgs.remove(position - urls.size());
                }
                // This test uses the counts after removal: the pager stays on position, which is
                // the add page when it equals the photos left (the last photo was deleted), and
                // the dots are hidden there as in onPageSelected.
                if (urls.size() + imgs.size() == 0 || position == urls.size() + imgs.size()) {
                    rvPoints.setVisibility(View.GONE);
                } else {
                    rvPoints.setVisibility(View.VISIBLE);
                    pointAdapter.notifyDataSetChanged();
                }
                pagerAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the pending compression so its callback can't start an upload after the
        // activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.clear();
        }
    }
}
