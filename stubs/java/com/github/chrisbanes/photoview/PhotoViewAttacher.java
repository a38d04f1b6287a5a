/*
 * Stand-in for the PhotoView 2.x attacher (not served at that version). It hands on to the served
 * uk.co.senab.photoview.PhotoViewAttacher (PhotoView 1.2.4), which does the zooming and panning.
 */
package com.github.chrisbanes.photoview;

import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final uk.co.senab.photoview.PhotoViewAttacher attacher;

    public PhotoViewAttacher(ImageView imageView) {
        attacher = new uk.co.senab.photoview.PhotoViewAttacher(imageView);
    }

    /** Recomputes the zoom bounds after the image has changed. */
    public void update() {
        attacher.update();
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener == null ? null : new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onPhotoTap((ImageView) view, x, y);
            }
        });
    }
}
