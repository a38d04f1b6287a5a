/*
 * Lets the user write a clue report, optionally attach one photo from the camera or album, and
 * submit it. With no photo, the text goes straight to /mobi/clueReport with an empty photos value.
 * With a photo, its path is resolved, the image is compressed with Luban and uploaded to
 * /fileUpload, and the returned strings are joined into the photos value of the same report call.
 * LoginCache supplies both hosts, and Constant.userinfo supplies the user-id header. A successful
 * submit shows a toast and closes the screen.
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
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;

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
import java.util.List;

import top.zibin.luban.Luban;

public class ClueReportActivity extends BaseActivity {
    @BindView(R.id.et_clue_content)
    EditText etClueContent;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;

    /**
     * Set in onViewClicked before sumbit runs; upload's flatMap reads this field, not a parameter,
     * so the text must be stored here before the photo path starts.
     */
    private String clueContent = "";
    private Unbinder unbinder;
    private Uri uri;          //存储拍照或选择的图片路径
    private final int RepresentCode = 10542;
    /**
     * Created in initView and holding the compression subscription, which onDestroy clears.
     */
    private CompositeDisposable mDisposable;

    /**
     * Target directory where Luban writes the compressed copies.
     */
    String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;
    /**
     * addFileParams needs a progress callback; this one leaves progress unused.
     */
    private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
        @Override
        public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {

        }
    };
    /**
     * Holds at most one uri, because each picker result clears the list before adding; an empty
     * list means a text-only submit.
     */
    private List<Uri> imgList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_report);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initBackTitle("线索反映");
        initNoTitleBarTransparent(rlTitlebar);

        mDisposable = new CompositeDisposable();
    }

    /**
     * Both clicks drop rapid repeats through isFastDoubleClick, on top of the binding's own
     * debouncing.
     */
    @OnClick({R.id.iv_add_pic, R.id.btn_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens the camera-or-album picker; the chosen image comes back through
                // onActivityResult.
                HYDialogUtils.showImagePickDialog(this, 1);
                break;
            case R.id.btn_sumbit:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Trimmed, so input made only of spaces counts as empty and is rejected with a
                // toast.
                clueContent = etClueContent.getText().toString().trim();
                if (TextUtils.isEmpty(clueContent)) {
                    ToastUtils.show("请输入反映内容");
                    return;
                }
                sumbit(clueContent);

                break;


        }
    }

    /**
     * Stops with a failure toast when no login is cached, because both endpoints take their host
     * from it.
     */
    private void sumbit(String clueContent) {
        LoginInfo loginCache = LoginCache.getInstance().get();
        if (loginCache == null) {
            ToastUtils.show("提交失败");
            return;
        }
        // Without a photo the report is sent at once; otherwise it waits for the compress and
        // upload chain.
        if (imgList.size() == 0) {
            EasyHttp.post(loginCache.getApi_host() + "/mobi/clueReport")
                    .timeStamp(true)
                    .headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
                    .params("content", clueContent)
                    .params("photos", "")
                    .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                    }).subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中..."), true, true) {
                // Any response that CallClazzProxy lets through counts as success; the Object body
                // is ignored.
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    ToastUtils.show("提交成功");
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    ToastUtils.show(e.getMessage());
                }
            });

        } else {
            // Returns at once; the report is sent later from upload, after compression finishes.
            compress();
        }
    }

    /**
     * Flowable.just takes its value eagerly, so getStringList resolves the paths on the calling
     * thread before the work moves to the io scheduler.
     */
    private void compress() {

        // Compression runs on the io scheduler and the result is delivered on the main thread.
        // Luban leaves images under 100 KB uncompressed. A compression error is shown and ends the
        // stream with no items, so upload is never called.
        mDisposable.add(Flowable.just(getStringList(imgList))
                .subscribeOn(Schedulers.io())
                .map(list -> Luban.with(mContext)
                        .setTargetDir(path)
                        .ignoreBy(100)
                        .load(list)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastUtils.show("图片压缩失败"))
                .onErrorResumeNext(Flowable.empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        // Logs how many files came out of compression before they are uploaded.
                        Log.e("压缩后的图片", "accept: " + files.size());
                        upload(files);
                    }
                }));
    }

    /**
     * Reads the login again because upload runs later, after compression, not straight from
     * sumbit.
     */
    private void upload(List<File> files) {
        LoginInfo loginCache = LoginCache.getInstance().get();
        if (loginCache == null) {
            ToastUtils.show("提交失败");
            return;
        }
        // Chains two calls: the report request in flatMap is built only once the upload emits its
        // list of strings, so an upload error skips the report.
        EasyHttp.post(loginCache.getImg_upload() + "/fileUpload")
                .headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
                .params("type", "PRINT_REGISTER")
                .timeStamp(true)
                .addFileParams("file", files, mUIProgressResponseCallBack)
                .execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(new TypeToken<List<String>>() {
                }.getType()) {
                })
                .flatMap(new Function<List<String>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(List<String> objects) throws Exception {

                        // The returned strings are joined with commas; for example, a list of
                        // "a.jpg" and "b.jpg" becomes "a.jpg,b.jpg", and a single photo gives no
                        // comma.
                        return EasyHttp.post(loginCache.getApi_host() + "/mobi/clueReport")
                                .timeStamp(true)
                                .headers("user-id", Constant.userinfo.getStaffUid())
                                .params("content", clueContent)
                                .params("photos", TextUtils.join(",", objects))
                                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                                });

                    }
                })
                .subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中..."), true, false) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.show("提交成功");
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
     * Maps each uri to an absolute path in the same order, so the output has one entry per input
     * uri.
     */
    public List<String> getStringList(List<Uri> mData) {
        List<String> selectPaths = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            String path = HYImageUtils.getImageAbsolutePath19(this, mData.get(i));
            selectPaths.add(path);
        }
        return selectPaths;
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled pick keeps the earlier photo and
     * preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //相机拍照
            case HYDialogUtils.REQUEST_CAMERA:
                // The camera result takes its uri from HYImageUtils.imageUriFromCamera and does
                // not read the returned intent.
                uri = HYImageUtils.imageUriFromCamera;
                imgList.clear();
                imgList.add(uri);
                GlideApp.with(this).load(uri).centerCrop().into(ivAddPic);
                break;
            case HYDialogUtils.REQUEST_ALBUM:
                // The album result delivers paths in the "files" extra; only the first one is
                // used, and an absent or empty list keeps the current photo.
                ArrayList<String> paths = data.getStringArrayListExtra("files");
                if (null == paths || paths.size() == 0) {
                    return;
                }
                String path = paths.get(0);
                uri = Uri.fromFile(new File(path));
                imgList.clear();
                imgList.add(uri);
                // The preview replaces the add icon; tapping it again picks a new photo, which
                // replaces this one.
                GlideApp.with(this).load(uri).centerCrop().into(ivAddPic);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate and drops a compression still running.
        unbinder.unbind();
        mDisposable.clear();
    }

}
