/*
 * Start screen with two recognition paths: the camera button closes this screen and opens
 * CameraActivity, and the import button opens the system image picker. A picked image's file path
 * is stored in selectPath before IBRecogService is bound. When the service connects, the callback
 * recognizes that file, saves a cropped copy under PATH with a timestamped name, passes the result
 * to ShowResultActivity and unbinds. onStart checks permissions on every start and opens the
 * permissions screen if any permission is missing. A result code of 1 from that screen closes this
 * activity.
 */
package kernal.businesslicense.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kernal.businesslicense.BusinessLicenseMessage;
import com.kernal.businesslicense.BusinessLicenseRecogParameter;
import com.kernal.service.IBRecogService;

import java.io.File;

import kernal.businesslicense.utils.PermissionsActivity;
import kernal.businesslicense.utils.PermissionsChecker;

public class BussinessLicenseActivity extends Activity implements View.OnClickListener {

	private Button btn_importrecog,btn_camerarecog;
	private TextView tv_recogResult;
	/**
	 * Cut images are written into this folder. The trailing slash lets a file name be appended
	 * directly.
	 */
	public String PATH = Environment.getExternalStorageDirectory().toString()
			+ "/wtimage/";
	/**
	 * Set in onActivityResult before the bind and read in onServiceConnected, so it must be
	 * assigned before bindService is called.
	 */
	private String selectPath;
	/**
	 * Non-null only while the service is bound; onDestroy uses it to decide whether to end the
	 * engine and unbind.
	 */
	public IBRecogService.recogBinder recogBinder;

	/**
	 * Kept distinct from the picker's request code 9 so onActivityResult can tell the two results
	 * apart.
	 */
	private static final int REQUEST_CODE = 0; // 请求码
	// 所需的全部权限
	public static final String[] PERMISSIONS = new String[] {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.INTERNET
	};
	private PermissionsChecker mPermissionsChecker;
	private String picPathString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussinesslicense);
		
		btn_camerarecog = (Button) findViewById(R.id.btn_camerarecog); //拍照识别
		btn_camerarecog.setOnClickListener(this);
		
		btn_importrecog = (Button) findViewById(R.id.btn_importrecog);//相册识别
		tv_recogResult = (TextView) findViewById(R.id.tv_recogResult);
		btn_importrecog.setOnClickListener(this);
		// Replaces the layout params for the result text at runtime, placing it below the import
		// button and centered horizontally.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, R.id.btn_importrecog);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tv_recogResult.setLayoutParams(params);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_camerarecog) {  //拍照识别
			Intent intent = new Intent(this,CameraActivity.class);
			// This screen is finished before the camera screen starts, so it does not stay on the
			// back stack.
			finish();
			startActivity(intent);
		}
		if (v.getId() == R.id.btn_importrecog) {  //相册识别
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			try {
				// Request code 9 ties the picked image to the branch in onActivityResult. If no
				// app can handle the chooser, the exception shows a toast instead of crashing.
				startActivityForResult(Intent.createChooser(intent, "请选择一张图片"), 9);
			} catch (Exception e) {
				Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
			}

		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 9 && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			// getPath returns null for an unknown scheme or a failed lookup, and that null is then
			// used as the recognition path.
			selectPath = getPath(getApplicationContext(), uri);  //selectPath图片的文件地址
			new Thread() {
				public void run() {
					IBRecogService.initKernalType = 1;
					// 服务,后台运行,开启绑定
					Intent intent = new Intent(BussinessLicenseActivity.this,IBRecogService.class);
					// BIND_AUTO_CREATE creates the service if needed. Recognition runs later in
					// recogConn, whose callbacks Android delivers on the main thread rather than
					// this worker thread.
					bindService(intent, recogConn, BIND_AUTO_CREATE);

				}
			}.start();
		}else if(requestCode == REQUEST_CODE && resultCode == 1){//缺权限的回调
			finish();
		}
	}

	/**
	 * 动态绑定服务
	 */
	public ServiceConnection recogConn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {// 当服务被断开的时候执行
			recogBinder = null;
		}

		// Recognition runs synchronously inside this callback, and the service is unbound once it
		// returns or fails.
		public void onServiceConnected(ComponentName name, IBinder service) {// 当服务被开启的时候执行
			recogBinder = (IBRecogService.recogBinder) service;
			try {
				BusinessLicenseRecogParameter blrp=new BusinessLicenseRecogParameter();
				blrp.imageRecogPath = selectPath; // 图片文件地址
				// The name has the form BusinessLicense_ followed by the 14-digit stamp from
				// pictureName and _cut.jpg. Two imports within the same second produce the same
				// name.
				blrp.imageCutpath = PATH + "BusinessLicense_" + pictureName()
						+ "_cut.jpg";
				blrp.isOpenImageCutFuction = true; // 是否打开裁剪功能
				BusinessLicenseMessage result = recogBinder.getBussinessLicenseRecogResult(blrp);
				Intent intent = new Intent(BussinessLicenseActivity.this,ShowResultActivity.class);
				intent.putExtra("BusinessLicenseMessage", result);
				intent.putExtra("cutImagePath", blrp.imageCutpath);
				// Tells ShowResultActivity that the result came from an imported image rather than
				// the camera.
				intent.putExtra("importRecog", true);
				BussinessLicenseActivity.this.startActivity(intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(BussinessLicenseActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
			}finally{
				if (recogBinder != null) {
					unbindService(recogConn); // 关闭绑定的服务
					recogBinder = null;
				}
			}
		}
	};
	protected void onDestroy() {
		super.onDestroy();
		if (recogBinder != null) {
			recogBinder.EndBusinessLicense();
			unbindService(recogConn); // 关闭绑定的服务
			recogBinder = null;
		}
	}
	/**
	 * Resolves a picker URI to a file path. Content URIs are queried for the _data column, and
	 * file URIs return their path. Any other scheme, an empty cursor or any exception returns
	 * null.
	 */
	public static String getPath(final Context context, final Uri uri) {

		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = null;

			try {
				cursor = context.getContentResolver().query(uri, null,
						null, null, null);
				// A missing column throws here, and a null cursor throws on this line too; both
				// are caught, so null is returned.
				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {

			} finally {
				// Runs even after the return in the try block, so the cursor is closed on every
				// path.
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	// 调用7.0的sdk生成uri的封装方法
	private static Uri getUriForFile(Context context, File file) {  
        if (context == null || file == null) {  
            throw new NullPointerException();  
        }  
        Uri uri;  
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.sinosecu.businesslicense.fileprovider", file);  
        } else {  
            uri = Uri.fromFile(file);  
        }  
        return uri;  
    }

	/**
	 * Builds a yyyyMMddHHmmss stamp with each field after the year zero-padded to two digits.
	 * Example: month 3, day 5, hour 9, minute 7, second 30 gives the year followed by 0305090730.
	 */
	public String pictureName() {
		String str = "";
		Time t = new Time();
		t.setToNow(); // 取得系统时间
		int year = t.year;
		// Time.month counts from 0, so 1 is added to get the calendar month.
		int month = t.month + 1;
		int month_day = t.monthDay;
		int hour = t.hour; // 小时
		int minute = t.minute; // 分钟
		int second = t.second; // 秒
		if (month < 10) {
			str = String.valueOf(year) + "0" + String.valueOf(month);
		} else {
			str = String.valueOf(year) + String.valueOf(month);
		}

		if (month_day < 10) {
			str = str + "0" + String.valueOf(month_day);
		} else {
			str = str + String.valueOf(month_day);
		}
		if (hour < 10) {
			str = str + "0" + String.valueOf(hour);
		} else {
			str = str + String.valueOf(hour);
		}
		if (minute < 10) {
			str = str + "0" + String.valueOf(minute);
		} else {
			str = str + String.valueOf(minute);
		}

		if (second < 10) {
			str = str + "0" + String.valueOf(second);
		} else {
			str = str + String.valueOf(second);
		}
		return str;
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the return from the permissions screen, so permissions
		// are checked again each time.
		mPermissionsChecker = new PermissionsChecker(this);
		// 缺少权限时, 进入权限配置页面
		if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
			startPermissionsActivity();
		}
	}
	private void startPermissionsActivity() {
		PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
	}
}
