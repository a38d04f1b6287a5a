/*
 * Owns the Camera used for capture and wires it to the preview surface. startCamera opens it.
 * setCameraParamters then picks preview and picture sizes for the display, sets JPEG output,
 * autofocus and the torch, attaches a PreviewCallback built from the constructor's handlers and
 * viewfinder, and starts the preview. closeCamera undoes all of this. openOrClosedFlash toggles
 * the torch on the open camera as guided by the static isOpenFlash, which setCameraParamters also
 * reads. startCamera, setCameraParamters, openOrClosedFlash and closeCamera catch their own
 * exceptions, so failures surface only in logs or a toast.
 */
package kernal.businesslicense.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import kernal.businesslicense.sdk.R;
import kernal.businesslicense.view.ViewfinderView;

public final class CameraManager {

	private final Context context;
	/**
	 * Public and set back to null by closeCamera; startCamera, setCameraParamters and
	 * openOrClosedFlash reopen it whenever it is null.
	 */
	public Camera camera;// 照相机
	private Camera.Parameters parameters;// 参数
	private List<Camera.Size> list;// 尺寸
	private Handler responseSuccessHandler;
	private Handler progressHandler;
	private Handler recogHandler;
	private ViewfinderView viewfinder_view;
	private Display display;
	private SurfaceView surfaceView;

	/**
	 * Static and read as the current torch state; nothing in this class assigns it after start, so
	 * callers flip it.
	 */
	public static boolean isOpenFlash = false;
	/**
	 * Degrees passed to setDisplayOrientation; setCameraParamters overrides it to 270 on one
	 * device model.
	 */
	private int rotation=0;

	public PreviewCallback previewCallback;

	/**
	 * Surface width divided by the applied preview height, handed to the PreviewCallback; e.g.
	 * 1080 / 720 = 1.5.
	 */
	private float scale;// 缩放因子

	/**
	 * Only stores the arguments; no camera is opened until startCamera or setCameraParamters runs.
	 */
	public CameraManager(Context context,
			Display display,
			SurfaceView surfaceView,
			Handler responseSuccessHandler

			,Handler recogHandler
			,Handler progressHandler
			,ViewfinderView viewfinder_view
			,int rotation) {
		this.context = context;
		this.rotation=rotation;
		this.responseSuccessHandler = responseSuccessHandler;

		this.recogHandler = recogHandler;
		this.viewfinder_view=viewfinder_view;
		this.display = display;
		this.surfaceView=surfaceView;
		this.progressHandler=progressHandler;
	}

	/*
	 * 开启相机
	 */
	public void startCamera() {
		// If opening fails, the permission toast shows and camera stays null. The parameter read
		// below then fails into its catch, leaving parameters and list as they were.
		try {
			if (camera == null) {
				camera = Camera.open();
				System.out.println("相机开启++");
			}else{
				System.out.println("相机不为空++");
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
				Toast.makeText(context,context.getString(R.string.openCameraPermission),Toast.LENGTH_SHORT).show();
			} catch (Exception toastException) {
				toastException.printStackTrace();
				return;
			}
		}
		try {
			parameters = camera.getParameters();
			list = parameters.getSupportedPreviewSizes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 设置相机参数
	 */
	public void setCameraParamters(SurfaceHolder holder) {
		// Orientation comes from comparing the display's width and height. The preview and picture
		// sizes are then chosen independently, each against the screen size oriented as landscape.
		try {
			if (camera == null) {
				camera = Camera.open();
			}
			Boolean isPortrait = false;

			if (display.getWidth() < display.getHeight()) {
				isPortrait = true;//是否是竖屏
			} else {
				isPortrait = false;
			}

			int dw,dh;
			dw = display.getWidth();
			dh = display.getHeight();

			Point screenPoint = new Point(dw, dh);

			Point previewPoint = findBestPreviewSizeValue(isPortrait,
					camera.getParameters(), screenPoint);// 找到最佳预览尺寸

			Point picPoint = findBestPicSizeValue(isPortrait,
					camera.getParameters(), screenPoint);// 找到最佳输出尺寸

			parameters = camera.getParameters();
			parameters.setPictureFormat(ImageFormat.JPEG);// 设置照片格式为JPEG

			parameters.setExposureCompensation(0);// 设置补偿器为0

			parameters.setPreviewSize(previewPoint.x, previewPoint.y);
			parameters.setPictureSize(picPoint.x, picPoint.y);

			// The surface must be bound before startPreview below; a failure here is only printed
			// and setup continues.
			try {
				camera.setPreviewDisplay(holder);// 将相机绑定到surfaceview上，这样则可以使用Camera预览视觉效果
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The torch is re-applied from isOpenFlash so a rebuilt preview keeps its state; it is
			// set only when the camera lists the torch mode.
			if (isOpenFlash) {
				
				List<String> flashModes=parameters.getSupportedFlashModes();

				if(flashModes!=null&&flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				}
			}

			List<String> focusModes = parameters.getSupportedFocusModes();

			if (focusModes
					.contains(Camera.Parameters.FOCUS_MODE_AUTO))
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);// 设置相机的对焦模式为自动对焦

			parameters.setJpegQuality(80);// 设置照片的质量
			parameters.setPictureFormat(PixelFormat.JPEG);// 设置照片的输出格式
			
			Point point = getScreenSize(context);
			// A new PreviewCallback is built on each call with the full screen size, the handlers
			// and the viewfinder, and it replaces any earlier one on the camera.
			previewCallback = new PreviewCallback(context, surfaceView,
					point,
					responseSuccessHandler,
					recogHandler,progressHandler,viewfinder_view);
			camera.setPreviewCallback(previewCallback);
			// Parameters are applied before the orientation and startPreview.
			camera.setParameters(parameters);

			if("Nexus 5X".equals(Build.MODEL)) {
				rotation=270;//Nexus 5X 旋转270度
			}
			camera.setDisplayOrientation(rotation);
			camera.startPreview();
			// The preview size is read back after setParameters, so the scale uses the size
			// actually applied.
			scale=(float)surfaceView.getWidth()/camera.getParameters().getPreviewSize().height;
			previewCallback.setScale(scale);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches the torch on when isOpenFlash is false and off when it is true, reapplying
	 * autofocus, JPEG quality 80 and zero exposure each time; it never changes isOpenFlash. A
	 * camera that lacks either the torch or the off mode gets the unsupportflash toast instead.
	 */
	public void openOrClosedFlash() {
		try {
			if (camera == null) {
				camera = Camera.open();
			}
			parameters = camera.getParameters();
			
			// On one device model the preview is stopped before the change and restarted after it.
			if ("MX4".equals(Build.MODEL)) {//魅族MX4先停止预览
				camera.stopPreview();
			}
			
			if (parameters.getSupportedFlashModes()!=null&&parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)&&parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_OFF)) {

				if(!isOpenFlash) {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					List<String> focusModes = parameters.getSupportedFocusModes();
					if (focusModes
							.contains(Camera.Parameters.FOCUS_MODE_AUTO))
						parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					parameters.setJpegQuality(80);// 设置照片的质量
					parameters.setPictureFormat(PixelFormat.JPEG);// 设置照片的输出格式

					parameters.setExposureCompensation(0);// 设置补偿器为0

					camera.setParameters(parameters);
				}else{
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					List<String> focusModes = parameters.getSupportedFocusModes();
					if (focusModes
							.contains(Camera.Parameters.FOCUS_MODE_AUTO))
						parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					parameters.setJpegQuality(80);// 设置照片的质量
					parameters.setPictureFormat(PixelFormat.JPEG);// 设置照片的输出格式
					parameters.setExposureCompensation(0);// 设置补偿器为0
					camera.setParameters(parameters);
				}
			}else{
				Toast.makeText(context, context.getString(R.string.unsupportflash),Toast.LENGTH_SHORT).show();
			}
			if ("MX4".equals(Build.MODEL)) {
				camera.startPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭相机
	 */
	public void closeCamera() {
		// Synchronized on this manager. The preview callback is cleared first so no frame arrives
		// during stop and release, and camera is nulled so the next start reopens it.
		synchronized (this) {
			try {
				if (camera != null) {
					// 停止并释放相机资源
					camera.setPreviewCallback(null);
					camera.stopPreview();
					camera.release();
					camera = null;
				}
			} catch (Exception e) {
				Log.i("TAG", e.getMessage());
			}
		}
	}

	/**
	 * Returns 1280x720 whenever the camera lists it. With no size list it falls back to the
	 * current preview size, swapped to height-by-width in portrait; otherwise the nearest-ratio
	 * search decides.
	 */
	private Point findBestPreviewSizeValue(boolean portrait,
			Camera.Parameters parameters, Point screenResolution) {
		List<Camera.Size> rawSupportedSizes = parameters
				.getSupportedPreviewSizes();
		if (rawSupportedSizes == null) {
			Camera.Size defaultSize = parameters.getPreviewSize();
			if (portrait) {
				return new Point(defaultSize.height, defaultSize.width);
			} else {
				return new Point(defaultSize.width, defaultSize.height);
			}

		}

		for (Camera.Size size : rawSupportedSizes) {
			if (size.width == 1280 && size.height == 720) {
				return new Point(1280, 720);
			}
		}
		
		return getCloselyPreSize(portrait, parameters, screenResolution);
	}

	/**
	 * Same scheme for still pictures: 3264x1836 if listed, the current picture size when no list
	 * exists, else getCloselyPicSize.
	 */
	private Point findBestPicSizeValue(boolean portrait,
			Camera.Parameters parameters, Point screenResolution) {
		List<Camera.Size> rawSupportedSizes = parameters
				.getSupportedPictureSizes();
		if (rawSupportedSizes == null) {
			Camera.Size defaultSize = parameters.getPictureSize();
			if (portrait) {
				return new Point(defaultSize.height, defaultSize.width);
			} else {
				return new Point(defaultSize.width, defaultSize.height);
			}
		}
		
		for (Camera.Size size : rawSupportedSizes) {
			if (size.width == 3264 && size.height == 1836) {
				return new Point(3264, 1836);
			}
		}
		
		return getCloselyPicSize(portrait, parameters, screenResolution);
	}

	/**
	 * Both bounds use the same constant, so only sizes from 921,600 to 9,216,000 pixels count. An
	 * exact match with the landscape-oriented screen returns at once; otherwise the smallest ratio
	 * difference wins, with the earlier size kept on ties. For example, a 1080x1920 portrait
	 * screen becomes 1920x1080 (ratio 1.78). Then 1920x1080 returns directly, 640x480 is skipped
	 * as too small, and 1600x1200 only scores 0.44.
	 */
	protected Point getCloselyPreSize(boolean isPortrait,
			Camera.Parameters parameters, Point screenResolution) {

		int reqWidth;
		int reqHeight;
		if (isPortrait) {
			reqWidth = screenResolution.y;
			reqHeight = screenResolution.x;
		} else {
			reqWidth = screenResolution.x;
			reqHeight = screenResolution.y;
		}

		float curRatio = (float)reqWidth/ reqHeight;

		final double MAX_DEFAULT_PIXEL_VALUE = 1200 * 768;
		final double MIN_DEFAULT_PIXEL_VALUE = 1200 * 768;
		float distance = Float.MAX_VALUE;
		Camera.Size bestSize = null;
		List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
		for (Camera.Size size : rawSupportedSizes) {
			double tmpPixel = size.width * size.height;
			if (tmpPixel < MIN_DEFAULT_PIXEL_VALUE || tmpPixel > MAX_DEFAULT_PIXEL_VALUE * 10) continue;
			if (size.width == reqWidth && size.height == reqHeight) {
				return new Point(size.width, size.height);
			}
			float newRatio = (float)size.width / size.height;
			float newDistance = Math.abs(curRatio - newRatio);
			if (newDistance < distance) {
				bestSize = size;
				distance = newDistance;
			}
		}

		// When no listed size falls in range, the current preview size is used.
		if (bestSize == null) {
			bestSize = parameters.getPreviewSize();
		}
		return new Point(bestSize.width, bestSize.height);
	}

	/**
	 * Mirrors getCloselyPreSize for picture sizes, counting only 3,145,728 to 31,457,280 pixels
	 * and falling back to the current picture size.
	 */
	protected Point getCloselyPicSize(boolean isPortrait,
			Camera.Parameters parameters, Point screenResolution) {

		int reqWidth;
		int reqHeight;
		if (isPortrait) {
			reqWidth = screenResolution.y;
			reqHeight = screenResolution.x;
		} else {
			reqWidth = screenResolution.x;
			reqHeight = screenResolution.y;
		}

		float curRatio = (float)reqWidth/ reqHeight;

		final double MAX_DEFAULT_PIXEL_VALUE = 2048 * 1536;
		final double MIN_DEFAULT_PIXEL_VALUE = 2048 * 1536;
		float distance = Float.MAX_VALUE;
		Camera.Size bestSize = null;
		List<Camera.Size> rawSupportedSizes = parameters.getSupportedPictureSizes();
		for (Camera.Size size : rawSupportedSizes) {
			double tmpPixel = size.width * size.height;
			if (tmpPixel < MIN_DEFAULT_PIXEL_VALUE || tmpPixel > MAX_DEFAULT_PIXEL_VALUE * 10) continue;
			if (size.width == reqWidth && size.height == reqHeight) {
				return new Point(size.width, size.height);
			}
			float newRatio = (float)size.width / size.height;
			float newDistance = Math.abs(curRatio - newRatio);
			if (newDistance < distance) {
				bestSize = size;
				distance = newDistance;
			}
		}

		if (bestSize == null) {
			bestSize = parameters.getPictureSize();
		}
		return new Point(bestSize.width, bestSize.height);
	}

	/**
	 * 获取屏幕的宽和高
	 * @param context
	 * @return
	 */
	public Point getScreenSize(Context context) {

		// From API 17 getRealSize gives the full display including system bars. API 13 to 16 use
		// getSize, which leaves out system decorations, and older releases use the deprecated
		// getWidth and getHeight.
		Point screenSize = new Point();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point point = new Point();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				display.getRealSize(point);
				screenSize.x = point.x;
				screenSize.y = point.y;
			} else {
				display.getSize(point);
				screenSize.x = point.x;
				screenSize.y = point.y;
			}
		} else {
			screenSize.x = display.getWidth();
			screenSize.y = display.getHeight();
		}
		return screenSize;
	}
}
