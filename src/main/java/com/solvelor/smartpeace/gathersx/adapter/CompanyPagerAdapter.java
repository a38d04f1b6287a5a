/*
 * Pages through remote images in view-only mode. The delete and take-photo icons of item_pager are
 * hidden. Each image is loaded through HYStringUtils.getImgUrl with placeholder and error
 * drawables. A tap opens ImageBrowserActivity with the whole list and the tapped index.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.ImageBrowserActivity;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;

import java.util.ArrayList;

public class CompanyPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> imgs;

    public CompanyPagerAdapter(Context context, ArrayList<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for one.
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.item_pager, null);
        ImageView imageView = view.findViewById(R.id.iv_bg);
        ImageView ivDelImg = view.findViewById(R.id.iv_del);
        ImageView ivtakePhoto = view.findViewById(R.id.iv_takephoto);

        // item_pager carries editing icons, and both are hidden so the page only displays.
        ivDelImg.setVisibility(View.GONE);
        ivtakePhoto.setVisibility(View.GONE);
        Glide.with(context)
                .load(HYStringUtils.getImgUrl(imgs.get(position)))
                .apply(new RequestOptions().error(R.drawable.icon_default_large).placeholder(R.drawable.icon_default).centerCrop()).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full list plus the index, so the browser opens on the tapped image
                // and can page through the rest.
                ImageBrowserActivity.openActivity(context, imgs, position);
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
        // With every page rebuilt after a data change, the index each tap listener captured stays
        // in step with the list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
