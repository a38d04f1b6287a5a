/*
 * Shows a list of image Uris as swipeable pages that can be zoomed, loading each with Glide at
 * screen size and showing a progress bar until the bitmap arrives. Tapping a page acts as the back
 * button. Each page's PhotoViewAttacher travels on the view tag from instantiateItem to
 * destroyItem, where it is cleaned up before the view is removed.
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

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图
 */
public class ImageBrowserUriAdapter extends PagerAdapter {

    /**
     * Must be an Activity, because it is cast for the screen size and for the back press.
     */
    private Context context;
    private List<Uri> picUrls;

    public ImageBrowserUriAdapter(Context context, List<Uri> picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    @Override
    public int getCount() {
        // An empty list yields no pages, so the modulo below never divides by zero.
        return picUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.commitem_image_browser, null);
        // Positions run from 0 to size-1, so pos equals position; for example, position 3 of 4
        // stays 3.
        final int pos = position % picUrls.size();
        final ProgressBar pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        final ImageView iv_image_browser = (ImageView) view.findViewById(R.id.iv_image_browser);
        final PhotoViewAttacher pva = new PhotoViewAttacher(iv_image_browser);
        int width = DisplayUtils.getScreenWidthPixels((Activity) context);
        int height = DisplayUtils.getScreenHeightPixels((Activity) context);
        // Sizing the target to the screen lets Glide decode the image at about display size.
        Glide.with(context).asBitmap().load(picUrls.get(pos)).into(new SimpleTarget<Bitmap>(width, height) {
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
                // update makes the attacher recompute its zoom bounds for the new bitmap.
                pva.update();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                pb_loading.setVisibility(View.GONE);
                // On failure the progress bar is hidden and the image view is shown without a
                // bitmap.
                iv_image_browser.setVisibility(View.VISIBLE);
            }
        });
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
        // Removing the view lets the pager rebuild the page later through instantiateItem.
        container.removeView((View) object);
    }
}
