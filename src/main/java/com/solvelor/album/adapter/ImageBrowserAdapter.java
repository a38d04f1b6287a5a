/*
 * Shows a list of image URL strings as swipeable pages that can be zoomed, loading each image with
 * Glide at screen size and showing a progress bar until it arrives. A tap on the photo acts as the
 * back button. A long press offers to save the image through DialogUtilsForAlbum, but only when
 * type is non-zero. Each page's PhotoViewAttacher is kept on the page view's tag from
 * instantiateItem until destroyItem.
 */
package com.solvelor.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvelor.album.R;
import com.solvelor.album.dialog.DialogUtilsForAlbum;
import com.solvelor.album.tool.DisplayUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBrowserAdapter extends PagerAdapter {
    /**
     * The activity is used for inflating views, screen size, Glide and the back press; mContext is
     * used only by the save dialog.
     */
    private Activity context;
    private List<String> picUrls;//图片地址
    private Context mContext;
    /**
     * Passed to the save dialog along with the image's URL.
     */
    private String filePath = "";
    /**
     * Zero turns off the long-press save dialog; any other value turns it on.
     */
    private int type;

    public ImageBrowserAdapter(Activity context, List<String> picUrls, Context mContext, String filePath, int type) {
        this.context = context;
        this.picUrls = picUrls;
        this.mContext = mContext;
        this.filePath = filePath;
        this.type = type;
    }

    @Override
    public int getCount() {
        // An empty list yields no pages, so the modulo in instantiateItem is never given a zero
        // size.
        return picUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //滑动的时候会多次调用 instantiateItem(ViewGroup container, final int position)
    //调用一次，相应的要走destroyItem(ViewGroup container, int position, Object object)清除掉
    @Override
    public View instantiateItem(final ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.commitem_image_browser, null);
        // getCount equals the list size, so positions are already in range and pos equals
        // position; for example, position 2 of 5 stays 2.
        final int pos = position % picUrls.size();
        final ProgressBar pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        final ImageView iv_image_browser = (ImageView) view.findViewById(R.id.iv_image_browser);
        // Adds pinch-zoom and tap detection to the image view.
        final PhotoViewAttacher pva = new PhotoViewAttacher(iv_image_browser);
        int width = DisplayUtils.getScreenWidthPixels(context);
        int height = DisplayUtils.getScreenHeightPixels(context);
        final String url = picUrls.get(pos);
        // Sizing the target to the screen makes Glide decode the bitmap at about display size, not
        // at full resolution.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                pb_loading.setVisibility(View.VISIBLE);
                iv_image_browser.setVisibility(View.GONE);
            }
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                pb_loading.setVisibility(View.GONE);
                iv_image_browser.setVisibility(View.VISIBLE);
                iv_image_browser.setImageBitmap(resource);
                // update makes the attacher recompute its scaling for the newly set bitmap.
                pva.update();
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                pb_loading.setVisibility(View.GONE);
                // On failure the progress bar is hidden and the image view is shown without a
                // bitmap.
                iv_image_browser.setVisibility(View.VISIBLE);
            }
        });
        pva.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap on the photo closes the browser in the same way as the back button.
                context.onBackPressed();
            }
        });
        pva.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (type != 0)
                    DialogUtilsForAlbum.showSavePicDialog(filePath, url, mContext);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        // destroyItem finds the attacher here to clean it up.
        view.setTag(pva);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cleaned up while still attached, so its layout listener leaves the window's view tree.
        ((PhotoViewAttacher) ((View) object).getTag()).cleanup();
        container.removeView((View) object);
    }
}
