/*
 * Wraps the Universal Image Loader singleton for this package. The first getInstance call
 * initializes the library with a default configuration, and later calls return the same wrapper.
 * The display methods add a URI scheme (assets, drawable, content or file) to the given path and
 * hand it to the loader. displayFromSDCard is static and uses the library singleton directly, so
 * getInstance must have run before it. It stores the loaded bitmap in ShowResultActivity.bitmap
 * and its size in the static fields, then runs the caller's handler.
 */
package kernal.businesslicense.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import kernal.businesslicense.sdk.ShowResultActivity;

public class LoadLocalImageUtil {
    /**
     * Set by displayFromSDCard from the last loaded bitmap; invalidateBitmapWidthAndHeight swaps
     * it with bitmapWidth.
     */
    public static int bitmapHeight;
    private static LoadLocalImageUtil loadLocalImageUtil = null;
    public static int bitmapWidth;
    private Context context;
    private Handler picHandler;

    /**
     * Only getInstance calls this, and only while the singleton is null, so the loader is
     * initialized once per process.
     */
    private LoadLocalImageUtil(Context mContext) {
        context = mContext;

        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = ImageLoaderConfiguration
                .createDefault(mContext);
        ImageLoader.getInstance().init(config);

    }

    /**
     * Synchronized so two threads cannot both see null and build two wrappers. The context passed
     * on later calls is ignored.
     */
    public synchronized static LoadLocalImageUtil getInstance(Context mContext) {
        if (loadLocalImageUtil == null) {
            loadLocalImageUtil = new LoadLocalImageUtil(mContext);
        }
        return loadLocalImageUtil;

    }

    public void dispalyFromAssets(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage("assets://" + uri, imageView);
    }

    /**
     * Nothing is drawn into imageView here; the result goes to ShowResultActivity.bitmap and the
     * two static size fields.
     */
    public static void displayFromSDCard(String uri, ImageView imageView,
                                         final Handler picHandler) {
        ImageLoader.getInstance().loadImage("file://" + uri,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        ShowResultActivity.bitmap = loadedImage;
                        bitmapWidth = loadedImage.getWidth();
                        bitmapHeight = loadedImage.getHeight();
                        Message msg = new Message();
                        // handleMessage is called directly with an empty Message, so the handler's
                        // code runs at once inside this callback instead of being queued on the
                        // handler's looper.
                        picHandler.handleMessage(msg);
                    }
                });
    }

    public void displayFromDrawable(int drawableId, ImageView imageView) {
        ImageLoader.getInstance().displayImage("drawable://" + drawableId,
                imageView);
    }

    public void displayFromContent(String contentName, ImageView imageView) {
        ImageLoader.getInstance().displayImage("content://" + contentName,
                imageView);
    }

    /**
     * Swaps the stored dimensions, so 1280x720 becomes 720x1280; two calls restore the original
     * values.
     */
    public static void invalidateBitmapWidthAndHeight() {
        int oldWidth = bitmapWidth;
        bitmapWidth = bitmapHeight;
        bitmapHeight = oldWidth;
    }

}
