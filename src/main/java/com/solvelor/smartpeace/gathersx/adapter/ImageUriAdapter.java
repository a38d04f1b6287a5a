/*
 * Shows a list of Uris as pages in a pager, with one view per page inflated on demand and removed
 * when the pager discards it. Each page loads its Uri with Glide into a screen-sized bitmap target
 * and swaps a progress bar for the PhotoView when the load ends. It also attaches a
 * PhotoViewAttacher for zoom. Tapping the photo calls onBackPressed on the hosting Activity, so
 * the Context passed in must be an Activity; the same cast supplies the screen size.
 */
package com.solvelor.smartpeace.gathersx.adapter;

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
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;

import java.util.List;

public class ImageUriAdapter extends PagerAdapter {
    private Context       context;
    private List<Uri> picUrls;

    public ImageUriAdapter(Context context, List<Uri> picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    @Override
    public int getCount() {
        return picUrls.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = this.initImageBrowserView(container, position);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is the whole match.
        return view == object;
    }

    /**
     * 初始化图片浏览区的视图
     *
     * @param container ViewPager
     * @param position  索引
     * @return 视图
     */
    private View initImageBrowserView(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.commitem_image_browser, null);

        // Position 4 with 3 Uris becomes 1; while getCount equals the list size, no wrap occurs.
        position %= picUrls.size();

        final ProgressBar pb_loading = view.findViewById(R.id.pb_loading);
        final PhotoView iv_image_browser = view.findViewById(R.id.iv_image_browser);

        final PhotoViewAttacher pva = new PhotoViewAttacher(iv_image_browser);

        int wid = HYDisplayUtils.getScreenWidthPixels((Activity) context);
        int hei = HYDisplayUtils.getScreenHeightPixels((Activity) context);

        // The wid by hei target caps the decode at screen size; no error drawable is configured
        // for this load.
        Glide.with(context).asBitmap().load(picUrls.get(position)).into(new SimpleTarget<Bitmap>(wid, hei) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                pb_loading.setVisibility(View.VISIBLE);
                iv_image_browser.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                pb_loading.setVisibility(View.GONE);
                iv_image_browser.setVisibility(View.VISIBLE);
                iv_image_browser.setImageBitmap(bitmap);
                // Refreshes the attacher's matrix for the new bitmap's dimensions.
                pva.update();
            }

            // Failure sets no drawable, so the now-visible view shows whatever image the inflated
            // layout gave it.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                pb_loading.setVisibility(View.GONE);
                iv_image_browser.setVisibility(View.VISIBLE);
            }
        });

        pva.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                ((Activity)context).onBackPressed();
            }
        });

        return view;
    }
}
