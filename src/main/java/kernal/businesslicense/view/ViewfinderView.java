/*
 * Overlay drawn above the camera preview. RecogThread passes each detected BusinessLicenseFrame to
 * setFourLines, which stores it and schedules a redraw. onDraw draws the four edges of that
 * outline and tints the area around it with translucent white. When all eight coordinates are
 * zero, it draws a dashed green guide rectangle instead. Frame points are placed with x and y
 * exchanged: (x, y) is drawn at (width - y, x).
 */
package kernal.businesslicense.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import kernal.businesslicense.model.BusinessLicenseFrame;

public final class ViewfinderView extends View {

    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192,
            128, 64};
    private static final long ANIMATION_DELAY = 50L;
    private static final int OPAQUE = 0xFF;
    private static final int MIDDLE_LINE_WIDTH = 6;
    private static final int FRAME_LINE_WIDTH = 4;
    private static final int SPEEN_DISTANCE = 10;
    /**
     * Static, so setting it through any instance changes it for all of them.
     */
    private static int directtion = 0;
    /**
     * Shared by all instances. 0 selects the default green, so fully transparent (color value 0)
     * cannot be chosen as a frame color.
     */
    public static int FRAMECOLOR = 0;

    private final Paint paint;
    private Bitmap resultBitmap;
    private int scannerAlpha;
    private int slideTop;
    private int slideTop1;
    private int slideBottom;
    private int height;
    private int width;
    private Rect frame;
    private int checkLeftFrame = 0;
    private int checkTopFrame = 0;
    private int checkRightFrame = 0;
    private int checkBottomFrame = 0;

    private boolean isFirst = false;
    private BusinessLicenseFrame fourLines = new BusinessLicenseFrame();

    public int getCheckLeftFrame() {
        return checkLeftFrame;
    }

    public void setCheckLeftFrame(int checkLeftFrame) {
        this.checkLeftFrame = checkLeftFrame;
    }

    public int getCheckTopFrame() {
        return checkTopFrame;
    }

    public void setCheckTopFrame(int checkTopFrame) {
        this.checkTopFrame = checkTopFrame;
    }

    public int getCheckRightFrame() {
        return checkRightFrame;
    }

    public void setCheckRightFrame(int checkRightFrame) {
        this.checkRightFrame = checkRightFrame;
    }

    public int getCheckBottomFrame() {
        return checkBottomFrame;
    }

    public void setCheckBottomFrame(int checkBottomFrame) {
        this.checkBottomFrame = checkBottomFrame;
    }

    public int getDirecttion() {
        return directtion;
    }

    public void setDirecttion(int direction) {
        directtion = direction;
    }

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        scannerAlpha = 0;

    }

    /**
     * postInvalidateDelayed may be called from a non-UI thread, which lets RecogThread update the
     * outline directly. The region uses the width and height saved by the last onDraw.
     */
    public void setFourLines(BusinessLicenseFrame fourLine) {
        fourLines = fourLine;
        this.postInvalidateDelayed(ANIMATION_DELAY, 0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saved in fields because setFourLines uses them for the redraw region.
        width = canvas.getWidth();
        height = canvas.getHeight();

        // In landscape the drawing width shrinks to three quarters, except on the two named
        // models; 1920 becomes 1440.
        if (width > height && !Build.MODEL.equals("GT-P7500")
                && !Build.MODEL.equals("SM-T520")) {
            width = width * 3 / 4;
        }

        paint.setColor(Color.rgb(238, 65, 86));

        // 未设置边框颜色时默认用绿色
        if (FRAMECOLOR == 0) {
            paint.setColor(Color.rgb(77, 223, 68));
        } else {
            paint.setColor(FRAMECOLOR);
        }
        // Any nonzero coordinate counts as a detected outline.
        if (fourLines.ltStartX != 0 || fourLines.ltStartY != 0
                || fourLines.rtStartX != 0 || fourLines.rtStartY != 0
                || fourLines.lbStartX != 0 || fourLines.lbStartY != 0
                || fourLines.rbStartX != 0 || fourLines.rbStartY != 0) {
            paint.setStrokeWidth(MIDDLE_LINE_WIDTH);
            paint.setAntiAlias(true);
            // With width 1440, a corner at (200, 50) is drawn at (1390, 200).
            canvas.drawLine(
                    width - fourLines.ltStartY,
                    fourLines.ltStartX,
                    width - fourLines.lbStartY,
                    fourLines.lbStartX,
                    paint);
            canvas.drawLine(
                    width - fourLines.ltStartY,
                    fourLines.ltStartX,
                    width - fourLines.rtStartY,
                    fourLines.rtStartX,
                    paint);
            canvas.drawLine(
                    width - fourLines.rtStartY,
                    fourLines.rtStartX,
                    width - fourLines.rbStartY,
                    fourLines.rbStartX,
                    paint);
            canvas.drawLine(
                    width - fourLines.lbStartY,
                    fourLines.lbStartX,
                    width - fourLines.rbStartY,
                    fourLines.rbStartX,
                    paint);
            // Alpha 80 white fills four polygons. Each joins one edge of the outline to canvas
            // corners, which dims the preview around the card.
            paint.setColor(Color.argb(80, 255, 255, 255));
            Path path2 = new Path();
            path2.moveTo(width - fourLines.lbStartY,
                    fourLines.lbStartX);
            path2.lineTo(width - fourLines.ltStartY,
                    fourLines.ltStartX);
            path2.lineTo(width, 0);
            path2.lineTo(0, 0);
            path2.close();
            canvas.drawPath(path2, paint);
            Path path3 = new Path();
            path3.moveTo(0, 0);
            path3.lineTo(width - fourLines.lbStartY,
                    fourLines.lbStartX);
            path3.lineTo(width - fourLines.rbStartY,
                    fourLines.rbStartX);
            path3.lineTo(0, height);
            path3.close();
            canvas.drawPath(path3, paint);
            Path path4 = new Path();
            path4.moveTo(width - fourLines.ltStartY,
                    fourLines.ltStartX);
            path4.lineTo(width, 0);
            path4.lineTo(width, height);
            path4.lineTo(width - fourLines.rtStartY,
                    fourLines.rtStartX);
            path4.close();
            canvas.drawPath(path4, paint);
            Path path5 = new Path();
            path5.moveTo(width - fourLines.rbStartY,
                    fourLines.rbStartX);
            path5.lineTo(width - fourLines.rtStartY,
                    fourLines.rtStartX);
            path5.lineTo(width, height);
            path5.lineTo(0, height);
            path5.close();
            canvas.drawPath(path5, paint);
        } else if (fourLines.ltStartX == 0 && fourLines.ltStartY == 0
                && fourLines.rtStartX == 0 && fourLines.rtStartY == 0
                && fourLines.lbStartX == 0 && fourLines.lbStartY == 0
                && fourLines.rbStartX == 0 && fourLines.rbStartY == 0) {
            // The guide spans 10%–90% of the width and 15%–85% of the height; at 1440x1080 that is
            // x 144–1296 and y 162–918.
            paint.setColor(Color.rgb(0, 255, 0));
            paint.setStrokeWidth(5);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);

            // Dashes of 10 pixels on and 10 off, starting 1 pixel into the pattern.
            DashPathEffect effects = new DashPathEffect(new float[]{10, 10,
                    10, 10}, 1);
            paint.setPathEffect(effects);
            Path path = new Path();
            path.moveTo((int) (width * 0.1), (int) (height * 0.15));
            path.lineTo((int) (width * 0.9), (int) (height * 0.15));
            path.lineTo((int) (width * 0.9), (int) (height * 0.85));
            path.lineTo((int) (width * 0.1), (int) (height * 0.85));
            path.close();
            canvas.drawPath(path, paint);
            // Reset clears the stroke style and dash effect, so the next outline's filled polygons
            // are not drawn as dashed strokes.
            paint.reset();
        }

    }
}
