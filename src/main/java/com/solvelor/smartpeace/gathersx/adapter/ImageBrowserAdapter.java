/*
 * Pages through a list of image URLs, building each page's view only when the pager asks for it.
 * Each page inflates its own layout, starts a Glide bitmap load sized to the screen, and lets
 * PhotoViewAttacher handle zoom on the image. The Context must be an Activity, because it is cast
 * both for the screen size and for the tap that calls onBackPressed to leave the viewer. The page
 * view itself serves as the pager's key object, which is how isViewFromObject and destroyItem find
 * it.
 */
package com.solvelor.smartpeace.gathersx.adapter;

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

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.solvelor.smartpeace.gathersx.GlideApp;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;

import java.util.List;

public class ImageBrowserAdapter extends PagerAdapter {
    private Context       context;
    private List<String> picUrls;

    public ImageBrowserAdapter(Context context, List<String> picUrls) {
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
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private View initImageBrowserView(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.commitem_image_browser, null);
        // Wraps the index into the list, so position 5 with 3 URLs loads URL 2. While getCount
        // equals the list size, the index is already in range and stays unchanged.
        position %= picUrls.size();

        final ProgressBar pb_loading = view.findViewById(R.id.pb_loading);
        final ImageView iv_image_browser = view.findViewById(R.id.iv_image_browser);

        final PhotoViewAttacher pva = new PhotoViewAttacher(iv_image_browser);

        String url = picUrls.get(position);

        int wid = HYDisplayUtils.getScreenWidthPixels((Activity) context);
        int hei = HYDisplayUtils.getScreenHeightPixels((Activity) context);

        // The URL goes through getImgUrl before loading, and the target's screen width and height
        // bound the decoded bitmap size. A failed load receives icon_default as its error
        // drawable.
        GlideApp.with(context).asBitmap().load(HYStringUtils.getImgUrl(url)).error(R.drawable.icon_default).into(new SimpleTarget<Bitmap>(wid, hei) {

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
                // update makes the attacher recompute its scaling for the new bitmap's size, so
                // zoom starts from the new image's fitted bounds.
                pva.update();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                pb_loading.setVisibility(View.GONE);
                iv_image_browser.setVisibility(View.VISIBLE);
                iv_image_browser.setImageDrawable(errorDrawable);
            }
        });

        // Any tap on the photo closes the viewer through the Activity's back handling.
        pva.setOnPhotoTapListener((imageView, x, y)->{
            ((Activity)context).onBackPressed();

        });

        return view;
    }
}
