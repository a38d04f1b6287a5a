/*
 * Shows the result of one business-license recognition passed in through the intent, and lets the
 * user recognise again, go back, or hand the full picture to HttpUploadDialog. onCreate reads the
 * screen size and the intent extras, then findView sizes every view as a fraction of the screen
 * and picks one of two layouts. When a cropped image exists and the result code is zero, the image
 * loads asynchronously and picHandler finishes the layout and fills in the field list. Otherwise
 * the text box shows the error code at once. Leaving through a button deletes the full picture and
 * replaces this screen with the next one.
 */
package kernal.businesslicense.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kernal.businesslicense.BusinessLicenseMessage;

import java.io.File;

import kernal.businesslicense.utils.HttpUploadDialog;
import kernal.businesslicense.utils.LoadLocalImageUtil;

/**
 * 展示识别结果界面
 */
public class ShowResultActivity extends Activity implements View.OnClickListener {
	private TextView btn_back,btn_recog_result;
	private ImageView iv_showresult_pic;
	private Button btn_showresult,btn_baocuo;// 识别结果按钮
	private String fullpicpath,cutImagePath;// 完整图像路径、裁切图像路径
	private BusinessLicenseMessage blm;
	/**
	 * Static, so it outlives any one instance; picHandler displays it and onDestroy recycles it
	 * and sets it to null.
	 */
	public static Bitmap bitmap;
	private int srcWidth, srcHeight;
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	private HttpUploadDialog myHttpUploadDialog;
	/**
	 * One LayoutParams slot reused for every view in turn; each block builds a fresh object before
	 * assigning it, so no two views share an instance.
	 */
	private RelativeLayout.LayoutParams params;
	private EditText et_showresult;
	/**
	 * True when the picture came from import rather than the camera; it decides where the
	 * on-screen back button leads.
	 */
	private boolean importRecog=false;
	private RelativeLayout re_et_recogPicture;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen size is read before setContentView and findView, because findView sizes every
		// view as a fraction of srcWidth and srcHeight.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		srcWidth = displayMetrics.widthPixels;
		srcHeight = displayMetrics.heightPixels;
		setContentView(R.layout.activity_showresult);

		blm = (BusinessLicenseMessage) getIntent().getSerializableExtra(
				"BusinessLicenseMessage");
		cutImagePath = getIntent().getStringExtra("cutImagePath");
		// A picture imported from the gallery comes without a full picture: the gallery file is the
		// user's own, so the empty path leaves it on disk and a report says the file is missing.
		fullpicpath = getIntent().hasExtra("fullpicpath") ? getIntent().getStringExtra("fullpicpath") : "";

		importRecog=getIntent().getBooleanExtra("importRecog",false);

		// The static context is pointed at this activity before the dialog is created.
		HttpUploadDialog.context = this;
		myHttpUploadDialog = new HttpUploadDialog();

		findView();
	}

	/**
	 * Binds the views and lays them out in screen fractions, then picks the layout. With a cropped
	 * image and a passing result, the image loads and picHandler takes over. In every other case
	 * the text box moves to the top at 40% of the height, shows any nonzero code, and
	 * btn_showresult appears below it.
	 */
	private void findView() {
		iv_showresult_pic = (ImageView) findViewById(R.id.iv_showresult_pic);
		btn_showresult = (Button) findViewById(R.id.btn_showresult);
		btn_baocuo=(Button) findViewById(R.id.btn_baocuo);
		btn_baocuo.setTextColor(Color.RED);
		et_showresult=(EditText) findViewById(R.id.et_showresult);
		// Looked up by name at run time with getIdentifier rather than through a generated R.id
		// field.
		btn_back=(TextView) findViewById(getResources().getIdentifier("btn_back", "id",getPackageName()));
		re_et_recogPicture=(RelativeLayout) findViewById(getResources().getIdentifier("re_et_recogPicture", "id", getPackageName()));
		btn_back.setOnClickListener(this);

		btn_recog_result=(TextView) findViewById(getResources().getIdentifier("btn_recog_result", "id",getPackageName()));

		et_showresult.setMovementMethod(new ScrollingMovementMethod());
		btn_showresult.setOnClickListener(this);
		btn_baocuo.setOnClickListener(this);

		//默认先隐藏
		btn_showresult.setVisibility(View.GONE);

		params = new RelativeLayout.LayoutParams(
				(int)(srcWidth*0.145), (int)(srcHeight*0.05));
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin=(int)(srcWidth*0.02);
		btn_back.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(
				(int)(srcWidth * 0.2), RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		btn_recog_result.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(
				(int)(srcWidth * 0.2), RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		params.addRule(RelativeLayout.BELOW,R.id.btn_showresult);
		btn_baocuo.setLayoutParams(params);

		// The box spans 90% of the width, and its height is 90% of the screen height minus a 4:3
		// block of that width. For example, 1080x1920 gives 1728 - 729 = 999 px, with a top margin
		// of 883 px.
		params = new RelativeLayout.LayoutParams(
				(int) (srcWidth * 0.90), (int) (srcHeight * 0.90- srcWidth * 0.90 * 0.75));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin=(int) (srcHeight * 0.46);
		re_et_recogPicture.setLayoutParams(params);

		if (cutImagePath!=null&&!cutImagePath.equals("")) {
			if(isAuthPassed(blm)) {
				// getInstance is called before the static displayFromSDCard. picHandler later
				// reads the picture size from LoadLocalImageUtil.bitmapWidth and bitmapHeight.
				LoadLocalImageUtil.getInstance(getApplicationContext());
				LoadLocalImageUtil.displayFromSDCard(cutImagePath, iv_showresult_pic, picHandler);
			}else{
				params = new RelativeLayout.LayoutParams(
						(int) (srcWidth * 0.90), (int) (srcHeight * 0.40));
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				et_showresult.setLayoutParams(params);

				// A zero code leaves the box empty. Otherwise the exception2 text is followed by
				// the raw number, e.g. code 3 prints that text then 3.
				if (blm.BussinessLicenseReturnInitIDCard != 0) {
					et_showresult.setText(this.getString(R.string.exception2)
							+ blm.BussinessLicenseReturnInitIDCard);
				}

				params = new RelativeLayout.LayoutParams(
						(int) (srcWidth * 0.30), RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.BELOW, R.id.et_showresult);
				btn_showresult.setLayoutParams(params);
				btn_showresult.setVisibility(View.VISIBLE);
			}
		}else{
			// No cropped image: blm is read here without a null check, so the intent must carry
			// the message on this path.
			params = new RelativeLayout.LayoutParams(
					(int) (srcWidth * 0.90), (int) (srcHeight * 0.40));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			et_showresult.setLayoutParams(params);

			if (blm.BussinessLicenseReturnInitIDCard != 0) {
				et_showresult.setText(this.getString(R.string.exception2)
						+ blm.BussinessLicenseReturnInitIDCard);
			}

			params = new RelativeLayout.LayoutParams(
					(int) (srcWidth * 0.30), RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, R.id.et_showresult);
			btn_showresult.setLayoutParams(params);
			btn_showresult.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {

		// Deletes the full picture and asks the media scanner to rescan its path so galleries drop
		// the entry, then returns to BussinessLicenseActivity.
		if (v.getId() == R.id.btn_showresult) {
			File pictureFile=new File(fullpicpath);
			if (pictureFile.exists()){
				pictureFile.delete();
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+fullpicpath)));
			}
			Intent intent = new Intent(this, BussinessLicenseActivity.class);
			ShowResultActivity.this.finish();
			startActivity(intent);
		}else if (v.getId() == R.id.btn_back) {
			// Same cleanup as above; imported pictures return to BussinessLicenseActivity and
			// camera shots to CameraActivity.
			File pictureFile=new File(fullpicpath);
			if (pictureFile.exists()){
				pictureFile.delete();
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+fullpicpath)));
			}
			if (importRecog) {
				Intent intent = new Intent(this, BussinessLicenseActivity.class);
				ShowResultActivity.this.finish();
				startActivity(intent);
			}else{
				Intent intent = new Intent(this,  CameraActivity.class);
				ShowResultActivity.this.finish();
				startActivity(intent);
			}
		}
		// Only an existing regular file is handed to the dialog; otherwise a toast shows the
		// filenoexists string.
		if (v.getId() == R.id.btn_baocuo) {
			File file = new File(fullpicpath);
			if (file.exists()&&!file.isDirectory()){				
				myHttpUploadDialog.setPicturePath(fullpicpath);
				myHttpUploadDialog.show(getFragmentManager(), "HttpUploadDialog");
			}else{
				Toast.makeText(this, getString(getResources().getIdentifier("filenoexists", "string", getPackageName())),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always leads to BussinessLicenseActivity, even for camera shots, and unlike the
		// on-screen back button it leaves the full picture on disk.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 跳转界面
			Intent intent = new Intent(this, BussinessLicenseActivity.class);
			startActivity(intent);
			ShowResultActivity.this.finish();
		}
		// Only Back is consumed; volume and the other keys keep their usual handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the static field after recycling keeps a later check from touching a recycled
		// bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Runs when the image load reports back; the message contents are not read. The picture is
	 * sized to 40% of the screen height while keeping the bitmap's aspect. For example, an 800x500
	 * bitmap on a 1920-high screen gets 768 px of height and 800*768/500 = 1228 px of width,
	 * placed 5% from the top.
	 */
	public Handler picHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			params = new RelativeLayout.LayoutParams(
					(int) ((float) (LoadLocalImageUtil.bitmapWidth * srcHeight
							* 0.4) / LoadLocalImageUtil.bitmapHeight),
					(int) (srcHeight * 0.4));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.topMargin=(int) (srcHeight * 0.05);
			iv_showresult_pic.setLayoutParams(params);
			iv_showresult_pic.setImageBitmap(bitmap);

			params = new RelativeLayout.LayoutParams(
					(int) (srcWidth * 0.90), (int) (srcHeight * 0.30));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// The text box takes 30% of the height here, versus 40% in the text-only layout.
			et_showresult.setLayoutParams(params);

			if(isAuthPassed(blm)) {
				String resultText = "";
				// Lines start at index 1, so entry 0 of filename is never shown. Each line reads
				// name:value, and fileValue needs at least as many entries as filename.
				for (int i = 1; i < blm.filename.length; i++) {

					if (resultText.equals("")) {
						resultText = blm.filename[i] + ":" + blm.fileValue[i] + "\n";
					} else {
						resultText = resultText + blm.filename[i] + ":"
								+ blm.fileValue[i] + "\n";
					}
				}
				et_showresult.setText(resultText);
			}else{
				et_showresult.setText(getString(R.string.exception2)
						+ blm.BussinessLicenseReturnInitIDCard);
			}

			params = new RelativeLayout.LayoutParams(
					(int) (srcWidth * 0.30), RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, R.id.et_showresult);
			btn_showresult.setLayoutParams(params);

			btn_showresult.setVisibility(View.VISIBLE);

			params = new RelativeLayout.LayoutParams(
					(int) (srcWidth * 0.30), RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			params.addRule(RelativeLayout.BELOW, R.id.btn_showresult);
			btn_baocuo.setLayoutParams(params);


		}
	};

	/**
	 * True only for a non-null message whose code is zero; a null message counts as failure.
	 */
	public boolean isAuthPassed(BusinessLicenseMessage authDateTemp) {
		if (authDateTemp != null) {
			if (authDateTemp.BussinessLicenseReturnInitIDCard==0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
