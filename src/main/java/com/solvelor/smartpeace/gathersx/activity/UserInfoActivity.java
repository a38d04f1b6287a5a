/*
 * Shows the signed-in staff member's avatar, real name and app version, and lets the user change
 * the avatar or the name. Tapping the header row opens an image pick dialog. A camera or gallery
 * result comes back through onActivityResult, which stores the chosen Uri in a field and calls
 * compressImg. compressImg resolves that Uri to a path, compresses the image with Luban on an IO
 * thread, and passes the files to sumbitFile. sumbitFile uploads them, posts the returned path to
 * the profile-edit endpoint, and on success updates the shared Constant.userinfo, posts a "header"
 * event on EventBus and reloads the avatar.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.body.UIProgressResponseCallBack;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.setting.ModifyNameActivity;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.tools.HYAppUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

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

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Request code for the name screen; onActivityResult switches on it together with
     * HYDialogUtils' two image codes, so it must differ from both to compile.
     */
    private final int REQUEST_NAME = 10545;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.iv_headre)
    CircleImageView ivHeadre;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Set in onActivityResult just before compressImg, and read by getStringList while the
     * Flowable is being built.
     */
    private Uri uri;
    private CompositeDisposable mDisposable;
    /**
     * Target directory for Luban's compressed output files.
     */
    private String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;
    /**
     * Carries the uploaded image's server path from the flatMap step to onNext, which stores it in
     * the profile and reloads the avatar from it.
     */
    private String imgUrl = "";

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must happen before initView, which writes into the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initBackTitle("个人信息");
        initNoTitleBarTransparent(rlTitlebar);
        String versionName = HYAppUtils.getAppVersionName(this);
        tvVersion.setText(String.format("当前版本： V%s", versionName));
        tvName.setText(Constant.userinfo == null ? "暂无" : Constant.userinfo.getStaffRealname());
        // Created only here, so compressImg and onDestroy both depend on onCreate having run
        // first.
        mDisposable = new CompositeDisposable();
        // With no cached user, the URL is built from an empty path and the error drawable is shown
        // instead.
        Glide.with(this).load(HYStringUtils.getImgUrl(Constant.userinfo == null ? "" : Constant.userinfo.getStaffPhoto())).apply(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.ic_defult_avatar)).into(ivHeadre);


    }

    @OnClick({R.id.ll_header, R.id.ll_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header:
                HYDialogUtils.showImagePickDialog(this, 1);
                break;
            case R.id.ll_name:
                startActivityForResult(new Intent(this, ModifyNameActivity.class), REQUEST_NAME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result for any request is ignored, so uri and the avatar stay
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // photo taken with the camera
            case HYDialogUtils.REQUEST_CAMERA:
                // The camera result is read from the Uri that HYImageUtils holds statically, not
                // from data.
                uri = HYImageUtils.imageUriFromCamera;
                compressImg();
                break;
            // photo picked from the gallery
            case HYDialogUtils.REQUEST_ALBUM:
                // Only the first returned path is used; for example, three picked paths upload
                // just the first. A missing or empty list ends here with nothing uploaded.
                ArrayList<String> pathList = data.getStringArrayListExtra("files");
                Logger.d(data.toString());
                if (pathList == null || pathList.size() == 0) {
                    return;
                }
                uri = Uri.fromFile(new File(pathList.get(0)));
                compressImg();
                break;
            case REQUEST_NAME:
                // The name itself is saved by the other screen; here a "name" event is posted and
                // the label is re-read from Constant.userinfo.
                FinishActivityEntity finishActivityEntity = new FinishActivityEntity();
                finishActivityEntity.setFinishName("name");
                EventBus.getDefault().post(finishActivityEntity);
                tvName.setText(Constant.userinfo.getStaffRealname());

                break;
        }
    }

    private void compressImg() {
        // getStringList runs immediately on the calling thread to turn uri into a path; only the
        // Luban call runs on the IO scheduler.
        mDisposable.add(Flowable.just(getStringList())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // ignoreBy(100) makes Luban skip compression for images of 100 KB or less;
                        // get() runs synchronously on this worker thread.
                        return Luban.with(UserInfoActivity.this)
                                .setTargetDir(path)
                                .ignoreBy(100)
                                .load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // After a failure is logged and toasted, onErrorResumeNext swaps in an
                        // empty Flowable, so the subscriber receives nothing and no upload starts.
                        Log.e(TAG, throwable.getMessage());
                        showToast("图片压缩失败");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> fileList) {
                        // Runs on the main thread with the full compressed list, which goes to
                        // sumbitFile.
                        Log.e("压缩后的图片", "accept: " + fileList.size());
                        sumbitFile(fileList);
                    }
                }));
    }

    private void sumbitFile(List<File> fileList) {
        // The upload needs the cached staff profile for the user-id header and uid, and
        // LoginCache's info for both hosts; if either is missing, nothing is sent.
        if (Constant.userinfo == null) {
            return;
        }
        final LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            return;
        }
        // Two chained requests: a multipart upload whose BaseResponse is unwrapped by
        // CallClazzProxy into a list of stored paths, then, in flatMap, an editProfile post that
        // sets the first path as staffPhoto.
        EasyHttp.post(loginInfo.getImg_upload() + "/fileUpload")
                .timeStamp(true)
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("type", "USER")
                .addFileParams("file", fileList, mUIProgressResponseCallBack)
                .execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(new TypeToken<List<String>>() {
                }
                        .getType()) {
                })
                .flatMap(new Function<List<String>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(List<String> strings) throws Exception {
                        if (strings == null || Constant.userinfo == null) {
                            return null;
                        }
                        // Set before editProfile is sent, so that onNext uses the path from this
                        // same upload.
                        imgUrl = strings.get(0);
                        return EasyHttp.post(loginInfo.getApi_host() + "/mobi/user/editProfile")
                                .params("uid", Constant.userinfo.getStaffUid())
                                .params("staffPhoto", strings.get(0))
                                .timeStamp(true)
                                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                                });
                    }
                })
                .subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中..."), true, false) {
                    // The ProgressSubscriber shows the "提交中..." dialog while both requests run;
                    // onNext receives editProfile's unwrapped result.
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        // A null result is treated as failure, and the cached photo is left
                        // unchanged.
                        if (object == null) {
                            showToast("修改失败");
                            return;
                        }
                        showToast("修改成功");
                        // The shared profile is updated before the "header" event is posted, so
                        // code that reads Constant.userinfo on that event sees the new photo.
                        Constant.userinfo.setStaffPhoto(imgUrl);
                        FinishActivityEntity finishActivityEntity = new FinishActivityEntity();
                        finishActivityEntity.setFinishName("header");
                        EventBus.getDefault().post(finishActivityEntity);
                        // A screen closed during the upload has no avatar left to show it in.
                        if (isDestroyed()) {
                            return;
                        }
                        Glide.with(UserInfoActivity.this).load(HYStringUtils.getImgUrl(imgUrl)).apply(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.ic_defult_avatar)).into(ivHeadre);

                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Failures from either request arrive here and are shown as a toast with
                        // their message.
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
     * Upload progress callback passed to addFileParams; its body is empty, so progress is not
     * shown.
     */
    private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
        @Override
        public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
        }
    };

    /**
     * Wraps the absolute path resolved from uri in a one-element list, the form Luban's load
     * accepts.
     */
    public List<String> getStringList() {
        List<String> pathList = new ArrayList<>();
        pathList.add(HYImageUtils.getImageAbsolutePath19(UserInfoActivity.this, uri));
        return pathList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, so later callbacks must not rely on them, and drops a
        // compression still running.
        unbinder.unbind();
        mDisposable.clear();
    }


}
