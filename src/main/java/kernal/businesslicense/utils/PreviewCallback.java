/*
 * Camera preview callback that starts at most one RecogThread at a time. The static counter sum
 * holds the number of passes in flight: a frame starts a thread only when sum is 0, and
 * RecogThread lowers sum when its pass ends. Each frame reaches the thread through the static
 * previewFrame field. Once isTouched is set, which RecogThread does on a successful result, every
 * later frame is ignored.
 */
package kernal.businesslicense.utils;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceView;

import kernal.businesslicense.sdk.CameraFragment;
import kernal.businesslicense.view.ViewfinderView;

public class PreviewCallback implements Camera.PreviewCallback {
    /**
     * 标识点击是否有效 默认为false
     */
    public static boolean isTouched = false;
    /**
     * 正在运行的识别线程计数
     */
    public static volatile int sum = 0;
    public static byte[] previewFrame;

    private Context context;
    private Handler responseSuccessHandler;
    private SurfaceView surfaceView;
    private Point screenSize;
    private ViewfinderView viewfinder_view;
    private Handler recogHandler;
    private Handler progressHandler;
    private float scale;

    /**
     * Package-private, and scale stays 0 until setScale is called.
     */
    PreviewCallback(Context context, SurfaceView surfaceview,
                    Point screenSizePoint, Handler responseSuccessHandler,
                    Handler recogHandler, Handler progressHandler,
                    ViewfinderView viewfinder_view) {
        this.context = context;
        this.responseSuccessHandler = responseSuccessHandler;
        this.viewfinder_view = viewfinder_view;
        this.recogHandler = recogHandler;
        this.surfaceView = surfaceview;
        this.screenSize = screenSizePoint;
        this.progressHandler = progressHandler;
    }

    /**
     * Each new RecogThread copies this value, so a change takes effect from the next pass.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (isTouched) {
            return;
        }
        // Read once into a local so both checks test the same value, even if RecogThread lowers
        // sum in between.
        int current = sum;
        if (current == 0) {
            // RecogThread reads the frame from this static field, so it must be set before the
            // thread starts; sum is raised before the start too, so a frame that arrives before the
            // pass begins starts no second thread.
            previewFrame = data;
            CameraFragment.thread = new RecogThread(context, surfaceView,
                    screenSize, camera.getParameters().getPreviewSize(),
                    scale, responseSuccessHandler, recogHandler,
                    progressHandler, viewfinder_view);
            sum++;
            CameraFragment.thread.start();

        } else if (current == -1) {
            sum = 0;
        }
    }
}
