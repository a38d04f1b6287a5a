/*
 * Collects a print-job registration (content, quantity, platform account, identity details, phone,
 * delivery choice and up to nine photos) and posts it to the server. Identity data comes from
 * typed text, an ID-card scan, a QR scan or a lookup by scanned code. Scan results arrive through
 * onActivityResult and land in shared fields that submit later reads. submit validates the form in
 * order and builds the request parameters. With photos, compress shrinks them on an IO thread and
 * upload posts them to the file host, then chains the returned paths into the registration post;
 * without photos the registration is posted directly. Success opens the success screen and
 * finishes; an optional PrintInfoEntity extra prefills the form.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.body.UIProgressResponseCallBack;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.model.HttpParams;
import com.solvelor.hyhttp.subsciber.BaseSubscriber;
import com.solvelor.hyhttp.subsciber.IProgressDialog;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.AddPictueAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.dialog.LawsDialog;
import com.solvelor.smartpeace.gathersx.dialog.PlatformItemDialog;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.JingLingEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.PlatformEntity;
import com.solvelor.smartpeace.gathersx.entity.PrintInfoEntity;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYAppUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYScanUtils;
import com.solvelor.smartpeace.gathersx.tools.SpacesItemDecoration;
import com.solvelor.smartpeace.gathersx.update.UpdataBean;
import com.solvelor.smartpeace.gathersx.update.UpdateUtils;
import com.kernal.passport.sdk.entity.IdcardScanEntity;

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
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class PrintRegisterActivity extends BaseActivity {

	@BindView(R.id.rv_image)
	RecyclerView rvImage;
	@BindView(R.id.ll_dial)
	LinearLayout llDial;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.ll_laws)
	LinearLayout llLaws;
	@BindView(R.id.iv_check1)
	ImageView ivCheck1;
	@BindView(R.id.iv_check2)
	ImageView ivCheck2;
	@BindView(R.id.ll_idno)
	LinearLayout llIdno;
	@BindView(R.id.et_realname)
	EditText etRealname;
	@BindView(R.id.ll_wangzheng)
	LinearLayout llWangzheng;
	@BindView(R.id.ll_qrcode)
	LinearLayout llQrcode;
	@BindView(R.id.et_username)
	EditText etUsername;
	@BindView(R.id.ll_platform)
	LinearLayout llPlatform;
	@BindView(R.id.tv_platform)
	TextView tvPlatform;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.et_reciver_address)
	EditText etReciverAddress;
	@BindView(R.id.checkbox)
	CheckBox checkbox;
	@BindView(R.id.tv_code)
	EditText tvCode;
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.et_num)
	EditText etNum;
	@BindView(R.id.tv_mingan)
	TextView tvMingan;
	@BindView(R.id.tv_ziqu)
	TextView tvZiqu;

	/**
	 * Shows imgList as a grid of thumbnails plus an add cell, created with a limit of 9 images.
	 */
	private AddPictueAdapter adapter;
	/**
	 * Photo Uris in the order they were picked. The adapter holds this same list, so every change
	 * here is followed by notifyDataSetChanged.
	 */
	private List<Uri> imgList = new ArrayList<>();
	/**
	 * Empty until getPlatforms succeeds. Each entry's checked flag is the user's selection, set
	 * inside PlatformItemDialog and read by submit and by the dialog's dismiss listener.
	 */
	private List<PlatformEntity> platformList = new ArrayList<>();
	/**
	 * Both hosts are read from the cached login once, in onCreate, and every request URL is built
	 * from them.
	 */
	private String api_host;
	private String file_host;
	private PlatformItemDialog platformItemDialog;
	private CompositeDisposable mDisposable;
	/**
	 * Identity details shared between the scan callbacks and submit; only idcardNo is re-read from
	 * its text field at submit time, the others are sent as last scanned.
	 */
	private String idcardNo = "";
	private String realname = "";
	private String senderNation = "";
	private String gender = "";
	private String idcardAddress = "";
	/**
	 * Delivery choice: -1 means nothing chosen yet and blocks submit, 0 means self pickup, 1 means
	 * the typed receiving address.
	 */
	private int check_addr = -1;
	/**
	 * Record passed in to prefill the form; when it is present, its platform is also sent.
	 */
	private PrintInfoEntity printInfoEntity = null;

	/**
	 * Request codes that route scan results in onActivityResult.
	 */
	public static final int REQUEST_IDCARD_ID = 10012;
	public static final int REQUEST_JINLING_ID = 10013;
	public static final int REQUEST_QRCODE_ID = 10014;

	private LawsDialog lawsDialog = null;

	/**
	 * Given to the file upload as its progress callback; progress updates are ignored.
	 */
	private UIProgressResponseCallBack mUIProgressResponseCallBack = new UIProgressResponseCallBack() {
		@Override
		public void onUIResponseProgress(long bytesWrite, long contentLength,
										 boolean done) {
		}
	};

	/**
	 * Target directory where Luban writes compressed copies of the photos.
	 */
	String path = HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG;
	/**
	 * Dialog provider for ProgressSubscriber, used by the upload-with-photos chain and by the code
	 * lookup; each call builds a new ProgressDialog.
	 */
	IProgressDialog mProgressDialog = new IProgressDialog() {

		@Override
		public Dialog getDialog() {
			ProgressDialog pd = new ProgressDialog(mContext);
			pd.setMessage("提交中...");
			return pd;
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_register);
		initStatusBarTransparent(findViewById(R.id.rl_titlebar));
		ButterKnife.bind(this);

		// The extra key is the class's simple name, so the caller must put the record under that
		// same key.
		if (getIntent() != null && getIntent().hasExtra(PrintInfoEntity.class.getSimpleName())) {
			printInfoEntity = getIntent().getParcelableExtra(PrintInfoEntity.class.getSimpleName());
		}

		// Created before any request can start, so compress can add to it; onDestroy clears it.
		mDisposable = new CompositeDisposable();
		LoginInfo loginInfo = LoginCache.getInstance().get();
		if (null != loginInfo) {
			api_host = loginInfo.getApi_host();
			file_host = loginInfo.getImg_upload();
		}

		initView();

	}

	private void initView() {

		initBackTitle("承接制作信息登记");

		// Four columns with vertical scrolling turned off, together with nested scrolling off,
		// make the grid lay out all rows inside the page's own scrolling.
		rvImage.setLayoutManager(new GridLayoutManager(this, 4) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		rvImage.addItemDecoration(new SpacesItemDecoration(4, 34, true));
		rvImage.setNestedScrollingEnabled(false);
		rvImage.setHasFixedSize(true);
		rvImage.setFocusable(false);

		adapter = new AddPictueAdapter(this, 9, R.layout.item_add_picture, imgList);
		rvImage.setAdapter(adapter);

		adapter.setOnAddImageListener(new AddPictueAdapter.OnAddImageListener() {
			@Override
			public void OnAdd() {
				// Guard for when the grid is already full.
				if (imgList.size() >= 9) {
					showToast("超过图片数量限制");
					return;
				}
				// Passes the remaining slots as the picker's limit, e.g. 3 photos already chosen
				// lets at most 6 more be picked.
				HYDialogUtils.showImagePickDialog(PrintRegisterActivity.this, 9 - imgList.size());
			}
		});

		adapter.setOnItemClickListener(new AddPictueAdapter.OnItemClickListener() {
			@Override
			public void OnItemClick(int position) {

				Intent intent = new Intent(PrintRegisterActivity.this, ImageUriActivity.class);
				// Sends the whole list and the tapped index, so the viewer opens on the tapped
				// photo.
				intent.putExtra("images", (Serializable) imgList);
				intent.putExtra("position", position);
				startActivity(intent);

			}
		});

		adapter.setOnDeleteImageListener(new AddPictueAdapter.OnDeleteImageListener() {
			@Override
			public void OnDelete(int position) {
				// Removes by adapter position, which matches the index in imgList because the
				// adapter shows this same list.
				imgList.remove(position);
				adapter.notifyDataSetChanged();
			}
		});

		llLaws.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Created on first tap and reused afterwards.
				if (lawsDialog == null) {
					lawsDialog = new LawsDialog(PrintRegisterActivity.this);
				}
				lawsDialog.show();
			}
		});

		//设置收货地址单选
		ivCheck1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Self pickup disables the address field. Any text already typed stays in it but
				// is not sent.
				check_addr = 0;
				ivCheck1.setImageResource(R.drawable.ic_checked_blue);
				tvZiqu.setTextColor(Color.parseColor("#4F8FE1"));
				ivCheck2.setImageResource(R.drawable.ic_uncheck);
				etReciverAddress.setEnabled(false);
			}
		});

		ivCheck2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check_addr = 1;
				ivCheck1.setImageResource(R.drawable.ic_uncheck);
				tvZiqu.setTextColor(ContextCompat.getColor(mContext, R.color.txt_black));
				ivCheck2.setImageResource(R.drawable.ic_checked_blue);
				etReciverAddress.setEnabled(true);
			}
		});

		// Prefill mirrors the two click handlers. A sendAddress equal to the self-pickup text
		// selects option 0, and any other non-empty value selects option 1 with that text. An
		// empty sendAddress leaves check_addr at -1.
		if (printInfoEntity != null) {
			idcardNo = printInfoEntity.getPrinterIdcardNo();
			etRealname.setText(printInfoEntity.getPrinterName());
			etUsername.setText(printInfoEntity.getPrinterPlatformId());
			tvCode.setText(idcardNo);
			etPhone.setText(printInfoEntity.getPrinterPhone());
			tvPlatform.setText(printInfoEntity.getPlatformName());
			if (!TextUtils.isEmpty(printInfoEntity.getSendAddress())) {
				if (printInfoEntity.getSendAddress().equals("到店自取")) {
					check_addr = 0;
					ivCheck1.setImageResource(R.drawable.ic_checked_blue);
					tvZiqu.setTextColor(Color.parseColor("#4F8FE1"));
					ivCheck2.setImageResource(R.drawable.ic_uncheck);
					etReciverAddress.setEnabled(false);
				} else {
					check_addr = 1;
					ivCheck1.setImageResource(R.drawable.ic_uncheck);
					tvZiqu.setTextColor(ContextCompat.getColor(mContext, R.color.txt_black));
					ivCheck2.setImageResource(R.drawable.ic_checked_blue);
					etReciverAddress.setEnabled(true);
					etReciverAddress.setText(printInfoEntity.getSendAddress());
				}
			}
		}

		//设置明感内容勾选监听
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// Only changes the label colour; submit reads the checked state directly as the
			// important flag.
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					tvMingan.setTextColor(Color.parseColor("#B32121"));
				} else {
					tvMingan.setTextColor(Color.parseColor("#333333"));
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick({R.id.btn_submit, R.id.ll_platform, R.id.ll_qrcode, R.id.ll_wangzheng, R.id.ll_idno, R.id.ll_dial})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_submit:
				submit();
				break;
			case R.id.ll_dial:
				// Dialling needs a number typed into the phone field first.
				String phone = etPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					showToast("请输入手机号码");
					return;
				}
				HYAppUtils.dial(this, phone);
				break;
			case R.id.ll_idno:
				// The ID-card scan returns through onActivityResult with REQUEST_IDCARD_ID.
				HYScanUtils.getInstance(this).scanIdCard(this, REQUEST_IDCARD_ID);
				break;
			case R.id.ll_platform:
				// The first tap fetches the list, and getPlatforms opens the dialog itself on
				// success. An empty response leaves the list empty, so the next tap fetches again.
				if (platformList.size() == 0) {
					getPlatforms();
				} else {
					showItemDialog();
				}
				break;
			case R.id.ll_qrcode:
				// This scan fills only the ID number. The variant with the extra argument 1
				// returns a code that is looked up on the server.
				HYScanUtils.getInstance(this).scanQrCode(this, REQUEST_QRCODE_ID);
				break;
			case R.id.ll_wangzheng:
				HYScanUtils.getInstance(this).scanQrCode(this, REQUEST_JINLING_ID, 1);
				break;
		}

	}

	private void submit() {

		// Checks run in form order and stop at the first failure. For empty fields the field's own
		// hint text is shown as the message.
		String content = etContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast(etContent.getHint().toString());
			return;
		}

		String num = etNum.getText().toString().trim();
		if (TextUtils.isEmpty(num)) {
			showToast(etNum.getHint().toString().trim());
			return;
		}

		// Rejects any numeric value of zero, e.g. "00" as well as "0".
		if (Long.parseLong(num) == 0) {
			showToast("数量不能为0");
			return;
		}

		String userName = etUsername.getText().toString().trim();
		// Re-reading the field means a number typed or edited by hand replaces the one stored by a
		// scan.
		idcardNo = tvCode.getText().toString().trim();

		// true once any platform has been checked
		boolean reqPlat = false;
		// Once an entry is checked, reqPlat stays true through the rest of the loop. For example,
		// flags [false, true, false] end as true.
		for (PlatformEntity entity : platformList) {
			if (reqPlat || entity.isChecked()) {
				reqPlat = true;
			} else {
				reqPlat = false;
			}
		}

		// A chosen platform requires the platform user name.
		if (reqPlat && TextUtils.isEmpty(userName)) {
			showToast(etUsername.getHint().toString().trim());
			return;
		}

		// At least one of platform user name or ID number must be present.
		if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(idcardNo)) {
			showToast("网络信息、实名信息至少完成一项");
			return;
		}

		// This local shadows the realname field, so the typed name is what gets sent. The scanned
		// name only reaches the request through the text it put in this field.
		String realname = etRealname.getText().toString().trim();
		if (TextUtils.isEmpty(realname)) {
			showToast(etRealname.getHint().toString().trim());
			return;
		}

		String phone = etPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast(etPhone.getHint().toString().trim());
			return;
		}

		// Only the length is checked: exactly 11 characters.
		if (phone.length() != 11) {
			showToast("请输入正确的手机号");
			return;
		}

		if (check_addr == -1) {
			showToast("请输入收货地址");
			return;
		}

		String address = null;

		// Option 0 sends the fixed self-pickup text. Option 1 sends the typed address, which the
		// following check then requires to be non-empty.
		if (check_addr == 0) {
			address = "到店自取";
		} else {
			address = etReciverAddress.getText().toString().trim();
		}
		if (TextUtils.isEmpty(address)) {
			showToast("请输入收货地址");
			return;
		}

		// Placed after validation, so quick repeated taps still show validation messages but
		// cannot start two submissions.
		if (ClickUtils.isFastDoubleClick()) {
			return;
		}

		HttpParams params = new HttpParams();
		//手机号
		params.put("printerPhone", phone);
		//数量
		params.put("printerNumber", num);
		//制作内容
		params.put("printerContent", content);
		//网络平台
		if (printInfoEntity != null) {
			// The prefilled record's platform is put first. A platform checked in the list is then
			// put under the same key, once for each checked entry.
			params.put("platform", printInfoEntity.getPlatform() + "");
		}
		if (platformList.size() > 0) {
			for (PlatformEntity entity : platformList) {
				if (entity.isChecked()) {
					params.put("platform", entity.getPlatformId());
				}
			}
		}
		//是否敏感
		params.put("important", checkbox.isChecked() ? "1" : "0");
		//真实姓名
		params.put("printerName", realname);
		//身份证号
		params.put("printerIdcardNo", idcardNo);
		//民族
		params.put("printerNation", senderNation);
		//性别
		String genderCode = "2";
		// The scanned gender text maps to 0 or 1; an empty or any other value keeps the default
		// code 2.
		if (!TextUtils.isEmpty(gender)) {
			if (gender.equals("男")) {
				genderCode = "0";
			} else if (gender.equals("女")) {
				genderCode = "1";
			}
		}
		params.put("printerGender", genderCode);
		//住址
		params.put("printerAddress", idcardAddress);
		//平台用户名
		params.put("printerPlatformId", userName);
		//平台名称
		params.put("printerPlatformName", "");
		//到店自取/快递
		params.put("sendAddress", address);

		// Photos must be compressed before they are uploaded. Without photos the registration is
		// posted directly, with no printPhoto parameter.
		if (imgList.size() > 0) {
			compress(params);
		} else {
			upload(params, null);
		}

	}

	/**
	 * Converts each Uri to an absolute file path with the image helper, keeping the order of the
	 * input list.
	 */
	public List<String> getStringList(List<Uri> url) {
		List<String> arrayList = new ArrayList<>();
		for (int i = 0; i < url.size(); i++) {
			arrayList.add(HYImageUtils.getImageAbsolutePath19(this, url.get(i)));
		}
		return arrayList;
	}

	private void compress(final HttpParams httpParams) {
		// Submit stays disabled until compression finishes. A compression error is shown, enables
		// submit again and ends the stream without emitting, and then no upload is started.
		btnSubmit.setEnabled(false);
		// getStringList runs on the calling thread when just is built. Luban then compresses
		// synchronously on an IO thread, leaving files under 100 KB as they are, and results come
		// back on the main thread for UI updates.
		mDisposable.add(Flowable.just(getStringList(imgList))
				.subscribeOn(Schedulers.io())
				.map(list -> Luban.with(mContext)
						.setTargetDir(path)
						.ignoreBy(100)
						.load(list)
						.get())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(throwable -> {
					btnSubmit.setEnabled(true);
					showToast("图片压缩失败");
				})
				.onErrorResumeNext(Flowable.empty())
				.subscribe(new Consumer<List<File>>() {
					@Override
					public void accept(@NonNull List<File> files) {
						Log.e("压缩后的图片", "accept: " + files.size());
						// Re-enabled here, while upload immediately marks it non-clickable until
						// its request finishes.
						btnSubmit.setEnabled(true);
						upload(httpParams, files);
					}
				}));
	}

	private void upload(HttpParams params, List<File> fileList) {
		// Blocks taps during the request. Error, completion and a cancelled progress dialog each
		// make it clickable again.
		btnSubmit.setClickable(false);
		if (fileList == null || fileList.size() == 0) {
			// Photo-less path: a single registration post whose progress dialog comes from
			// showProgressDialog.
			EasyHttp.post(api_host + "/mobi/printRegister")
					.headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
					.params(params)
					.timeStamp(true)
					.execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
					})
					.subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "提交中..."), true, false) {
						@Override
						public void onNext(Object o) {
							super.onNext(o);
							// Any successful response opens the success screen and closes this
							// form.
							intent2Activity(PrintRegisterSuccessActivity.class);
							finish();
						}

						@Override
						public void onError(ApiException e) {
							super.onError(e);
							btnSubmit.setClickable(true);
							if (e.getCause() instanceof ConnectException) {
								showToast(e.getMessage());
							} else {
								showToast(e.getMessage());
							}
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
			return;
		}


		// Two-step path: the photos are uploaded first with type PRINT_REGISTER. The response is
		// parsed as the list of stored file paths.
		EasyHttp.post(file_host + "/fileUpload")
				.headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
				.params("type", "PRINT_REGISTER")
				.timeStamp(true)
				.addFileParams("file", fileList, mUIProgressResponseCallBack)
				.execute(new CallClazzProxy<BaseResponse<List<String>>, List<String>>(new TypeToken<List<String>>() {
				}.getType()) {
				})
				.flatMap(new Function<List<String>, ObservableSource<Object>>() {
					@Override
					public ObservableSource<Object> apply(List<String> lists) throws Exception {
						// Adds the stored paths to the same params object as one comma-joined
						// value, e.g. ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". The registration
						// post runs only after the upload succeeds.
						params.put("printPhoto", TextUtils.join(",", lists));
						return EasyHttp.post(api_host + "/mobi/printRegister")
								.headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
								.params(params)
								.timeStamp(true)
								.execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
								});
					}
				})
				.subscribe(new ProgressSubscriber<Object>(this, mProgressDialog, true, false) {
					@Override
					public void onNext(Object o) {
						super.onNext(o);
						intent2Activity(PrintRegisterSuccessActivity.class);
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


	}

	/**
	 * 获取网络平台列表
	 */
	private void getPlatforms() {
		// Fetches the platform list for the picker, showing a loading dialog during the request.
		EasyHttp.post(api_host + "/mobi/platformList")
				.headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
				.timeStamp(true)
				.execute(new CallClazzProxy<BaseResponse<List<PlatformEntity>>, List<PlatformEntity>>(new TypeToken<List<PlatformEntity>>() {
				}.getType()) {
				})
				.subscribe(new ProgressSubscriber<List<PlatformEntity>>(this, showProgressDialog(this, "加载中...")) {
					@Override
					public void onNext(List<PlatformEntity> list) {
						super.onNext(list);
						// An empty or null response keeps the old list and opens no dialog.
						if (list == null || list.size() == 0) {
							return;
						}
						// Replaces the list contents in place, because the dialog and submit use
						// this same list object.
						platformList.clear();
						platformList.addAll(list);
						// Pre-checks the first entry whose name equals the prefilled platform
						// name, so the dialog opens with it selected.
						if (printInfoEntity != null && !TextUtils.isEmpty(printInfoEntity.getPlatformName())) {
							for (int i = 0; i < platformList.size(); i++) {
								if (platformList.get(i).getPlatformName().equals(printInfoEntity.getPlatformName())) {
									platformList.get(i).setChecked(true);
									break;
								}
							}
						}

						showItemDialog();
					}

					@Override
					public void onError(ApiException e) {
						super.onError(e);
					}
				});
	}

	/**
	 * Any previous dialog is dismissed and dropped. A new one is built on the same list, so the
	 * checked flags carry over between openings.
	 */
	private void showItemDialog() {
		if (platformItemDialog != null) {
			if (platformItemDialog.isShowing()) {
				platformItemDialog.dismiss();
			}
			platformItemDialog = null;
		}
		platformItemDialog = new PlatformItemDialog(this, platformList);
		platformItemDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Shows the first checked platform's name. If nothing is checked, the label keeps
				// its previous text.
				for (int i = 0; i < platformList.size(); i++) {
					if (platformList.get(i).isChecked()) {
						tvPlatform.setText(platformList.get(i).getPlatformName());
						break;
					}
				}
			}
		});
		platformItemDialog.show();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case HYDialogUtils.REQUEST_CAMERA:
				// The camera helper sets this Uri before it launches the camera, so it points at
				// the photo just taken.
				imgList.add(HYImageUtils.imageUriFromCamera);
				adapter.notifyDataSetChanged();
				break;
			case HYDialogUtils.REQUEST_ALBUM:
				// The album picker returns file paths under "files"; they are turned into file
				// Uris and appended.
				ArrayList<String> list = data.getStringArrayListExtra("files");
				if (list == null || list.size() == 0) {
					return;
				}
				for (String path : list) {
					Uri uri = Uri.fromFile(new File(path));
					imgList.add(uri);
				}
				adapter.notifyDataSetChanged();
				break;
			case REQUEST_IDCARD_ID:
				if (null == data) {
					return;
				}
				// The scan result is read under "idcard_result". A missing result or an empty card
				// number counts as a failed recognition.
				IdcardScanEntity entity = (IdcardScanEntity) data.getExtras().getSerializable("idcard_result");
				if (entity != null && !TextUtils.isEmpty(entity.getCardNum())) {
					setIdCardInfo(entity);
				} else {
					ToastUtils.show("识别失败");
				}
				break;
			case REQUEST_JINLING_ID:
				if (null == data) {
					return;
				}
				// The scanned code is sent to the server, and the response fills the identity
				// fields.
				setJinglingCode(data.getExtras().getString("QRcode"));

				break;
			case REQUEST_QRCODE_ID:
				if (null == data) {
					return;
				}
				// A plain QR scan supplies only the number, so the other identity fields are
				// cleared. This keeps details from an earlier scan from being sent with a
				// different number.
				this.idcardNo = data.getExtras().getString("QRcode");
				this.realname = "";
				this.senderNation = "";
				this.gender = "";
				this.idcardAddress = "";
				tvCode.setText(idcardNo);
				break;
		}
	}

	/**
	 * Stores every scanned identity detail for submit, but shows only the number and the name.
	 */
	private void setIdCardInfo(IdcardScanEntity entity) {
		idcardNo = entity.getCardNum();
		realname = entity.getName();
		senderNation = entity.getNation();
		gender = entity.getGender();
		idcardAddress = entity.getAddress();

		tvCode.setText(entity.getCardNum());
		etRealname.setText(realname);
	}

	/**
	 * Looks the scanned code up on the QR host from the cached login; it returns silently when no
	 * login is cached. On success it fills the same identity fields as an ID-card scan.
	 */
	public void setJinglingCode(String code) {
		LoginInfo loginInfo = LoginCache.getInstance().get();
		if (loginInfo == null) {
			return;
		}

		EasyHttp.post(loginInfo.getQrcode() + "/license/queryInfoByQrcode")
				.params("code", code)
				.timeStamp(true)
				.execute(new CallClazzProxy<BaseResponse<JingLingEntity>, JingLingEntity>(JingLingEntity.class) {
				})
				.subscribe(new ProgressSubscriber<JingLingEntity>(this, mProgressDialog, true, true) {
					@Override
					public void onError(ApiException e) {
						super.onError(e);
						showToast(e.getMessage());
					}

					@Override
					public void onNext(JingLingEntity entity) {
						super.onNext(entity);
						idcardNo = entity.getCardIdentity();
						realname = entity.getNickName();
						senderNation = entity.getCardGroup();
						gender = entity.getSex();
						idcardAddress = entity.getAddress();
						tvCode.setText(entity.getCardIdentity());
						etRealname.setText(realname);

					}
				});
	}

	/**
	 * Asks the API host for the current version, with platform set to "0". Errors are ignored.
	 * setUpdateVersion records the returned version, and the update dialog is shown only when
	 * UpdateUtils reports it as newer.
	 */
	private void checkUpdate() {
		LoginInfo loginInfo = LoginCache.getInstance().get();
		if (loginInfo == null) {
			return;
		}
		EasyHttp.post(loginInfo.getApi_host() + "/mobi/version")
				.params("platform", "0")
				.timeStamp(true)
				.execute(new CallClazzProxy<BaseResponse<UpdataBean>, UpdataBean>(UpdataBean.class) {
				})
				.subscribe(new BaseSubscriber<UpdataBean>(this) {
					@Override
					public void onError(ApiException e) {

					}

					@Override
					public void onNext(UpdataBean bean) {
						super.onNext(bean);
						setUpdateVersion(bean.getVersion());
						if (!UpdateUtils.isUpdata(mContext, bean.getVersion())) {
							return;
						}
						UpdateUtils.showUpdateConfirmDialog(PrintRegisterActivity.this, bean, false);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a compression still running, so no upload starts from a closed screen.
		mDisposable.clear();
	}

}
