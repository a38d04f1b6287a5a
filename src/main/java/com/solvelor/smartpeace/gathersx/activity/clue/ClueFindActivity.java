/*
 * Reports a clue: the user toggles one or more clue types, types a short description, attaches up
 * to 9 photos, then sends. A send click passes only when a type is selected, the trimmed text is
 * not empty and at least one photo exists. Photos are compressed on an IO thread with Luban, then
 * uploaded in one multipart POST. The list of strings that request returns feeds, through flatMap,
 * a second POST that carries the comma-joined type codes, photo strings and text. The send button
 * is made unclickable while this runs and clickable again on each exit path.
 */
package com.solvelor.smartpeace.gathersx.activity.clue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.body.UIProgressResponseCallBack;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.request.PostRequest;
import com.solvelor.hyhttp.subsciber.IProgressDialog;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.ImageUriActivity;
import com.solvelor.smartpeace.gathersx.adapter.AddPictueAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.SpacesItemDecoration;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

/**
 * 线索上报
 */
public class ClueFindActivity extends BaseActivity {

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.rb_drug_img)
    RadioButton rbDrugImg;
    @BindView(R.id.rb_drug_txt)
    RadioButton rbDrugTxt;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.rb_terrorist_img)
    RadioButton rbTerroristImg;
    @BindView(R.id.rb_terrorist_txt)
    RadioButton rbTerroristTxt;
    @BindView(R.id.ll_terrorist)
    LinearLayout llTerrorist;
    @BindView(R.id.rb_gun_img)
    RadioButton rbGunImg;
    @BindView(R.id.rb_gun_txt)
    RadioButton rbGunTxt;
    @BindView(R.id.ll_gun)
    LinearLayout llGun;
    @BindView(R.id.rb_suspicious_img)
    RadioButton rbSuspiciousImg;
    @BindView(R.id.rb_suspicious_txt)
    RadioButton rbSuspiciousTxt;
    @BindView(R.id.ll_suspicious)
    LinearLayout llSuspicious;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rb_other_img)
    RadioButton rbOtherImg;
    @BindView(R.id.rb_other_txt)
    RadioButton rbOtherTxt;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    /**
     * Holds the compression subscription so that onDestroy can drop it if the activity goes away
     * mid-compression.
     */
    private CompositeDisposable mDisposable;
    private AddPictueAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private List<Uri> imgList = new ArrayList<>();//传递的图片
    /**
     * Index i here, in clueStatus and in chooseType(i) all refer to the same type, so the order of
     * the three must stay in step.
     */
    private String[] clueType = {"1", "2", "3", "0", "9"};//毒品涉案，涉恐线索，涉枪线索，可疑人员，其它
    /**
     * Starts all false. A true entry means that type is selected, and its code from clueType at
     * the same index is sent.
     */
    private boolean[] clueStatus = new boolean[clueType.length];//状态
    /**
     * Captured when send is validated and read later inside the upload chain, so it holds the text
     * as it was at click time.
     */
    private String clueContent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_find);
        // Fills the @BindView fields and click bindings through the generated
        // ClueFindActivity_ViewBinding. It must run before any bound view is touched below.
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        initView();
    }

    private void initView() {
        initBackTitle("线索报查");
        mDisposable = new CompositeDisposable();
        // Three columns with vertical scrolling turned off, so the grid lays out all its rows
        // inside the page instead of scrolling on its own.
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
        // The 9 passed here matches the photo limit checked in OnAdd.
        adapter = new AddPictueAdapter(this, 9, R.layout.item_add_picture, imgList);
        rvList.setAdapter(adapter);
        adapter.setOnAddImageListener(new AddPictueAdapter.OnAddImageListener() {
            @Override
            public void OnAdd() {
                if (imgList.size() >= 9) {
                    showToast("超过图片数量限制");
                    return;
                }
                // Asks the picker for only the remaining slots. For example, with 7 photos already
                // added it may return at most 2.
                HYDialogUtils.showImagePickDialog(ClueFindActivity.this, 9 - imgList.size());
            }
        });
        adapter.setOnItemClickListener(new AddPictueAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent(ClueFindActivity.this, ImageUriActivity.class);
                // Opens the viewer with the whole list and the tapped index, so the viewer can
                // start on that photo.
                intent.putExtra("images", (Serializable) imgList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        adapter.setOnDeleteImageListener(new AddPictueAdapter.OnDeleteImageListener() {
            @Override
            public void OnDelete(int position) {
                // Removes by adapter position, which equals the list index because the adapter is
                // built over this same list.
                imgList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        Observable<Object> observable = RxView.clicks(btnSend);
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap does not start two submissions.
        observable.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                boolean isChecked = false;
                // ORs every flag together, so isChecked ends true if any one type is selected.
                // With all five false the send stops here.
                for (boolean checked : clueStatus) {
                    isChecked = isChecked | checked;
                }
                if (!isChecked) {
                    showToast("请选择查报类型");
                    return;
                }
                clueContent = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(clueContent)) {
                    showToast("请输入简要内容");
                    return;
                }
                if (imgList.size() == 0) {
                    showToast("请拍照添加图片");
                    return;
                }
                // Validation order decides which message the user sees first: type, then text,
                // then photos.
                compress();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.ll_drug, R.id.ll_terrorist, R.id.ll_gun, R.id.ll_suspicious, R.id.ll_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_drug:
                chooseType(0);
                break;
            case R.id.ll_terrorist:
                chooseType(1);
                break;
            case R.id.ll_gun:
                chooseType(2);
                break;
            case R.id.ll_suspicious:
                chooseType(3);
                break;
            case R.id.ll_other:
                chooseType(4);
                break;
        }
    }

    /**
     * Turns each picked Uri into a file path, keeping the order, because Luban below loads paths
     * rather than Uris.
     */
    public List<String> getStringList(List<Uri> imgList) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            strings.add(HYImageUtils.getImageAbsolutePath19(this, imgList.get(i)));
        }
        return strings;
    }

    /**
     * Directory where Luban writes the compressed copies.
     */
    String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;

    public void compress() {
        btnSend.setClickable(false);
        // getStringList runs right here on the main thread when the chain is built. Only the map
        // step below moves to the IO scheduler.
        mDisposable.add(Flowable.just(getStringList(imgList))
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // Luban compresses every path into the target directory. ignoreBy(100)
                        // leaves files under about 100 KB uncompressed. get() blocks, which is why
                        // this runs on the IO thread.
                        return Luban.with(ClueFindActivity.this)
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
                        Log.e(TAG, throwable.getMessage());
                        btnSend.setClickable(true);
                        showToast("图片压缩失败");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> list) {
                        // Clicks are briefly re-enabled here, but uploadImage disables them again
                        // as its first step.
                        btnSend.setClickable(true);
                        Log.e("压缩后的图片", "accept: " + list.size());
                        uploadImage(list);
                    }
                })
        );
    }

    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(ClueFindActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("正在上传...");
                dialog.setTitle("文件上传");
                dialog.setMax(100);
            }
            return dialog;
        }
    };
    private ProgressDialog dialog;
    private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
        @Override
        public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {

        }
    };

    /**
     * Uploads the compressed files, then submits the clue using the returned photo strings. The
     * second request starts only if the first succeeds, and both share one progress subscriber
     * that handles the success and failure paths.
     */
    private void uploadImage(List<File> imgList) {
        btnSend.setClickable(false);
        final LoginInfo loginCache = LoginCache.getInstance().get();
        // Without cached login info there are no upload or API hosts to build URLs from, so the
        // send stops and the button is re-enabled.
        if (loginCache == null) {
            btnSend.setClickable(true);
            showToast("提交失败");
            return;
        }
        // The response is parsed as BaseResponse wrapping List<String>. Those strings become
        // cluePhoto in the next request.
        PostRequest request = EasyHttp.post(loginCache.getImg_upload() + "/fileUpload")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("type", "CLUE")
                .timeStamp(true)
                .addFileParams("file", imgList, mUIProgressResponseCallBack);
        request.execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(new TypeToken<List<String>>() {
        }.getType()) {
        }).flatMap(new Function<List<String>, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(List<String> photos) {
                List<String> checkedTypes = new ArrayList<>();
                // Builds the codes in array order. For example, if drug and gun are selected,
                // clueStatus is {true,false,true,false,false}, checkedTypes becomes ["1","3"] and
                // clueType is sent as "1,3".
                for (int i = 0; i < clueStatus.length; i++) {
                    if (clueStatus[i]) {
                        checkedTypes.add(clueType[i]);
                    }
                }
                PostRequest request = EasyHttp.post(loginCache.getApi_host() + "/mobi/printPostPolice")
                        .headers("user-id", Constant.userinfo.getStaffUid())
                        .params("clueType", TextUtils.join(",", checkedTypes))
                        .params("cluePhoto", TextUtils.join(",", photos))
                        .params("clueContent", clueContent)
                        .timeStamp(true);

                // Any result body is accepted as a plain Object, because only success versus
                // failure matters here.
                return request.execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                });

            }
        }).subscribe(new ProgressSubscriber<Object>(ClueFindActivity.this, showProgressDialog(ClueFindActivity.this, "提交中...")) {
            @Override
            public void onNext(Object o) {
                // After success the user is sent to the success screen and this screen is
                // finished, so it cannot be submitted again from the back stack.
                super.onNext(o);
                showToast("提交成功");
                intent2Activity(ClueSuccessActivity.class);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Restores the button after a failed upload or submit so the user can retry. The
                // server's message is shown as is.
                btnSend.setClickable(true);
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Also re-enables on completion and on dialog cancel, so the button comes back
                // however the request ends.
                btnSend.setClickable(true);
            }

            @Override
            public void onCancelProgress() {
                super.onCancelProgress();
                btnSend.setClickable(true);
            }
        });
    }



    /**
     * Creates the compression directory if it is missing and returns path either way.
     */
    private String getPath() {
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() drops a compression still in progress, so its callbacks no longer reach the
        // destroyed activity's views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.clear();
        }
    }

    /**
     * Toggles one type flag and sets both radio buttons of that row to the new state, keeping the
     * row's icon and label in step with clueStatus.
     */
    private void chooseType(int type) {
        if (type == 0) {
            clueStatus[0] = !clueStatus[0];
            rbDrugTxt.setChecked(clueStatus[0]);
            rbDrugImg.setChecked(clueStatus[0]);
        }
        if (type == 1) {
            clueStatus[1] = !clueStatus[1];
            rbTerroristTxt.setChecked(clueStatus[1]);
            rbTerroristImg.setChecked(clueStatus[1]);
        }
        if (type == 2) {
            clueStatus[2] = !clueStatus[2];
            rbGunImg.setChecked(clueStatus[2]);
            rbGunTxt.setChecked(clueStatus[2]);
        }
        if (type == 3) {
            clueStatus[3] = !clueStatus[3];
            rbSuspiciousImg.setChecked(clueStatus[3]);
            rbSuspiciousTxt.setChecked(clueStatus[3]);
        }
        if (type == 4) {
            clueStatus[4] = !clueStatus[4];
            rbOtherImg.setChecked(clueStatus[4]);
            rbOtherTxt.setChecked(clueStatus[4]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or camera leaves the photo list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri curUri;
        switch (requestCode) {
            // 相册选择
            case HYDialogUtils.REQUEST_ALBUM:
                // The album screen returns plain file paths. Each is wrapped as a file Uri so that
                // album and camera photos share one list type.
                ArrayList<String> files = data.getStringArrayListExtra("files");
                if (files == null || files.size() == 0) {
                    break;
                }
                for (String path : files) {
                    curUri = Uri.fromFile(new File(path));
                    imgList.add(curUri);
                }
                adapter.notifyDataSetChanged();
                break;
            // 拍照
            case HYDialogUtils.REQUEST_CAMERA:
                // Camera results carry no data here. The photo's Uri is read from
                // HYImageUtils.imageUriFromCamera instead.
                imgList.add(HYImageUtils.imageUriFromCamera);
                adapter.notifyDataSetChanged();
                break;

        }
    }


}
