/*
 * Builds the footer and load-trigger logic around an existing adapter. A data observer on the
 * inner adapter turns each of its changes into a full refresh of this wrapper. A scroll listener
 * on the RecyclerView runs checkLoadMore after every scroll event and scroll-state change. The
 * status and loading fields are shared by that listener, setStatus and the footer binder. The
 * subclass supplies only how the footer is created and bound.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Wraps a list adapter and adds one footer row after its rows. While the status is STATUS_MORE,
 * reaching the footer by scrolling calls OnLoadMoreListener.onLoadMore() once; the next
 * setStatus (the answer) or a new drag allows the next call. Counts and view types are read from
 * the inner adapter each time, so notifying this wrapper is enough.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** No page has arrived yet: nothing is loaded. */
    public static final int STATUS_NONE = 0;
    /** The server has more pages. */
    public static final int STATUS_MORE = 1;
    /** The last page has arrived. */
    public static final int STATUS_NO_MORE = 2;

    // This large constant is unlikely to equal a view type of the inner adapter. If the inner
    // adapter ever returns this value, its rows are created and bound as footers.
    protected static final int TYPE_FOOTER = Integer.MAX_VALUE - 1989;

    private final RecyclerView.Adapter inner;
    private final OnLoadMoreListener listener;
    private int status = STATUS_NONE;
    // Stops the repeated scroll events near the end from requesting the same page again while an
    // answer is pending.
    private boolean loading;

    public LoadMoreAdapter(RecyclerView recyclerView, RecyclerView.Adapter inner, OnLoadMoreListener listener) {
        this.inner = inner;
        this.listener = listener;
        // Every kind of inner change is passed on as a full notifyDataSetChanged. Positions
        // therefore need no translation, and the footer, one past the inner count, is rebound too;
        // item animations are lost.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // A new drag clears the flag, so pulling again at the bottom can retry a request
                // that never received an answer.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loading = false;
                }
                checkLoadMore(rv);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                checkLoadMore(rv);
            }
        });
    }

    private void checkLoadMore(RecyclerView rv) {
        // Only STATUS_MORE can trigger a load, and only when no request is pending and a listener
        // exists. STATUS_NONE and STATUS_NO_MORE never trigger one.
        if (status != STATUS_MORE || loading || listener == null) return;
        // Other layout managers cannot report the last visible position through this call, so with
        // them no page is ever requested. GridLayoutManager passes the check because it extends
        // LinearLayoutManager.
        if (!(rv.getLayoutManager() instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
        // The footer is at getItemCount() - 1. For example, with 20 inner rows the count is 21, so
        // the load fires as soon as position 20, the footer, is visible.
        if (last != RecyclerView.NO_POSITION && last >= getItemCount() - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void setStatus(int status) {
        this.status = status;
        loading = false;
        // Only the footer row is rebound, because only its contents depend on status.
        notifyItemChanged(getItemCount() - 1);
    }

    protected abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent);

    protected abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int status);

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty inner adapter still gives one row, at position
        // 0.
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the inner count is the footer; every smaller position maps to the
        // inner adapter with no offset.
        return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by the holder's view type, not by position, so an inner holder never reaches
        // the footer binder.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, status);
        } else {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, status);
        } else {
            // Payloads go only to the inner adapter; the footer is always bound in full from
            // status.
            inner.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Footer holders come from the subclass, not the inner adapter, so their window and
        // recycle callbacks are not forwarded to it.
        if (holder.getItemViewType() != TYPE_FOOTER) inner.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) inner.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) inner.onViewRecycled(holder);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
