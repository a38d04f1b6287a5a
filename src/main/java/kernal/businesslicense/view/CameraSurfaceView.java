/*
 * SurfaceView that sizes itself from the parent's measure spec and then keeps a 720:1280 shape in
 * portrait or 1280:720 in landscape. Each side starts at the default for EXACTLY-free modes, is
 * capped by the parent under AT_MOST, or taken as given under EXACTLY. The side that is too short
 * for the ratio is then enlarged, so the result can be larger than the parent offered.
 */
package kernal.businesslicense.view;

import android.content.Context;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {
    private  final boolean isPortrait;
    private static final int sWidth = 480;//长宽比例
    private static final int sHeight = 640;//长宽比例
    Context context;

    public CameraSurfaceView(Context context,boolean isPort) {
        super(context);
        this.context = context;
        this.isPortrait =isPort;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // The parent's measurement is replaced by the setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        /** 默认宽高，竖屏 */
        int defaultWidth = 720;
        int defaultHeight = 1280;
        if(!isPortrait){
            defaultWidth = 1280;
            defaultHeight = 720;
        }
        /** 宽高比例 */
        float ratio = (float)defaultWidth/(float)defaultHeight;

        //获取用户设置的宽高
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        int realHeight = MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth;
        int finalHeight;

        /** 计算宽 */
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        switch (specModeWidth) {
            case MeasureSpec.AT_MOST:
                // AT_MOST caps the default at the parent's limit; a parent width of 600 gives 600.
                finalWidth = Math.min(defaultWidth,realWidth);
                break;
            case MeasureSpec.EXACTLY:
                finalWidth = realWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                finalWidth = defaultWidth;
        }
        /** 计算高*/
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        switch(specModeHeight) {
            case MeasureSpec.AT_MOST:
                finalHeight = Math.min(defaultHeight,realHeight);
                break;
            case MeasureSpec.EXACTLY:
                finalHeight = realHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                finalHeight = defaultHeight;
        }

        /** 不满足宽高比，放大另一边 */
        if(finalWidth/(float)finalHeight > ratio){
            finalHeight = (int)(finalWidth/ratio);
        }else{
            finalWidth = (int)(finalHeight*ratio);
        }

        this.setMeasuredDimension(finalWidth, finalHeight);
    }

}
