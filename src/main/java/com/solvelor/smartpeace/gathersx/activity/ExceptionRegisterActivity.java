/*
 * Records a customer sale. The user supplies an ID number (typed, or filled in by an ID-card
 * scan), a name, a goods item picked from a server list, a count and an optional photo, and the
 * record is posted to the salesRegister endpoint. Clicks arrive in onViewClicked; the goods list
 * is fetched once, cached in goodsData, and the chosen item's id is kept in goodsId. Without a
 * photo, sumbit posts at once; with one, the flow runs compress, then upload, which sends the file
 * and then the registration carrying the returned strings. Scan, album and camera results return
 * through onActivityResult.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.body.UIProgressResponseCallBack;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.request.PostRequest;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.GlideApp;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.dialog.GoodsChooseDialog;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.GoodsEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.listener.DialogItemClick;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYScanUtils;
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

import top.zibin.luban.Luban;

/**
 * 实名登记
 */
public class ExceptionRegisterActivity extends BaseActivity {


    /**
     * These views are filled by ButterKnife.bind in onCreate and nulled by unbinder.unbind in
     * onDestroy; etGoodsName is a TextView whose text is set by the goods dialog callback.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_goods_name)
    TextView etGoodsName;
    @BindView(R.id.et_goods_count)
    EditText etGoodsCount;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;

    /**
     * Request code passed to the ID-card scanner; onActivityResult switches on it to recognise the
     * scan result.
     */
    private final int REQUEST_IDCARD_ID = 10542;

    /**
     * Form values captured at submit time; upload reads these fields instead of taking parameters,
     * so they must already hold the values validated in onViewClicked. goodsId is written only by
     * the goods dialog callback and stays empty until an item is picked.
     */
    private String idCard = "";
    private String realName = "";
    private String goodsName = "";
    private String goodsCount = "";
    private String goodsId = "";

    private Unbinder unbinder;
    /**
     * Most recent image picked from the album or taken with the camera.
     */
    private Uri uri;
    /**
     * Target directory for the Luban-compressed images.
     */
    String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;


    /**
     * Progress callback required by addFileParams; its body is empty, so upload progress is shown
     * only through the ProgressSubscriber dialog.
     */
    private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
        @Override
        public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
        }
    };
    /**
     * Holds the compression pipeline so onDestroy can clear it; it is created in initView, so it
     * exists only after onCreate has run.
     */
    private CompositeDisposable mDisposable;

    /**
     * Holds at most one image, because both the album and the camera branch clear it before
     * adding, so upload sends a single file.
     */
    private List<Uri> imgList = new ArrayList<>();
    /**
     * Cached goods list; while it is empty, a tap on the goods row calls getGoodsList instead of
     * opening the dialog straight away.
     */
    private List<GoodsEntity> goodsData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_register);
        // Binding must come before initView, which passes rlTitlebar to initNoTitleBarTransparent.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initBackTitle("实名销售登记");
        initNoTitleBarTransparent(rlTitlebar);
        mDisposable = new CompositeDisposable();
    }

    /**
     * For submit, the four inputs are checked in order and the first empty one stops the check
     * with its own toast; for example, an empty ID number with every other field filled shows only
     * the ID prompt. The submit, scan and photo branches are guarded by isFastDoubleClick, but the
     * goods row is not.
     */
    @OnClick({R.id.btn_sumbit, R.id.btn_idcard, R.id.iv_add_pic, R.id.ll_goods_name})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_sumbit:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // trim makes input consisting only of spaces count as empty.
                idCard = etIdcard.getText().toString().trim();
                realName = etRealName.getText().toString().trim();
                goodsName = etGoodsName.getText().toString().trim();
                goodsCount = etGoodsCount.getText().toString().trim();

                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.show("请输入顾客公民身份号码或扫描证件");
                    return;
                }
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show("请输入顾客姓名");
                    return;
                }
                if (TextUtils.isEmpty(goodsName)) {
                    ToastUtils.show("请选择物品名称");
                    return;
                }
                if (TextUtils.isEmpty(goodsCount)) {
                    ToastUtils.show("请输入物品数量");
                    return;
                }
                sumbit(idCard, realName, goodsName, goodsCount);
                break;
            case R.id.btn_idcard:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HYScanUtils.getInstance(this).scanIdCard(this, REQUEST_IDCARD_ID);
                break;
            case R.id.iv_add_pic:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HYDialogUtils.showImagePickDialog(this, 1);
                break;
            case R.id.ll_goods_name:
                //物品数据
                if (goodsData.size() == 0) {
                    // getGoodsList opens the dialog itself once non-empty data arrives, so either
                    // branch ends with the dialog shown when goods exist.
                    getGoodsList();
                } else {
                    showGoodsDialog();
                }
                break;
        }
    }


    /**
     * Takes the host from the cached login, and a null login aborts with a toast. With no image it
     * posts the registration directly with an empty goodsPhoto; otherwise it hands off to
     * compress, after which the values reach the request through the fields, not these parameters.
     */
    private void sumbit(String idCard, String realName, String goodsName, String goodsCount) {


        LoginInfo info = LoginCache.getInstance().get();
        if (info == null) {
            ToastUtils.show("提交失败");
            return;
        }

        if (imgList.size() == 0) {
            // On success the activity shows a toast and finishes; on failure the base handler runs
            // first and then the error message is shown as a toast.
            EasyHttp.post(info.getApi_host() + "/mobi/salesRegister")
                    .timeStamp(true)
                    .headers("user-id", Constant.userinfo.getStaffUid())
                    .params("buyerIdcardNo", idCard)
                    .params("buyerName", realName)
                    .params("goodsId", goodsId)
                    .params("goodsNumber", goodsCount)
                    .params("goodsPhoto", "")
                    .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {

                    }).subscribe(new ProgressSubscriber<Object>(this,
                    showProgressDialog(this, "提交中..."), true, true) {


                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    ToastUtils.show("登记成功");
                    finish();
                }


                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    ToastUtils.show(e.getMessage());
                }

            });
        } else {

            compress();
        }

    }


    /**
     * Turns the image URIs into file paths, compresses them with Luban on an io thread, and
     * delivers the files to upload on the main thread; Luban's ignoreBy(100) returns files under
     * 100 KB without compressing them.
     */
    private void compress() {
        // getStringList runs at once on the calling thread, because Flowable.just takes an already
        // computed value; only the map step runs on the io scheduler.
        mDisposable.add(Flowable.just(getStringList(imgList))
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        return Luban.with(mContext)
                                .setTargetDir(path)
                                .ignoreBy(100)
                                .load(strings)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.show("图片压缩失败");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        Log.e("压缩后的图片", "accept: " + files.size());
                        upload(files);
                    }
                })
        );
    }


    /**
     * Chains two requests with flatMap: the file upload returns a list of strings, which are
     * joined with commas into goodsPhoto for the registration post, so ["a", "b"] becomes "a,b".
     * If the upload fails, the registration is skipped, and the one subscriber reports either
     * outcome.
     */
    private void upload(final List<File> pics) {
        final LoginInfo loginCache = LoginCache.getInstance().get();
        if (loginCache == null) {
            ToastUtils.show("提交失败");
            return;
        }
        // The file goes to the img_upload host, while the registration goes to api_host; both come
        // from the same cached login.
        EasyHttp.post(loginCache.getImg_upload() + "/fileUpload")
                .headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
                .params("type","PRINT_REGISTER")
                .timeStamp(true)
                .addFileParams("file", pics, mUIProgressResponseCallBack)
                .execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(new TypeToken<List<String>>() {
                }.getType()) {
                }).flatMap(strings ->
                EasyHttp.
                        post(loginCache.getApi_host() + "/mobi/salesRegister")
                        .timeStamp(true)
                        .headers("user-id", Constant.userinfo.getStaffUid())
                        .params("buyerIdcardNo", idCard)
                        .params("buyerName", realName)
                        .params("goodsId", goodsId)
                        .params("goodsNumber", goodsCount)
                        .params("goodsPhoto", TextUtils.join(",", strings))
                        .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                        })
        ).subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中..."), true, false) {


            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastUtils.show("登记成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onCancelProgress() {
                super.onCancelProgress();

            }
        });

    }

    /**
     * 图片的本地全路径
     */
    public List<String> getStringList(List<Uri> imgList) {
        List<String> beanList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            beanList.add(HYImageUtils.getImageAbsolutePath19(this, imgList.get(i)));
        }
        return beanList;
    }

    /**
     * 获取物品数据
     */
    private void getGoodsList() {

        LoginInfo info = LoginCache.getInstance().get();
        if (info == null) {
            ToastUtils.show("获取失败");
            return;
        }

        EasyHttp.post(info.getApi_host() + "/mobi/goodsList")
                .timeStamp(true)
                .headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
                .params("placeType", String.valueOf(Constant.userinfo.getPlaceType()))
                .execute(new CallClazzProxy<BaseResponse<List<GoodsEntity>>, List<GoodsEntity>>(new TypeToken<List<GoodsEntity>>() {
                }.getType()) {
                })

                .subscribe(new ProgressSubscriber<List<GoodsEntity>>(this,
                        showProgressDialog(this, "提交中..."), true, false) {


                    @Override
                    public void onNext(List<GoodsEntity> entities) {
                        super.onNext(entities);

                        if (entities == null || entities.size() == 0) {
                            return;
                        }


                        goodsData.clear();
                        goodsData.addAll(entities);
                        showGoodsDialog();

                    }


                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                });
    }


    /**
     * 显示物品选择对话框
     */
    private void showGoodsDialog() {
        GoodsChooseDialog dialog = GoodsChooseDialog.newInstance(true, new GoodsChooseDialog.OnDialogCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, new DialogItemClick() {
                    @Override
                    public void OnItemClick(int position) {
                        GoodsEntity bean = goodsData.get(position);
                        goodsId = String.valueOf(bean.getGoodsId());
                        etGoodsName.setText(bean.getGoodsName());
                    }
                }
        );

        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsData", (Serializable) goodsData);
        bundle.putString("goodsId", goodsId);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "GoodsChooseDialog");
    }


    /**
     * Results other than RESULT_OK are ignored. The scan case fills only etIdcard, from the card
     * number; the album and camera cases replace imgList with one URI and preview it in ivAddPic.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_IDCARD_ID:
                if (data == null) {
                    return;
                }

                IdcardScanEntity idcardResult = (IdcardScanEntity) data.getExtras().getSerializable("idcard_result");

                if (null == idcardResult
                        || TextUtils.isEmpty(idcardResult.getCardNum())) {
                    ToastUtils.show("识别失败");
                    return;
                }


                etIdcard.setText(idcardResult.getCardNum());
                break;
            // 相册选图
            case HYDialogUtils.REQUEST_ALBUM:
                ArrayList<String> paths = data.getStringArrayListExtra("files");
                if (paths == null || paths.size() == 0) {
                    return;
                }
                // Only the first returned path is used, even if the picker returned several.
                uri = Uri.fromFile(new File(paths.get(0)));
                imgList.clear();
                imgList.add(uri);
                GlideApp.with(this).load(uri).centerCrop().into(ivAddPic);
                break;
            // 相机拍照
            case HYDialogUtils.REQUEST_CAMERA:
                // The camera image is read from the static HYImageUtils.imageUriFromCamera rather
                // than from the result intent, so this case does not use data.
                uri = HYImageUtils.imageUriFromCamera;
                imgList.clear();
                imgList.add(uri);

                GlideApp.with(this).load(uri).centerCrop().into(ivAddPic);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and detaches their click listeners once the activity is
        // destroyed, and drops a compression still running.
        unbinder.unbind();
        mDisposable.clear();
    }
}
