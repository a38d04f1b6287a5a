/*
 * Shows a single-choice list of type entities, with two radio buttons per row and a divider on
 * every row but the last. A row is drawn checked when its sourceId equals resourseId. A tap, only
 * when a listener is set, records that row's position and id, checks its buttons and notifies the
 * listener. booleanArray keeps one flag per index, true only at selectPosition, and is refilled in
 * the constructor and in changeDpc. changeDpc refreshes the list only for a non-empty argument.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.entity.ChooseTypeEntity;

import java.util.List;

public class ChooseTypeAdapter extends BaseQuickAdapter<ChooseTypeEntity, BaseViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private int selectPosition = -1;//选中的下标
    private String resourseId = "";//选中的ID
    /**
     * Keyed by row index, true only at selectPosition.
     */
    private SparseBooleanArray booleanArray;


    public ChooseTypeAdapter(Context context, String resourseId, int layoutResId, @Nullable List<ChooseTypeEntity> data) {
        super(layoutResId, data);
        this.context = context;
        this.resourseId = resourseId;
        // The array is always null at this point. getData() is the list, or an empty one for null.
        if (booleanArray == null) {
            booleanArray = new SparseBooleanArray(getData().size());
        }
        booleanArray.clear();
        for (int i = 0; i < getData().size(); i++) {
            if (i == selectPosition) {
                booleanArray.put(i, true);
            } else {
                booleanArray.put(i, false);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChooseTypeEntity item) {
        final RadioButton rb_name = helper.getView(R.id.rb_name);
        final RadioButton rb_img = helper.getView(R.id.rb_img);
        View divider = helper.getView(R.id.divider);
        // The last row drops its divider, so the list ends without a trailing line.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        rb_name.setText(item.getName());
        Log.e("选中下标", "convert: "+selectPosition );
        // A null or empty resourseId leaves every row unchecked. With "7", only items whose
        // sourceId is "7" show checked.
        if (!TextUtils.isEmpty(resourseId)) {
            if (item.getSourceId().equals(resourseId)) {
                rb_name.setChecked(true);
                rb_img.setChecked(true);
            } else {
                rb_name.setChecked(false);
                rb_img.setChecked(false);
            }
        } else {
            rb_name.setChecked(false);
            rb_img.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The click does nothing without a listener. It checks this row's buttons and
                    // makes its id the chosen one, so a rebind keeps this row alone checked.
                    selectPosition = helper.getAdapterPosition();
                    resourseId = item.getSourceId();
                    rb_name.setChecked(true);
                    rb_img.setChecked(true);
                    listener.OnItemClick(helper.getAdapterPosition());
                }
            }
        });
    }


    public void changeDpc(List<ChooseTypeEntity> data) {
        // A null or empty list returns without notifying, so the rows stay as drawn.
        if (data != null && data.size() != 0) {
            if (booleanArray == null) {
                booleanArray = new SparseBooleanArray(data.size());
            }
            booleanArray.clear();
            for (int i = 0; i < data.size(); i++) {
                // With selectPosition still -1, every flag is false.
                if (i == selectPosition) {
                    booleanArray.put(i, true);
                } else {
                    booleanArray.put(i, false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Without a listener, tapping a row selects nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
