/*
 * Shows two image sources as one swipeable sequence, first the string URLs in imageUrls and then
 * the Uri entries in picUrls, with a null list counting as empty. instantiateItem maps each pager
 * position onto the right list and loads it with Glide at screen size, showing a progress bar
 * until it is ready. Tapping a page acts as the back button. The page's PhotoViewAttacher is
 * stored on the view tag so destroyItem can clean it up.
 */
package com.solvelor.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.solvelor.album.tool.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图
 */
public class ImageBrowserHttpAndUriAdapter extends PagerAdapter {

    /**
     * Must be an Activity: it is cast for the screen size and for the back press.
     */
    private Context context;
    /**
     * These fill the first positions; the Uri entries in picUrls come after them.
     */
    private ArrayList<String> imageUrls;
    private List<Uri> picUrls;

    public ImageBrowserHttpAndUriAdapter(Context context, List<Uri> picUrls, ArrayList<String> imageUrls) {
        this.context = context;
        this.picUrls = picUrls;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // For example, 3 URLs and 2 Uris give 5 pages, and two null lists give 0.
        return (imageUrls == null ? 0 : imageUrls.size()) + (picUrls == null ? 0 : picUrls.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.commitem_image_browser, null);
        final int pos;
        // Repeats getCount's sum. Positions are already below it, so the modulo leaves them
        // unchanged.
        int allcount = (imageUrls == null ? 0 : imageUrls.size()) + (picUrls == null ? 0 : picUrls.size());
        pos = position % allcount;
        final ProgressBar pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        final ImageView iv_image_browser = (ImageView) view.findViewById(R.id.iv_image_browser);
        final PhotoViewAttacher pva = new PhotoViewAttacher(iv_image_browser);
        int width = DisplayUtils.getScreenWidthPixels((Activity) context);
        int height = DisplayUtils.getScreenHeightPixels((Activity) context);
        // Positions below the URL count read imageUrls; the rest read picUrls.
        if (pos < (imageUrls == null ? 0 : imageUrls.size())) {
            String url = imageUrls.get(pos);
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
                    // update makes the attacher recompute its scaling for the new bitmap.
                    pva.update();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    pb_loading.setVisibility(View.GONE);
                    // On failure the image view is shown again, empty.
                    iv_image_browser.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // The URL count is subtracted to index picUrls; with 3 URLs and 2 Uris, position 4
            // loads picUrls.get(1).
            Glide.with(context).asBitmap().load(picUrls.get(pos-(imageUrls == null ? 0 : imageUrls.size()))).into(new SimpleTarget<Bitmap>(width, height) {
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
                    pva.update();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    pb_loading.setVisibility(View.GONE);
                    iv_image_browser.setVisibility(View.VISIBLE);
                }
            });
        }
        // A tap on either kind of page acts as the back button.
        pva.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ((Activity) context).onBackPressed();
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
        // Removing the view frees the page so the pager can instantiate it again later.
        container.removeView((View) object);
    }
}
