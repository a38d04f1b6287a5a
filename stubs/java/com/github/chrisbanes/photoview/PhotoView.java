/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served at that version): an
 * ImageView that a PhotoViewAttacher makes zoomable. The zoom itself is the served
 * uk.co.senab PhotoView 1.2.4, used through PhotoViewAttacher.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
