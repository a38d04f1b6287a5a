/*
 * Shows one text row per User, labelled with getStaffPlaceName, and reports a tapped row to a
 * single optional listener as that row's current adapter position. The click handler is attached
 * once, when each holder is created, so binding a recycled holder adds no new handler.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.entity.User;

import java.util.List;

/**
 * The units of the logged-in account, one row per unit name; a tap reports the row.
 */
public class ChooseDeptAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private final Context context;
    private final List<User> data;
    private OnItemClickListener listener;

    public ChooseDeptAdapter(Context context, List<User> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final CommonViewHolder holder = new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than when the holder is
                // created, because a recycled holder shows a different row; NO_POSITION means the
                // holder is not bound to a current row, and such taps are dropped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        TextView name = holder.getView(R.id.tv_dialog_name);
        name.setText(data.get(position).getStaffPlaceName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which calls data.get, is never asked
        // for a row of a null list.
        return data == null ? 0 : data.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
