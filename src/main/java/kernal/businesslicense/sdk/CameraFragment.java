/*
 * Runs a full-screen camera screen for business-licence recognition: it builds all views in code,
 * drives the camera through CameraManager and hands captured JPEGs to a recognition service
 * reached through RecogThread.recogBinder. CameraManager receives three of this fragment's
 * handlers. One toggles a spinner, one toggles a hold-steady hint, and recogHandler answers 100 or
 * 101 by stopping the focus loop and taking a picture. pictureCallback passes the JPEG to
 * startRecogOpera, which saves and recognises it on a worker thread and gives the result to the
 * hosting CameraActivity. onResume starts the camera and a 2.5 s focus loop, onStop stops both,
 * and onDestroy resets static state shared with PreviewCallback and RecogThread.
 */
package kernal.businesslicense.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kernal.businesslicense.BusinessLicenseMessage;
import com.kernal.businesslicense.BusinessLicenseRecogParameter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;

import kernal.businesslicense.model.BusinessLicenseFrame;
import kernal.businesslicense.utils.CameraManager;
import kernal.businesslicense.utils.PreviewCallback;
import kernal.businesslicense.utils.RecogThread;
import kernal.businesslicense.view.CameraSurfaceView;
import kernal.businesslicense.view.ViewfinderView;

public class CameraFragment extends Fragment implements SurfaceHolder.Callback{

    private ImageButton imbtn_camera_back;
    private ImageButton imbtn_takepic;
    private ImageButton imbtn_flash;
    private ImageButton imbtn_eject;
    private TextView tv_remain_stable;
    private Display display;
    private SurfaceView surfaceView;
    private Camera.Size size;
    private SurfaceHolder surfaceHolder;
    private CameraManager cameraManager;
    private ProgressBar pb_recoging;
    /**
     * Static, so it outlives this fragment; onDestroy sets it back to true so the next instance
     * starts from the first-size state.
     */
    public static boolean isFirstGetSize = true;
    /**
     * Static flag that the shutter button sets to true and onDestroy clears; this class only
     * writes it and never reads it.
     */
    public static boolean isTakePicRecog = false;
    private ViewfinderView viewfinder_view;
    // 识别线程
    public static RecogThread thread = null;
    /**
     * Path returned by saveFullPicture on the worker thread and handed on as the full-image path
     * with the result; it is an empty string when saving failed.
     */
    private String fullpicpath;
    private ToneGenerator tone;
    /**
     * Whole-image pixels for the byte-array recognition path, one int per pixel, dropped in
     * onDestroy.
     */
    private int[] rgbPixels;
    /**
     * Shared by saveFullPicture, the byte-array recognition path and onDestroy, which recycles it
     * if it is still live; saveFullPicture recycles and nulls it after writing its file.
     */
    private Bitmap bitmap;
    private BusinessLicenseFrame frame = new BusinessLicenseFrame();

    /**
     * Ends with a slash so file names are appended directly; saveFullPicture creates the folder
     * when it is missing.
     */
    public String PATH = Environment.getExternalStorageDirectory().toString() + "/wtimage/";
    private int sum = 0;
    private float scale;
    private BusinessLicenseRecogParameter bpm;
    private BusinessLicenseMessage blm;
    private String picPathString = "";

    /**
     * Created with the fragment, so messages run on that thread's looper; the recognition thread
     * posts here instead of touching views. 100 shows the spinner, 101 hides it, 103 toasts arg1
     * unless it is 0 or the fragment has left its activity.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {//显示进度条
                pb_recoging.setVisibility(View.VISIBLE);
            } else if (msg.what == 101) {//关闭进度条
                pb_recoging.setVisibility(View.GONE);
            } else if (msg.what == 103) {//识别出现异常
                int code = msg.arg1;
                if (code != 0 && isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.exception2) + ":" + code, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Builds the view tree in code and keeps the screen on while this window is shown; it relies
     * on display, which onCreate sets and which the fragment lifecycle runs first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = createViewFromCode(inflater, container, savedInstanceState);
        // 保持屏幕常亮,不暗屏
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation bar on KitKat and later. display must be set in this method because
        // createViewFromCode, called from onCreateView after onCreate, sizes every control from
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //通过获得窗体的窗体DecorView来隐藏底部虚拟按键  ;设置Activity全屏模式
            hiddenVirtualButtons(getActivity().getWindow().getDecorView());
        }
        //获得默认展示器
        display = getActivity().getWindowManager().getDefaultDisplay();
    }

    /**
     * 隐藏手机虚拟键盘按钮
     *
     * @param decorView
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void hiddenVirtualButtons(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 全屏, 并隐藏虚拟按键
            decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private View createViewFromCode(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Portrait means the display is narrower than it is tall; the flag is passed to
        // CameraSurfaceView at construction.
        Boolean isPortrait = display.getWidth() < display.getHeight();
        //1.创建surfaceview
        surfaceView = new CameraSurfaceView(getActivity(), isPortrait);
        //2.创建frame布局
        FrameLayout frameLayout = new FrameLayout(getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);
        //3.创建闪光灯按钮
        RelativeLayout buttonLayout = new RelativeLayout(getActivity());
        imbtn_flash = new ImageButton(getActivity());
        // Controls are sized from display fractions: on a 1080x1920 display the flash button is 96
        // px square (1920 x 0.05), placed 961 px from the left (1080 x 0.89) and 115 px from the
        // top (1920 x 0.06).
        RelativeLayout.LayoutParams flashParams = new RelativeLayout.LayoutParams(
                (int) (display.getHeight() * 0.05), (int) (display.getHeight() * 0.05));
        flashParams.leftMargin = (int) (display.getWidth() * 0.89);
        flashParams.topMargin = (int) (display.getHeight() * 0.06);

        imbtn_flash.setLayoutParams(flashParams);
        // Toggles the hardware flash first, then flips the static CameraManager.isOpenFlash. The
        // icon shows the action the next tap will take, so flash on shows flash_off, and onResume
        // reads the same static flag to restore the icon.
        imbtn_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraManager.openOrClosedFlash();
                if (CameraManager.isOpenFlash) {
                    CameraManager.isOpenFlash = false;
                    imbtn_flash.setBackgroundResource(R.drawable.flash_on);
                } else {
                    CameraManager.isOpenFlash = true;
                    imbtn_flash.setBackgroundResource(R.drawable.flash_off);
                }
            }
        });
        buttonLayout.addView(imbtn_flash);
        //4.显示“保持稳定”的相关提示
        tv_remain_stable = new TextView(getActivity());
        tv_remain_stable.setText(R.string.remain_stable);//设置文本内容
        tv_remain_stable.setTextColor(Color.WHITE);
        tv_remain_stable.setGravity(Gravity.CENTER);//设置居中显示
        tv_remain_stable.setBackgroundColor(Color.argb(0x9e, 0x2c, 0x9d, 0xd2));
        tv_remain_stable.setTextSize(18);
        // The hint box is 60% by 40% of the display width, e.g. 648x432 px at width 1080, centred
        // in the overlay.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (display.getWidth() * 0.6), (int) (display.getWidth() * 0.4));
        //居中显示
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv_remain_stable.setLayoutParams(params);
        // Stays hidden until responseSuccessHandler receives 101; 100 hides it again.
        tv_remain_stable.setVisibility(View.GONE);
        buttonLayout.addView(tv_remain_stable);
        //5.创建相机取消按钮
        imbtn_camera_back = new ImageButton(getActivity());
        RelativeLayout.LayoutParams camera_params = new RelativeLayout.LayoutParams(
                (int) (display.getHeight() * 0.05), (int) (display.getHeight() * 0.05));
        camera_params.leftMargin = (int) (display.getWidth() * 0.02);
        camera_params.topMargin = (int) (display.getHeight() * 0.06);
        imbtn_camera_back.setLayoutParams(camera_params);
        imbtn_camera_back.setBackgroundResource(R.drawable.camera_back);
        imbtn_camera_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭自动聚焦
                PreviewCallback.isTouched = true;
                PreviewCallback.sum = 0;
                // Setting PreviewCallback.isTouched and zeroing its counter matches the back-key
                // path in onKeyDown; removing message 100 ends the focus loop before the activity
                // finishes.
                mAutoFocusHandler.removeMessages(100);
                getActivity().finish();
            }
        });
        buttonLayout.addView(imbtn_camera_back);
        //6.显示拍摄按钮
        imbtn_takepic = new ImageButton(getActivity());
        Point point = getScreenSize(display);
        params = new RelativeLayout.LayoutParams(
                (int) (display.getHeight() * 0.1), (int) (display.getHeight() * 0.1));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // point is the real screen size where the API allows, so the shutter sits at 85% of the
        // full height including system bars; at 1920 px tall its top margin is 1632 px.
        params.topMargin = (int) (point.y * 0.85);
        imbtn_takepic.setLayoutParams(params);
        imbtn_takepic.setBackgroundResource(R.drawable.tack_pic_btn);
        imbtn_takepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only raises the static flag; no picture is taken in this listener.
                isTakePicRecog = true;
            }
        });
        // Hidden until the eject bar is tapped, which swaps the visibility of the two buttons.
        imbtn_takepic.setVisibility(View.GONE);
        buttonLayout.addView(imbtn_takepic);
        //7.创建弹出拍摄按钮
        imbtn_eject = new ImageButton(getActivity());
        params = new RelativeLayout.LayoutParams(
                (int) (display.getWidth() * 0.6), (int) (display.getHeight() * 0.03));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imbtn_eject.setLayoutParams(params);
        imbtn_eject.setBackgroundResource(R.drawable.locker_btn_def01);
        imbtn_eject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imbtn_takepic.setVisibility(View.VISIBLE);
                imbtn_eject.setVisibility(View.GONE);
            }
        });
        buttonLayout.addView(imbtn_eject);
        //8.创建绘制viewfinderview
        Point screenSize = getScreenSize(getActivity());
        // The viewfinder covers the full real screen size computed just above and is told the
        // current display rotation.
        viewfinder_view = new ViewfinderView(getActivity().getApplicationContext(), null);
        viewfinder_view.setDirecttion(getActivity().getWindowManager().getDefaultDisplay().getRotation());
        //屏幕宽高
        viewfinder_view.setLayoutParams(new RelativeLayout.LayoutParams(screenSize.x, screenSize.y));
        buttonLayout.addView(viewfinder_view);
        //9.创建识别进度条
        pb_recoging = new ProgressBar(getActivity());
        params = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.1), (int) (display.getWidth() * 0.1));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        pb_recoging.setLayoutParams(params);
        pb_recoging.setVisibility(View.GONE);
        buttonLayout.addView(pb_recoging);
        //添加到framelayout中
        frameLayout.addView(surfaceView, layoutParams);
        // buttonLayout is added after surfaceView so the overlays draw above the preview. The
        // CameraManager built next receives the surface, the viewfinder and all three handlers,
        // which is how code outside this class reaches this fragment's UI.
        frameLayout.addView(buttonLayout);
        //创建相机管理器
        cameraManager = new CameraManager(getActivity(), display, surfaceView, responseSuccessHandler,
                recogHandler, progressHandler, viewfinder_view, 90);
        return frameLayout;
    }

    /**
     * Registers this fragment as the surface callback, restores the flash icon from the static
     * flag, opens the camera and applies its parameters, then starts the focus loop.
     * surfaceCreated repeats the camera setup for the case where the surface appears after
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if(CameraManager.isOpenFlash){
            imbtn_flash.setBackgroundResource(R.drawable.flash_off);
        }else{
            imbtn_flash.setBackgroundResource(R.drawable.flash_on);
        }
        cameraManager.startCamera();
        //开启相机后设置相机参数
        cameraManager.setCameraParamters(surfaceHolder);
        // A zero delay queues the first focus message at once; autoFocus then reposts it every
        // 2500 ms until the loop is stopped.
        mAutoFocusHandler.sendEmptyMessageDelayed(100, 0);
    }

    /**
     * Removing message 100 before closing the camera keeps the focus loop from issuing further
     * requests while stopped; onResume starts both again.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 关闭自动聚焦
        mAutoFocusHandler.removeMessages(100);
        //关闭相机
        cameraManager.closeCamera();
    }

    @Override
    public void onDestroy() {
        // Static fields of PreviewCallback, RecogThread and this class outlive the fragment, so
        // each one is reset here for the next camera screen.
        super.onDestroy();
        //清空预览数据
        PreviewCallback.previewFrame = null;
        // 是否要点击后进行识别，设置为否
        isTakePicRecog = false;
        // 清空4条边的有效点集合
        RecogThread.ltlist.clear();
        RecogThread.rblist.clear();
        RecogThread.lblist.clear();
        RecogThread.rtlist.clear();
        PreviewCallback.isTouched = false;
        PreviewCallback.sum = 0;
        //是否第一次获取图片大小
        isFirstGetSize = true;
        //是否是拍照识别
        isTakePicRecog = false;
        //图片像素数据
        rgbPixels = null;
        bpm = null;
        // 关闭自动聚焦
        mAutoFocusHandler.removeMessages(100);
        // 关闭识别结果
        responseSuccessHandler.removeMessages(100);
        // Pending messages from CameraManager and the recognition side are dropped so none reach
        // these views after destruction.
        responseSuccessHandler.removeMessages(101);
        // 关闭识别结果
        recogHandler.removeMessages(100);
        recogHandler.removeMessages(101);
        // 释放内存
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (tone != null) {
            tone.release();
            tone = null;
        }
        //关闭相机
        cameraManager.closeCamera();
        // cameraManager is nulled after closing, which is why surfaceDestroyed checks it before
        // use.
        cameraManager = null;
        // 释放引擎
        if (RecogThread.recogBinder != null) {
            // The engine is ended and the service unbound only when a binder exists, and thread is
            // cleared in the same step; with no binder, both are left as they are.
            RecogThread.recogBinder.EndBusinessLicense();
            getActivity().unbindService(RecogThread.recogConn);
            RecogThread.recogBinder=null;
            thread=null;
        }
    }

    /**
     * 获取屏幕宽高
     *
     * @param display
     * @return
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public Point getScreenSize(Display display) {
        // Returns the full physical size including system bars on API 17 and later, the app-usable
        // area from getSize on API 13 to 16, and the deprecated width and height before that.
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point outPoint = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(outPoint);
                point.x = outPoint.x;
                point.y = outPoint.y;
            } else {
                display.getSize(outPoint);
                point.x = outPoint.x;
                point.y = outPoint.y;
            }
        } else {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Repeats the camera start and parameter setup once the surface exists; it uses the
     * surfaceHolder field, which onResume set to this same holder.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //启动相机并设置相机参数
        cameraManager.startCamera();
        cameraManager.setCameraParamters(surfaceHolder);
    }

    /**
     * cameraManager can already be null here because onDestroy clears it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //统一在cameramanager中做关闭相机判定操作
        if (cameraManager != null) cameraManager.closeCamera();
    }

    /**
     * Handed to CameraManager; 101 shows the hold-steady hint, 100 hides it, and any other what is
     * ignored.
     */
    private Handler responseSuccessHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 101) {
                tv_remain_stable.setVisibility(View.VISIBLE);
            } else if (msg.what == 100) {
                tv_remain_stable.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Once true, autoFocus returns before refocusing or reposting, which ends the loop; in this
     * class only recogHandler sets it.
     */
    private boolean isStopFocus = false;
    /**
     * True only while mAutoFocusHandler runs autoFocus; takePicture reads it to skip the extra
     * focus pass.
     */
    private boolean isStartactualTimeFocus = false;
    // 处理识别线程返回的消息
    private Handler recogHandler = new Handler() {
        // Both results stop the focus loop and take a picture. All handlers here were created
        // together on one looper, so isStartactualTimeFocus is false when this runs and
        // takePicture focuses once more before shooting.
        public void handleMessage(android.os.Message msg) {
            // 识别中间结果返回
            if (msg.what == 100) {
                // 单独裁切图片用
                name = pictureName();
                picPathString = PATH + "DemoIDCard_" + name + "_full.jpg";
                //单独裁切图片， 同执行take_pic
                // 停止自动聚焦
                isStopFocus = true;
                takePicture();
                // 识别最终结果返回
            } else if (msg.what == 101) {
                // 停止自动聚焦
                isStopFocus = true;
                takePicture();
            }
        }
    };
    // 自动聚焦的handel
    private Handler mAutoFocusHandler=new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 100) {
                isStartactualTimeFocus = true;
                autoFocus();
                isStartactualTimeFocus = false;
            }
        }
    };

    private String name;
    // 控制自动聚焦
    public void autoFocus() {
        // Does nothing without an open camera. With FOCUS_MODE_AUTO supported it triggers one
        // focus and posts the next run 2500 ms later; without it a toast is shown and nothing is
        // reposted, so the loop ends. An exception from getParameters also ends the loop, while
        // one from autoFocus(null) is only printed and the loop goes on.
        if (cameraManager.camera != null) {
            try {
                if (cameraManager.camera.getParameters().getSupportedFocusModes() != null && cameraManager.camera.getParameters().getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    // Checked after the mode test, so a stopped loop neither focuses nor reposts.
                    if(isStopFocus){
                        return;
                    }
                    try {
                        // 触发一次自动聚焦，不需要回调
                        cameraManager.camera.autoFocus(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mAutoFocusHandler.sendEmptyMessageDelayed(100, 2500);
                } else {
                    Toast.makeText(getContext(), getString(R.string.unsupport_auto_focus), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Doubles the factor while half the image still exceeds the request in either dimension. For a
     * 4160x3120 image against 2048x1536, the halves are 2080x1560 and 2080 > 2048, so the factor
     * becomes 2; then 1040 and 780 fit and 2 is returned. Images up to twice the request return 1,
     * and a failed bounds decode (sizes -1) also returns 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Calculate the smallest inSampleSize value that is a power of 2 and
            // keeps both half height and half width within the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes the JPEG twice: first only its bounds, to pick a power-of-two sample factor near
     * 2048x1536, then the pixels at that factor. The result is re-encoded as a quality-100 JPEG
     * under PATH with a time-stamped name, and that path is returned.
     */
    public String saveFullPicture(byte[] data) {
        String path = "";
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 2048, 1536);
        // A fresh Options object keeps inJustDecodeBounds from the bounds pass from carrying over;
        // only the sample factor is copied across.
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = options.inSampleSize;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        SoftReference<Bitmap> softRefBitmap = new SoftReference<Bitmap>(BitmapFactory.decodeStream(inputStream, null, decodeOptions));
        // The strong reference kept in bitmap is what holds the decode. If decoding fails it is
        // null, compress throws, the file is closed and deleted, and the method returns "".
        bitmap = softRefBitmap.get();
        try {
            inputStream.close();
        } catch (Exception e) {
        }
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Names have one-second resolution, so two saves within the same second target the same
        // file and the later one overwrites it.
        path = PATH + "Android_BussinessLicense_"  + pictureName() + ".jpg";
        File pictureFile = new File(path);
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(pictureFile))) {
            // 保存图片到sdcard
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            // Recycled straight after writing, so the field no longer holds this image once the
            // path is returned.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            // A picture that could not be written leaves no empty or partial file behind.
            pictureFile.delete();
        }
        return "";
    }

    /**
     * 识别线程同其他线程分开
     *
     * @param rgbdata      数据源
     * @param datasource_type
     * 0---保存全图后按图片路径识别;1---byte[]先转为bitmap，再转为rgb的int[]识别
     */
    public void startRecogOpera(final byte[] rgbdata, final int datasource_type) {
        // Runs on a new thread so decoding, saving and recognition stay off the UI thread; views
        // change only through messages 100 and 101 to progressHandler. The host activity must be a
        // CameraActivity, since the result is delivered through a cast on getActivity(). Any other
        // datasource_type does nothing.
        new Thread() {
            @Override
            public void run() {
                //图片数据
                if (datasource_type == 0) {
                    try {
                        // If recogBinder is null or a step throws, no 101 follows, so the spinner
                        // stays visible and no result is delivered.
                        progressHandler.sendEmptyMessage(100);
                        // 保存全图
                        fullpicpath = saveFullPicture(rgbdata);
                        // The saved full image becomes the recognition input, and a separate
                        // time-stamped _cut.jpg path receives the cropped image; both paths go to
                        // CameraActivity with the result.
                        if (RecogThread.recogBinder != null) {
                            // 识别传入的识别数据的参数类
                            bpm = new BusinessLicenseRecogParameter();
                            // 设置全图保存位置
                            bpm.imageRecogPath = fullpicpath;
                            bpm.imageCutpath = PATH + "BussinessLicense_"  + pictureName() + "_cut.jpg";
                            // 开启裁切功能
                            bpm.isOpenImageCutFuction = true;
                            // 输入全图的保存路径及输出裁切图像的路径则执行单独裁切
                            blm = RecogThread.recogBinder.getBussinessLicenseRecogResult(bpm);
                            // 关闭进度条
                            progressHandler.sendEmptyMessage(101);
                            ((CameraActivity)getActivity()).goToOtherActivity(blm, bpm.imageCutpath, fullpicpath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (datasource_type == 1) {
                    //图片数据
                    try {
                        // Decodes the JPEG at full size with no sampling and reads every pixel; a
                        // 2048x1536 image needs 3,145,728 ints, about 12 MB.
                        progressHandler.sendEmptyMessage(100);
                        // 解码全图
                        bitmap = BitmapFactory.decodeByteArray(rgbdata, 0, rgbdata.length);
                        // 获取全图rgb数据，开销较大，放在子线程
                        rgbPixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                        bitmap.getPixels(rgbPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        // Width and height accompany the flat pixel array so the engine can read
                        // it as rows. No full image is saved on this path, so an empty string is
                        // passed on as the full-image path.
                        if (RecogThread.recogBinder != null) {
                            // 识别传入的识别数据的参数类
                            bpm = new BusinessLicenseRecogParameter();
                            // 识别的rgb数据传入
                            bpm.rgbdata = rgbPixels;
                            // 设置全图宽度
                            bpm.rgbWidth = bitmap.getWidth();
                            // 设置全图高度
                            bpm.rgbHeight = bitmap.getHeight();
                            bpm.imageCutpath = PATH + "BussinessLicense_"  + pictureName() + "_cut.jpg";
                            // 开启裁切功能
                            bpm.isOpenImageCutFuction = true;
                            // 输入全图rgb数据及输出裁切图像的路径则执行单独裁切
                            blm = RecogThread.recogBinder.getBussinessLicenseRecogResult(bpm);
                            // 关闭进度条
                            progressHandler.sendEmptyMessage(101);
                            ((CameraActivity) getActivity()).goToOtherActivity(blm, bpm.imageCutpath, "");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }

    /**
     * 保存照片的名称，以当前时间为基准
     * @return
     */
    public String pictureName() {
        // Builds a local timestamp: the year as is, then month, day, hour, minute and second.
        // Time.month counts from 0, hence the +1.
        String str = "";
        Time t = new Time();
        t.setToNow(); // 取得系统时间
        int year = t.year;
        int month = t.month + 1;
        int date = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int sec = t.second;
        // Each part below 10 gets a leading 0, so 3 becomes 03 and every part after the year is
        // two digits wide.
        if (month < 10) {
            str = String.valueOf(year) + "0" + String.valueOf(month);
        } else {
            str = String.valueOf(year) + String.valueOf(month);
        }
        if (date < 10) {
            str += "0" + String.valueOf(date);
        } else {
            str += String.valueOf(date);
        }
        if (hour < 10) {
            str += "0" + String.valueOf(hour);
        } else {
            str += String.valueOf(hour);
        }
        if (minute < 10) {
            str += "0" + String.valueOf(minute);
        } else {
            str += String.valueOf(minute);
        }
        if (sec < 10) {
            str += "0" + String.valueOf(sec);
        } else {
            str += String.valueOf(sec);
        }
        return str;
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // Shoots straight away when called inside the focus cycle; otherwise it runs one more
        // autofocus and shoots from its callback. If starting autofocus throws, it tries a direct
        // shot instead, and a failure there is only printed.
        try {
            if (isStartactualTimeFocus) {
                cameraManager.camera.takePicture(shutterCallback, null, pictureCallback);
            } else {
                // The picture is taken in the callback whether or not focus succeeded; success is
                // ignored.
                cameraManager.camera.autoFocus(new Camera.AutoFocusCallback() {// 自动对焦

                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        cameraManager.camera.takePicture(shutterCallback, null, pictureCallback);
                    }
                });
            }
        } catch (Exception e) {
            // 对焦失败时直接拍照
            try {
                cameraManager.camera.takePicture(shutterCallback, null, pictureCallback);
            } catch (Exception pictureException) {
                pictureException.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Beeps on shutter; the ToneGenerator is created once and reused, at minimum volume, until
     * onDestroy releases it.
     */
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            if (tone == null)
                tone = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MIN_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP);
        }
    };
    /**
     * 处理拍照得到的jpeg数据
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Detaches the preview callback before stopping preview so no further frames reach preview
        // handling while the still is recognised. It then always uses the saved-file path, type 0.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // 停止预览回调
            cameraManager.camera.setPreviewCallback(null);
            // 停止预览
            cameraManager.camera.stopPreview();
            startRecogOpera(data, 0);
        }
    };

    /**
     * Works like the Display overload but looks up the default display through the context's
     * window service.
     */
    public Point getScreenSize(Context context) {
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(outPoint);
                point.x = outPoint.x;
                point.y = outPoint.y;
            } else {
                display.getSize(outPoint);
                point.x = outPoint.x;
                point.y = outPoint.y;
            }
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            point.x = windowManager.getDefaultDisplay().getWidth();
            point.y = windowManager.getDefaultDisplay().getHeight();
        }
        return point;
    }

    /**
     * Not a Fragment override, so it runs only if the host activity forwards key events to it.
     * Back does what the on-screen back button does and also opens BussinessLicenseActivity. Every
     * key, back or not, is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键时
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 关闭自动聚焦
            PreviewCallback.isTouched = true;
            PreviewCallback.sum = 0;
            mAutoFocusHandler.removeMessages(100);
            startActivity(new Intent(getContext(), BussinessLicenseActivity.class));
            getActivity().finish();
        }
        return true;
    }

    /**
     * 旋转图片
     *
     * @param bitmap
     * @param rotateDegree
     * @return
     */
    Bitmap adjustPhotoRotation(Bitmap bitmap, int rotateDegree) {
        // Rotates about the bitmap centre, then shifts so the source origin lands at (translateX,
        // translateY) on a canvas with width and height swapped, or kept at 180 degrees. For a
        // 400x300 bitmap at 90 degrees the canvas is 300x400 and the origin lands at (300, 0), its
        // top-right corner; 270 puts it at (0, width) and 180 at (width, height).
        Matrix matrix = new Matrix();
        matrix.setRotate(rotateDegree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        float translateX = 0;
        float translateY = 0;
        // Only 90 and 270 get their own offsets; every other angle uses the 180-degree offset of
        // (width, height).
        if (rotateDegree == 90) {
            translateX = bitmap.getHeight();
            translateY = 0;
        } else if (rotateDegree == 270) {
            translateX = 0;
            translateY = bitmap.getWidth();
        } else {
            translateX = bitmap.getWidth();
            translateY = bitmap.getHeight();
        }
        final float[] values = new float[9];
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        // The matrix already holds the centre-rotation offset (transX, transY); subtracting it makes the
        // total translation exactly (translateX, translateY).
        matrix.postTranslate(translateX - transX, translateY - transY);
        //90、270度时交换旋转过后的bitmap宽高，180度时不变
        Bitmap canvasBitmap = rotateDegree == 180
                ? Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        // The source bitmap is left untouched and is not recycled; the caller owns both it and the
        // new ARGB_8888 bitmap.
        canvas.drawBitmap(bitmap, matrix, paint);
        return canvasBitmap;
    }
}
