/*
 * Exercises the album's video recording screen on Robolectric's shadow cameras, camcorder profiles
 * and media recorder. hostCameras registers a back and a front camera and fixes the output file
 * before each test. Every test then goes through openRecorder, which starts the screen with that
 * path and fires the preview surface callbacks by hand so the camera preview starts. Buttons are
 * tapped in the screen's order (start, stop, upload), and the private camera and mediaRecorder
 * fields are read by reflection to check the preview and recording state.
 */
package com.solvelor.smartpeace.gathersx;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.solvelor.album.activity.RecorderVedio;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album's video recorder on the host's cameras and media recorder. */
public class RecorderJobTest extends AppTestCase {
    /**
     * Output file handed to the screen as the "vedioFilePath" extra and expected back as the media
     * recorder's output path; it is set afresh before each test.
     */
    private File video;

    @Before
    public void hostCameras() {
        // The host device: a back and a front camera, each with the 480p recording profile.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Ids 0 and 1 match the two cameras just registered. Each camera is opened only to list
        // its video sizes, and is released again before the screen opens it.
        for (int id = 0; id < 2; id++) {
            Camera camera = Camera.open(id);
            camera.getParameters().set("video-size-values", "640x480,1280x720");
            camera.release();
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                    id, CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                    4000000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        }
        video = new File(Environment.getExternalStorageDirectory(), "video/clue.mp4");
    }

    @Test
    public void recordsStopsRestartsAndReturnsDuration() throws Exception {
        RecorderVedio recorder = openRecorder();
        assertTrue(shadowOf(camera(recorder)).isPreviewing());

        click(recorder, R.id.bt_start);
        ShadowMediaRecorder media = recording(recorder);
        assertEquals(video.getPath(), media.getOutputPath());
        // 2 * 1024 * 1024 = 2097152 bps, not the profile's 4000000, so the bit rate comes from the
        // screen rather than from the 480p profile.
        assertEquals(2 * 1024 * 1024, media.getVideoEncodingBitRate());
        assertEquals("停止", text(recorder, R.id.bt_start));
        // Five seconds of main-looper time take the title from 00:01:00 to 00:00:55, so the clock
        // counts down from one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:55", text(recorder, R.id.commactivity_titlebar_tv));

        // A second tap on the same button stops recording, relabels the button and shows the
        // restart row, and the clock is back at a full minute.
        click(recorder, R.id.bt_start);
        assertEquals("上传", text(recorder, R.id.bt_start));
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.tv_restart).getVisibility());
        assertEquals("00:01:00", text(recorder, R.id.commactivity_titlebar_tv));

        click(recorder, R.id.tv_restart);
        recording(recorder);
        // Real time rather than looper time passes here: 1.2 s of recording yields a returned
        // duration of 1, while the other test's instant stop is refused as too short.
        Thread.sleep(1200);
        // The first tap stops the restarted recording and the second uploads, which finishes the
        // screen with RESULT_OK.
        click(recorder, R.id.bt_start);
        click(recorder, R.id.bt_start);

        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        assertEquals(1, shadowOf(recorder).getResultIntent().getIntExtra("duration", -1));
    }

    @Test
    public void refusesSwitchWhileRecordingAndTooShortClip() {
        RecorderVedio recorder = openRecorder();
        click(recorder, R.id.bt_start);
        // While recording, the right title-bar icon is refused with a toast.
        click(recorder, R.id.commactivity_titlebar_iv_right);
        assertEquals("录制中...", lastToast());

        // Stopping straight away and tapping again gives the too-short toast and keeps the screen
        // open, unlike the 1.2 s clip of the first test.
        click(recorder, R.id.bt_start);
        click(recorder, R.id.bt_start);
        assertEquals("您录制时间太短", lastToast());
        assertFalse(recorder.isFinishing());
    }

    @Test
    public void recordsWithTheBackCameraOfADeviceNumberedOtherwise() {
        // This device numbers its front camera 0, and its back camera lists no video sizes.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Together with the line above, this re-registers ids 0 and 1 over the facings set in
        // hostCameras, so here the back camera is id 1.
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        // With its size list removed, the back camera names no video sizes, and the screen must
        // still record.
        Camera.open(1).getParameters().remove("video-size-values");

        RecorderVedio recorder = openRecorder();
        assertTrue(shadowOf(camera(recorder)).isPreviewing());
        click(recorder, R.id.bt_start);
        recording(recorder);
        // The camera opened last is id 1, so the screen chose the back camera by its facing rather
        // than taking id 0.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    /**
     * Registers facing info for a camera id with Robolectric's camera shadow.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Starts the screen as a caller would and lets the host create its preview surface. */
    private RecorderVedio openRecorder() {
        Intent intent = new Intent(app(), RecorderVedio.class).putExtra("vedioFilePath", video.getPath());
        RecorderVedio recorder = Robolectric.buildActivity(RecorderVedio.class, intent).setup().get();
        SurfaceView surface = recorder.findViewById(R.id.sv_recorder);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so the screen's holder callbacks are fired by hand;
        // the tests' preview checks depend on this.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The 640x480 size matches the 480p profile registered in hostCameras.
        holder.emitSurfaceChanged(0, 640, 480);
        return recorder;
    }

    private static Camera camera(RecorderVedio recorder) {
        // The field is read by name, so renaming the screen's camera field breaks these tests.
        return ReflectionHelpers.getField(recorder, "camera");
    }

    private static ShadowMediaRecorder recording(RecorderVedio recorder) {
        // Fails unless the screen's media recorder is recording from the microphone, and returns
        // its shadow for further checks.
        MediaRecorder mediaRecorder = ReflectionHelpers.getField(recorder, "mediaRecorder");
        ShadowMediaRecorder media = shadowOf(mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, media.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, media.getAudioSource());
        return media;
    }
}
