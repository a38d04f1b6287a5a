/*
 * Recognition pass started by PreviewCallback. On the first pass it binds IBRecogService;
 * recogConn stores the binder in the static recogBinder, and until then passes do nothing. In
 * take-photo mode a pass only sends 100 to recogHandler. Otherwise the frame goes to the binder
 * for corner detection. The corners are turned into a BusinessLicenseFrame and drawn by the
 * viewfinder. Corner movement over the last two frames chooses message 101 or 100 for
 * responseSuccessHandler. A result of 0 ends recognition and sends 101 to recogHandler; the listed
 * error codes go to progressHandler.
 */
package kernal.businesslicense.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.SurfaceView;

import com.kernal.service.IBRecogService;

import java.util.ArrayList;
import java.util.List;

import kernal.businesslicense.model.BusinessLicenseFrame;
import kernal.businesslicense.sdk.CameraFragment;
import kernal.businesslicense.view.ViewfinderView;

/**
 * Runs one recognition pass over PreviewCallback.previewFrame, updates the outline in the viewfinder
 * and reports through handlers.
 */
public class RecogThread extends Thread {
    /**
     * Shared by all passes; recogConn sets it on connect and clears it on disconnect, and null
     * makes RecogOpera skip recognition.
     */
    public static IBRecogService.recogBinder recogBinder = null;

    private Context context;
    private Camera.Size size;
    private Handler responseSuccessHandler;
    private SurfaceView surfaceView;
    private Point screenSize;
    private ViewfinderView viewfinder_view;
    private Handler recogHandler;
    /**
     * Replaced on each pass by the BusinessLicenseFrame that getFrame returns.
     */
    private BusinessLicenseFrame frame = new BusinessLicenseFrame();
    private int responseSuccessFlag = -1;
    private Handler progressHandler;
    private float scale;
    /**
     * Both arrays are passed to getBussinessLicenseFrame and then read by getFrame to build the
     * drawn outline.
     */
    public int[] corner_X = new int[8];
    public int[] corner_Y = new int[8];
    /**
     * Static so the corner history carries over from one thread to the next; each list holds at
     * most ListMaxLen {x, y} float arrays.
     */
    public static ArrayList ltlist = new ArrayList();
    public static ArrayList rblist = new ArrayList();
    public static ArrayList lblist = new ArrayList();
    public static ArrayList rtlist = new ArrayList();
    private final int ListMaxLen = 2;

    public RecogThread(Context context, SurfaceView surfaceView, Point screenSize,
                Camera.Size previewSize, float scale, Handler responseSuccessHandler,
                Handler recogHandler, Handler progressHandler,
                ViewfinderView viewfinder_view) {
        super();
        this.context = context;
        this.size = previewSize;
        this.scale = scale;
        this.responseSuccessHandler = responseSuccessHandler;
        this.viewfinder_view = viewfinder_view;
        this.recogHandler = recogHandler;
        this.surfaceView = surfaceView;
        this.screenSize = screenSize;
        this.progressHandler = progressHandler;
    }

    /**
     * Lowering sum after the pass lets PreviewCallback start a new thread on a later frame.
     */
    @Override
    public synchronized void run() {
        // PreviewCallback raised sum before starting this thread; it stays above 0 for the whole
        // pass, which keeps PreviewCallback from starting another thread.
        RecogOpera();
        PreviewCallback.sum--;
    }

    public void RecogOpera() {

        if (PreviewCallback.isTouched) {// 假如点击有效
            return;
        }
        // bindService returns before the service connects, so recogBinder is still null on this
        // pass and recognition begins on a later frame.
        if (CameraFragment.isFirstGetSize) {// 判断是否是第一次进入
            IBRecogService.initKernalType = 1;// 初始化内核
            CameraFragment.isFirstGetSize = false;
            Intent serviceIntent = new Intent(context, IBRecogService.class);
            context.bindService(serviceIntent, recogConn, Context.BIND_AUTO_CREATE);
        }

        // In take-photo mode preview frames are not recognized; recogHandler gets 100 instead.
        if (CameraFragment.isTakePicRecog && recogBinder != null) {// 拍照识别交给recogHandler处理
            recogHandler.sendEmptyMessage(100);
            return;
        }
        if (recogBinder != null && !CameraFragment.isTakePicRecog) {
            try {
                responseSuccessFlag = recogBinder.getBussinessLicenseFrame(
                        PreviewCallback.previewFrame, size.width, size.height,
                        corner_X, corner_Y);

                frame = frame.getFrame(corner_X, corner_Y, scale, 90,
                        screenSize.x, 0, surfaceView.getWidth(), 0);
                viewfinder_view.setFourLines(frame);
                double ltResult = getStableFloat(frame.ltStartX,
                        frame.ltStartY, ltlist);
                double rbResult = getStableFloat(frame.rbStartX,
                        frame.rbStartY, rblist);
                double rtResult = getStableFloat(frame.rtStartX,
                        frame.rtStartY, rtlist);
                double lbResult = getStableFloat(frame.lbStartX,
                        frame.lbStartY, lblist);
                // Each value is the squared distance of the newest corner from the two-frame mean,
                // half the move between frames. Corner (100,100) then (130,100) gives 225, so 100
                // is sent; (100,100) then (140,100) gives 400, so 101 is sent.
                if (ltResult > 300 || rbResult > 300 || rtResult > 300
                        || lbResult > 300) {
                    responseSuccessHandler.sendEmptyMessage(101);
                } else {
                    responseSuccessHandler.sendEmptyMessage(100);
                }
                // Setting isTouched makes PreviewCallback and any later pass skip their work, so
                // recognition stops after the first success.
                if (responseSuccessFlag == 0) {// 识别成功
                    PreviewCallback.isTouched = true;// 点击有效
                    recogHandler.sendEmptyMessage(101);
                } else if (responseSuccessFlag == -10600
                        || responseSuccessFlag == -10601
                        || responseSuccessFlag == -10602
                        || responseSuccessFlag == -10603
                        || responseSuccessFlag == -10604
                        || responseSuccessFlag == -10605
                        || responseSuccessFlag == -10606
                        || responseSuccessFlag == -10607
                        || responseSuccessFlag == -10608
                        || responseSuccessFlag == -10609
                        || responseSuccessFlag == -10610
                        || responseSuccessFlag == -10611
                        || responseSuccessFlag == -10612
                        || responseSuccessFlag == -10613
                        || responseSuccessFlag == -10090
                        || responseSuccessFlag == 14
                        || responseSuccessFlag == 16
                        || responseSuccessFlag == 18
                        || responseSuccessFlag == 19) {
                    // The error code travels in arg1 with what = 103.
                    Message msg = new Message();
                    msg.arg1 = responseSuccessFlag;
                    msg.what = 103;
                    progressHandler.sendMessage(msg);// 界面显示识别错误
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Appends (x, y) and drops the oldest point once ListMaxLen is reached. With fewer than
     * ListMaxLen points it returns 0.1, which is below the 300 threshold. Otherwise each loop pass
     * overwrites result, so the squared distance of the last point from the mean is returned.
     * Points (0,0) and (20,0) give mean (10,0) and 100.
     */
    private float getStableFloat(float x, float y, List list) {
        float result = 0;
        float[] place = {x, y};
        if (list.size() < ListMaxLen) {
            list.add(place);
        } else {
            list.remove(0);
            list.add(place);
        }
        if (list.size() < ListMaxLen) {
            result = 0.1f;
        } else {
            float avgX = 0f, avgY = 0f;
            int count = list.size();
            for (int i = 0; i < count; i++) {
                float[] point = (float[]) list.get(i);
                avgX += point[0];
                avgY += point[1];
            }
            avgX = avgX / count;
            avgY = avgY / count;
            for (int i = 0; i < count; i++) {
                float[] point = (float[]) list.get(i);
                result = (point[0] - avgX) * (point[0] - avgX)
                        + (point[1] - avgY) * (point[1] - avgY);
            }

        }
        return result;
    }

    /**
     * Static, so every thread sees the binder set by the single bind made on the first pass.
     */
    public static ServiceConnection recogConn = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {
            recogBinder = null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            recogBinder = (IBRecogService.recogBinder) service;

        }
    };
}
