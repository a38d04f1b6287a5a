/*
 * Fills each home-grid cell with the LayoutEntity's menu name and an icon. Glide loads the icon
 * from the cached login's api_host followed by the entity's icon path.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.entity.LayoutEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;

import java.util.List;

/**
 * The module cells of the home grid: the icon (a path below api_host) above the name.
 */
public class MainLayoutAdapter extends BaseQuickAdapter<LayoutEntity, BaseViewHolder> {

    public MainLayoutAdapter(int layoutResId, @Nullable List<LayoutEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LayoutEntity item) {
        TextView name = helper.getView(R.id.tv_menu_name);
        ImageView icon = helper.getView(R.id.iv_menu_icon);
        name.setText(item.getMenuName());
        // The login cache is read on every bind, so cells bound after a login change use the new
        // host.
        LoginInfo info = LoginCache.getInstance().get();
        // With no cached login or no icon path, the request gets an empty URL and can only end in
        // the error drawable. Otherwise host and path are joined exactly as stored, with no
        // separator added.
        String url = info == null || item.getMenuIcon() == null ? "" : info.getApi_host() + item.getMenuIcon();
        Glide.with(helper.itemView.getContext()).load(url)
                .apply(new RequestOptions().error(R.mipmap.ic_launcher).centerInside())
                .into(icon);
    }
}
