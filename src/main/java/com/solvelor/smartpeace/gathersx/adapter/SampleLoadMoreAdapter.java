/*
 * Supplies LoadMoreAdapter's footer from item_load_more, wrapped in a CommonViewHolder. On each
 * bind it sets the spinner, the text and the whole footer's visibility from the status passed in.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvelor.smartpeace.gathersx.R;

/**
 * The load-more wrapper with a text footer: a spinner and "正在加载..." while more pages exist,
 * "没有更多了" after the last one, nothing before the first answer.
 */
public class SampleLoadMoreAdapter extends LoadMoreAdapter {

    public SampleLoadMoreAdapter(RecyclerView recyclerView, RecyclerView.Adapter inner, OnLoadMoreListener listener) {
        super(recyclerView, inner, listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int status) {
        // The cast holds because this class always creates the footer as a CommonViewHolder, and
        // the base class calls this binder only for footer-type holders.
        CommonViewHolder footer = (CommonViewHolder) holder;
        ProgressBar progress = footer.getView(R.id.pb_load_more);
        TextView text = footer.getView(R.id.tv_load_more);
        progress.setVisibility(status == STATUS_MORE ? View.VISIBLE : View.GONE);
        text.setText(status == STATUS_MORE ? "正在加载..." : status == STATUS_NO_MORE ? "没有更多了" : "");
        // In STATUS_NONE the whole footer is GONE. An empty list with no answer yet still has its
        // footer row, but it takes no space.
        footer.itemView.setVisibility(status == STATUS_NONE ? View.GONE : View.VISIBLE);
    }
}
