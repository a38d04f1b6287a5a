/*
 * Binds each NewsEntity to a row of title, creation time and unread marker. The read state decides
 * the title colour and whether the marker shows.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.entity.NewsEntity;

import java.util.List;

/**
 * News, notification and warning rows: title and time, with a dot and dark title while unread
 * (readStatus 0) and a grey title once read.
 */
public class NewsNotificationCommonAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    private final Context context;

    public NewsNotificationCommonAdapter(Context context, int layoutResId, @Nullable List<NewsEntity> data) {
        super(layoutResId, data);
        // The context is used to resolve the two title colours.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        TextView title = helper.getView(R.id.tv_news_title);
        TextView time = helper.getView(R.id.tv_news_time);
        View unread = helper.getView(R.id.view_unread);
        // Only readStatus 1 counts as read; 0 and any other value are shown as unread.
        boolean read = item.getReadStatus() == 1;
        title.setText(item.getNewsTitle());
        title.setTextColor(ContextCompat.getColor(context, read ? R.color.hy_text_read : R.color.hy_text_unread));
        time.setText(item.getCreateTime());
        // INVISIBLE, not GONE, keeps the marker's space, so read and unread titles stay aligned.
        unread.setVisibility(read ? View.INVISIBLE : View.VISIBLE);
    }
}
