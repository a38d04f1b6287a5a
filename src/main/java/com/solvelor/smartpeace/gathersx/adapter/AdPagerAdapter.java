/*
 * Pages a ViewPager through remote image urls first, then local image Uris, then one last page
 * that invites adding a photo. getCount reserves that last slot, and instantiateItem uses the
 * position to pick the add page, a url or a Uri. Taps call back into EditCompanyActivity: addPhoto
 * from the add page or the camera icon, and delPic with the page index from the delete icon. Each
 * page is its own key object, and getItemPosition forces a full rebuild whenever the data set
 * changes.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.EditCompanyActivity;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;

import java.util.ArrayList;

public class AdPagerAdapter extends PagerAdapter {
    private EditCompanyActivity context;
    private ArrayList<String> urls;
    private ArrayList<Uri> imgs;

    public AdPagerAdapter(EditCompanyActivity context, ArrayList<String> urls, ArrayList<Uri> imgs) {
        this.context = context;
        this.urls = urls;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        int urlCount = urls == null ? 0 : urls.size();
        int imgCount = imgs == null ? 0 : imgs.size();
        // The +1 is the trailing add-photo page, so null or empty lists still yield one page.
        // Example: 2 urls and 1 Uri give 4 pages.
        return urlCount + imgCount + 1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The last index is always the add page. With 2 urls and 1 Uri, the count is 4 and
        // position 3 takes this branch.
        if (position == getCount() - 1) {
            View view = View.inflate(context, R.layout.layout_add_photo, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.addPhoto();
                }
            });
            container.addView(view);
            return view;
        }
        View view = View.inflate(context, R.layout.item_pager, null);
        ImageView imageView = view.findViewById(R.id.iv_bg);
        ImageView ivDelImg = view.findViewById(R.id.iv_del);
        ImageView ivtakePhoto = view.findViewById(R.id.iv_takephoto);
        // Positions past the url list index into imgs, offset by urls.size(). With 2 urls,
        // position 3 loads imgs[1]. A null url list counts as empty, as in getCount.
        int urlCount = urls == null ? 0 : urls.size();
        if (position < urlCount) {
            // Remote entries pass through HYStringUtils.getImgUrl and fall back to
            // icon_default_large if loading fails. Local Uris below get no error image.
            Glide.with(context)
                    .load(HYStringUtils.getImgUrl(urls.get(position)))
                    .apply(new RequestOptions().error(R.drawable.icon_default_large).centerCrop())
                    .into(imageView);
        } else {
            // Only reached when imgs has items, because getCount counted a null imgs as zero.
            Glide.with(context)
                    .load(imgs.get(position - urlCount))
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //删除
        ivDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position spans both lists, so the activity must map it back. Below urls.size()
                // it is a url. Otherwise it is imgs[position - urls.size()].
                context.delPic(position);
            }
        });

        //添加图片
        ivtakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.addPhoto();
            }
        });

        container.addView(view);
        return view;
    }

    /**
     * 当这个方法返回这个POSITION_NONE的时候，说明要刷新View
     * 当其返回其它的值得时候，则instantiateItem不会再被调用
     */
    @Override
    public int getItemPosition(Object object) {
        // This also keeps the positions captured by the delete listeners current, since every page
        // is rebuilt after a delete or an add.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }
}
