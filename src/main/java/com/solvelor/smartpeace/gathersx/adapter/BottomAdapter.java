/*
 * Lists strings in a RecyclerView, one text row each from item_dialog. A tap on a row passes its
 * position to the listener, if one has been set.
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

import java.util.List;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.ViewHolder> {
    private List<String> data;
    private Context context;
    private OnItemClickListener listener;

    public BottomAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public BottomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the row root's layout_width and layout_height
        // attributes are not applied. RecyclerView then gives the row default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.tv_dialog.setText(data.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The position is the one captured at bind time and indexes into data.
                    listener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, avoiding a NullPointerException.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_dialog;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_dialog = itemView.findViewById(R.id.tv_dialog_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
}
