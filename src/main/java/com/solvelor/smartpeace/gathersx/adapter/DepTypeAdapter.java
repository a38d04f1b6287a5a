/*
 * Shows DepEntity rows as a single-choice list in which each row has a name radio button and an
 * image radio button that are always set together. A row is checked when its org code equals the
 * code given to the constructor. convert reapplies that rule on every bind, so a tap's check lasts
 * only until the row binds again. A tap does nothing until setOnItemClickListener has supplied a
 * listener. changeDpc rebuilds booleanArray and then rebinds the whole list.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.entity.DepEntity;

import java.util.List;

public class DepTypeAdapter extends BaseQuickAdapter<DepEntity, BaseViewHolder> {

    private int                  selectPosition = -1;

    private String code = "";

    private OnItemClickListener listener;
    private              SparseBooleanArray booleanArray;
    private Context context;

    public DepTypeAdapter(Context context,String code, int layoutResId, @Nullable List<DepEntity> data) {
        super(layoutResId, data);
        this.context = context;
        this.code = code;

        if (booleanArray == null) {
            booleanArray = new SparseBooleanArray(data.size());
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, DepEntity item) {
        RadioButton rb_name = helper.getView(R.id.rb_name);
        RadioButton rb_img = helper.getView(R.id.rb_img);
        View divider = helper.getView(R.id.divider);

        // The last adapter position hides its divider so the list ends without a separator; with 4
        // items, position 3 equals 4 - 1 and loses it.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        rb_name.setText(item.getLabel());

        Log.e("选中下标", "convert: " + selectPosition);

        // equals is called on the row's org code, so the match is exact and case-sensitive.
        if (item.getOrgCode().equals(code)) {

            rb_name.setChecked(true);
            rb_img.setChecked(true);
        } else {
            rb_name.setChecked(false);
            rb_img.setChecked(false);
        }

        // A new listener is set on every bind. The position is read when the row is clicked, not
        // captured at bind, so it reflects where the row sits at that moment.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    rb_name.setChecked(true);
                    rb_img.setChecked(true);
                    listener.OnItemClick(helper.getAdapterPosition());
                }

            }
        });

    }


    //修改布尔值
    public void changeDpc(List<DepEntity> data) {

        // Null or empty input returns before booleanArray is touched or any rebind happens.
        if (data == null || data.size() == 0) {
            return;
        }

        if (booleanArray == null) {
            booleanArray = new SparseBooleanArray(data.size());
        }

        booleanArray.clear();

        for (int i = 0; i < data.size(); i++) {
            if (i == selectPosition) {
                booleanArray.put(i, true);
            } else {
                booleanArray.put(i, false);
            }
        }

        notifyDataSetChanged();//刷新
    }


    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
