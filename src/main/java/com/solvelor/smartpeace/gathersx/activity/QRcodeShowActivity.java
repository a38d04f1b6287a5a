/*
 * Displays a QR code for downloading the app. initView sets up the title bar, then an Observable
 * builds a QR bitmap from a fixed download address, uses the launcher icon as its logo and emits
 * the result. The observer hands the bitmap to Glide, which shows it in ivSocialCode. No scheduler
 * is set, so the encoding runs synchronously on the thread that calls initView, which is the UI
 * thread during onCreate.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.solvelor.smartpeace.gathersx.GlideApp;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述：（二维码查看）
 */

public class QRcodeShowActivity extends BaseActivity {

	@BindView(R.id.iv_social_code)
	ImageView ivSocialCode;
	@BindView(R.id.rl_titlebar)
	RelativeLayout rlTitlebar;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_show);
		// Binding must happen before initView, which uses rlTitlebar and writes into ivSocialCode.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		initStatusBarTransparent(rlTitlebar);
		initBackTitle("软件下载");

		Observable.create(new ObservableOnSubscribe<Bitmap>() {
			@Override
			public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
				Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				// The code's side is 150 dp converted to pixels for the current device, and the
				// code is drawn in the txt_black color.
				Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode("https://www.pgyer.com/sxga_qytcj_android", BGAQRCodeUtil.dp2px(QRcodeShowActivity.this, 150), ContextCompat.getColor(QRcodeShowActivity.this,R.color.txt_black), logo);
				// Emits one bitmap. If decoding or encoding throws, Observable.create routes the
				// exception to onError, which does nothing, so the image view stays empty.
				e.onNext(qrCode);
			}
		}).subscribe(new Observer<Bitmap>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Bitmap value) {
				// Glide scales the in-memory bitmap into the image view, and using the activity as
				// context ties the request to the activity's lifecycle.
				GlideApp.with(QRcodeShowActivity.this).load(value).into(ivSocialCode);
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});

	}
}
