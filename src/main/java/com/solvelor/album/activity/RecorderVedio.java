/*
 * Records a portrait video of up to sixty seconds from the back or front camera into a file path
 * taken from the launching intent, and returns the length in whole seconds as the activity result.
 * The surface callbacks open the camera and start its preview. The start button runs initReVedio,
 * which reopens the camera, hands it to a MediaRecorder and starts recording, while timerun counts
 * alltime down once a second and calls stop at zero. stop releases the recorder and camera, resets
 * the countdown and sets isFinish, after which the same button calls sure. The flags isRecoed,
 * isFinish and isback are shared by all these paths and decide what each click does.
 */
package com.solvelor.album.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvelor.album.R;
import com.solvelor.album.tool.DisplayUtils;
import com.solvelor.album.tool.TitleBuilder;
import com.solvelor.album.tool.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecorderVedio extends Activity implements View.OnClickListener, SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private TextView tv_re;
    private Button bt_start;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private SurfaceView sv_vedio;
    private RelativeLayout rl_recorder;
    private ProgressBar pb_loading;
    /**
     * Output file for every take; initReVedio deletes any existing file here first, so a retake
     * overwrites the last one.
     */
    private String VedioPath = "";
    private Context context;
    /**
     * True only from a successful mediaRecorder.start() in initReVedio until the next stop();
     * change and sure refuse to act while it is set.
     */
    private Boolean isRecoed = false;
    /**
     * Seconds left, counted from 60 down to 0 by timerun and reset to 60 by stop.
     */
    private int alltime = 60;
    private boolean isfirst = true;
    /**
     * Chooses the back camera when true and the front one when false; only change flips it.
     */
    private Boolean isback = true;
    /**
     * Set by stop once a take ends and cleared whenever the preview is reopened or a new take
     * begins; while set, the start button confirms instead of recording.
     */
    private Boolean isFinish = false;
    /**
     * Created with the activity, so timerun's ticks and their UI updates run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * startTime is set when recording starts and endTime in stop; sure measures the take from
     * their difference.
     */
    private long startTime;
    private Long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recorder);
        // Portrait is fixed to match the 90-degree display orientation and recording hint used for
        // the camera.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        // initApp reads the output path before any view exists; the intent must carry extras,
        // because getExtras() is dereferenced directly.
        initApp();
        initView();
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when there is none; change relies
     * on -1 to skip switching.
     */
    private int FindFrontCamera() {
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return camIdx;
            }
        }
        return -1;
    }

    /**
     * Same search as FindFrontCamera for a back-facing camera, or -1 when there is none.
     */
    private int FindBackCamera() {
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return camIdx;
            }
        }
        return -1;
    }

    private void initApp() {
        VedioPath = getIntent().getExtras().getString("vedioFilePath");
    }

    private void initView() {
        // The title starts at one minute and stop resets it to that text. This activity is the
        // right image's click listener, so its clicks come to onClick.
        new TitleBuilder(this).setTitleText("00:01:00").setTitleBgRes(R.color.black_light)
                .setRightImage(R.drawable.commactivity_change_icon).setRightOnClickListener(this)
                .setLeftImage(R.drawable.commactivity_back_icon_white).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        sv_vedio = (SurfaceView) findViewById(R.id.sv_recorder);
        bt_start = (Button) findViewById(R.id.bt_start);
        rl_recorder = (RelativeLayout) findViewById(R.id.rl_recorder);
        tv_re = (TextView) findViewById(R.id.tv_restart);
        tv_re.setOnClickListener(this);
        bt_start.setOnClickListener(this);
        // The surface callbacks drive the camera: surfaceCreated opens it and surfaceChanged
        // starts the preview.
        sv_vedio.getHolder().addCallback(this);
        // A 640x480 buffer, the same size initReVedio gives the recorder.
        sv_vedio.getHolder().setFixedSize(640, 480);
        sv_vedio.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void setRightImage() {
        if (isRecoed) {
            new TitleBuilder(this).setRightImage(R.drawable.commactivity_change_icon_);
        } else {
            new TitleBuilder(this).setRightImage(R.drawable.commactivity_change_icon);
        }
    }

    /**
     * Turns alltime into title text and advances the progress bar as a side effect; for example,
     * 45 gives progress 25 and "00:00:45", and 7 gives "00:00:07".
     */
    private String getTimeStr() {
        // The int cast truncates: at alltime 59, 1/60*100 = 1.66 becomes 1.
        pb_loading.setProgress((int) ((60 - alltime) / 60.0 * 100));
        String str = "00:01:00";
        if (alltime == 60) {
            str = "00:01:00";
        } else {
            if (alltime < 0) {
                alltime = 0;
            }
            if (alltime < 10) {
                str = "00:00:0" + alltime;
            } else {
                str = "00:00:" + alltime;
            }
        }
        return str;
    }

    /**
     * Ends a take and frees both the recorder and the camera; it also runs when nothing is
     * recording, for example when switching cameras or when the surface is destroyed.
     */
    private void stop() {
        if (mediaRecorder != null) {
            if (isRecoed) {
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setPreviewDisplay(null);
                // MediaRecorder.stop throws a RuntimeException when no valid data was captured, as
                // after a very short take; the empty catch lets release still run.
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                }
            }
            // The field keeps the released recorder; change and surfaceDestroyed set it to null
            // after calling stop.
            mediaRecorder.release();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        endTime = System.currentTimeMillis();
        bt_start.setText("开始");
        // Callers that only want to reset the camera (change, surfaceDestroyed) clear this flag
        // and hide the restart view again right after.
        isFinish = true;
        tv_re.setVisibility(View.VISIBLE);
        isRecoed = false;
        setRightImage();
        alltime = 60;
        pb_loading.setProgress(0);
        setTitleTime("00:01:00");
        // Stops the countdown, so no tick arrives after the take has ended.
        mHandler.removeCallbacks(timerun);
    }

    private void setTitleTime(String time) {
        new TitleBuilder(this).setTitleText(time);
    }

    /**
     * Releases the preview camera, reopens the selected one and starts recording. The
     * MediaRecorder calls follow its required order: camera and sources, then output format, then
     * size, rates and encoders, then output file, prepare and start. A step out of order throws
     * IllegalStateException, which is only logged and leaves isRecoed false.
     */
    private void initReVedio() {
        try {
            // The preview camera from openCamera is still held and has to be released before it
            // can be opened again.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            mediaRecorder = new MediaRecorder();
            if (isback) {
                camera = Camera.open(FindBackCamera());
            } else {
                camera = Camera.open(FindFrontCamera());
            }
            if (camera != null) {
                camera.setDisplayOrientation(90);
                // unlock must come before setCamera so the recorder can take control of the
                // camera.
                camera.unlock();
                mediaRecorder.setCamera(camera);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // The 90-degree hint tells players to show the video upright, matching the portrait
            // preview.
            mediaRecorder.setOrientationHint(90);//视频旋转90度
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoSize(640, 480);
            mediaRecorder.setAudioEncodingBitRate(40000);
            CamcorderProfile profile;
            try {
                // If the 480p profile cannot be read, the 720p one is used instead. Only its
                // bitrate and frame rate are taken from the profile.
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            } catch (Exception e) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
            }
            // Caps the video bitrate at 2*1024*1024 = 2097152 bps: a profile rate of 12000000 is
            // lowered to that value, and a rate of 1500000 is kept.
            if (profile.videoBitRate > 2 * 1024 * 1024) {
                mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            } else {
                mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
            }
            mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
            // Set audio codec and video codec
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // The recorder draws its preview on the same surface the camera preview used.
            mediaRecorder.setPreviewDisplay(sv_vedio.getHolder().getSurface());
            File file = new File(VedioPath);
            if (file.exists()) {
                file.delete();
            }
            mediaRecorder.setOutputFile(VedioPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The flags, label, start time and timer are set only after start() has succeeded.
            isRecoed = true;
            setRightImage();
            bt_start.setText("停止");
            startTime = System.currentTimeMillis();
            // The first tick comes one second after recording starts.
            mHandler.postDelayed(timerun, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the take's length to the caller, but only once a take has finished and it lasted at
     * least one second. For example, startTime 1000 and endTime 13500 give 12500 ms, so duration
     * 12.
     */
    private void sure() {
        if (isRecoed) {
            ToastUtil.showShortToast(context, "录制中...");
            return;
        }
        if (isFinish == false) {
            ToastUtil.showShortToast(context, "您还未录制视频");
            return;
        }
        // endTime is a boxed Long and is unboxed here; isFinish being true means stop has already
        // set it.
        if (endTime - startTime < 1000) {
            ToastUtil.showShortToast(context, "您录制时间太短");
        } else {
            Intent intent = new Intent();
            intent.putExtra("duration", (int) ((endTime - startTime) / 1000));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Switches between the back and front cameras between takes. Both branches release everything
     * through stop, clear the finished state so the last take can no longer be confirmed, and
     * reopen the preview with the new isback.
     */
    private void change() {
        if (isRecoed) {
            ToastUtil.showShortToast(context, "录制中...");
            return;
        }
        // A device without a front camera has nothing to switch to.
        if (isback && FindFrontCamera() == -1) {
            return;
        }
        if (isback) {
            isback = false;
            stop();
            // stop has already released this recorder; clearing the field keeps onDestroy from
            // releasing it a second time.
            mediaRecorder = null;
            isFinish = false;
            tv_re.setVisibility(View.GONE);
            openCamera();
            if (camera != null) {
                camera.startPreview();
            }
        } else {
            isback = true;
            stop();
            mediaRecorder = null;
            isFinish = false;
            tv_re.setVisibility(View.GONE);
            openCamera();
            if (camera != null) {
                camera.startPreview();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // bt_start moves through three states: idle starts a take, recording stops it and relabels
        // the button, and finished calls sure.
        int id = v.getId();
        if (id == R.id.commactivity_titlebar_iv_right) {
            change();
        } else if (id == R.id.bt_start) {
            if (isRecoed) {
                stop();
                bt_start.setText("上传");
            } else {
                if (isFinish) {
                    sure();
                } else {
                    isFinish = false;
                    tv_re.setVisibility(View.GONE);
                    initReVedio();
                }
            }
        } else if (id == R.id.tv_restart) {
            // Restart drops the finished take and records again into the same path.
            isFinish = false;
            tv_re.setVisibility(View.GONE);
            initReVedio();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick, so timerun cannot touch the views after the activity is
        // destroyed.
        mHandler.removeCallbacks(timerun);
        if (mediaRecorder != null) {
            if (isRecoed) {
                mediaRecorder.stop();
            }
            mediaRecorder.release();
        }
    }

    /**
     * One tick per second that reposts itself while time remains. At zero it calls stop, which
     * resets alltime to 60, so the getTimeStr call below then shows "00:01:00" with progress 0.
     */
    private Runnable timerun = new Runnable() {

        @Override
        public void run() {
            alltime--;
            if (alltime <= 0) {
                alltime = 0;
                stop();
                bt_start.setText("上传");
            } else {
                mHandler.postDelayed(timerun, 1000);
            }
            setTitleTime(getTimeStr());
        }
    };

    private int getCameraId() {
        return isback ? FindBackCamera() : FindFrontCamera();
    }

    /**
     * Opens the selected camera for preview only if none is held. If attaching the surface fails,
     * the camera is released and the field cleared, so the callers' null checks skip the preview.
     */
    private void openCamera() {
        if (camera == null) {
            camera = Camera.open(getCameraId());
            try {
                camera.setPreviewDisplay(sv_vedio.getHolder());
                camera.setDisplayOrientation(90);
                List<android.hardware.Camera.Size> list =camera.getParameters().getSupportedVideoSizes();
                // getSupportedVideoSizes returns null when the device has no separate video sizes,
                // hence the null test in the loop condition.
                for (int i = 0; list != null && i < list.size(); i++) {
                    Log.e("size", list.get(i).width+"-="+list.get(i).height);
                }
            } catch (IOException e) {
                e.printStackTrace();
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera opens here, but the preview waits for surfaceChanged, which also runs once
        // the surface is created.
        surfaceHolder = holder;
        if (isfirst) {
            isfirst = true;
        }
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Camera已经开启
        surfaceHolder = holder;
        // surfaceCreated has opened the camera, unless it could not show the preview.
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // When the surface goes away, the camera and recorder are released and any finished take
        // is dropped; the next surfaceCreated opens a fresh preview.
        surfaceHolder = null;
        stop();
        mediaRecorder = null;
        isFinish = false;
        tv_re.setVisibility(View.GONE);
    }

    /**
     * Computes a 4:3 height from the screen width, capped at the screen height minus 150dp. For
     * example, a width of 1080 gives 1440, and it is kept when the cap is 1920 - 450 = 1470.
     */
    private int getHeight() {
        int height = DisplayUtils.getScreenWidthPixels((Activity) context) * 4 / 3;
        int heightScreen = DisplayUtils.getScreenHeightPixels((Activity) context) - DisplayUtils.dp2px(context, 150.0F);
        if (height > heightScreen) {
            height = heightScreen;
        }
        return height;
    }
}
