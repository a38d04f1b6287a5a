/*
 * Single-choice list of GoodsEntity rows, each with a name radio button and an image radio button
 * that are always set together. A row is checked when its goods id, turned into a string, equals
 * the code given to the constructor, and convert reapplies that on each bind. A tap checks the
 * tapped row's buttons and reports its adapter position, but only once setOnItemClickListener has
 * supplied a listener. changeDpc refills booleanArray for the given list and then redraws every
 * row.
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
import com.solvelor.smartpeace.gathersx.entity.GoodsEntity;

import java.util.List;

/**
 * 运单类型
 * */
public class GoodsTypeAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    private int                  selectPosition = -1;

    private String code = "";

    private OnItemClickListener listener;
    private              SparseBooleanArray booleanArray;
    private Context context;

    public GoodsTypeAdapter(Context context, String code, int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
        this.context = context;
        this.code = code;

        if (booleanArray == null) {
            booleanArray = new SparseBooleanArray(getData().size());
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        RadioButton rb_name = helper.getView(R.id.rb_name);
        RadioButton rb_img = helper.getView(R.id.rb_img);
        View divider = helper.getView(R.id.divider);

        // The divider is dropped on the final adapter position; with 6 items only position 5 hides
        // it.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        rb_name.setText(item.getGoodsName());

        Log.e("选中下标", "convert: " + selectPosition);

        // String.valueOf turns the id into text, so code must hold the same digits exactly; an id
        // of 7 matches "7" but not "07".
        if (String.valueOf(item.getGoodsId()).equals(code)) {

            rb_name.setChecked(true);
            rb_img.setChecked(true);
        } else {
            rb_name.setChecked(false);
            rb_img.setChecked(false);
        }

        // The click leaves code unchanged, so the next bind of this row sets its check back to the
        // code match.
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
    public void changeDpc(List<GoodsEntity> data) {

        // Null or empty input leaves booleanArray and the view untouched.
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
