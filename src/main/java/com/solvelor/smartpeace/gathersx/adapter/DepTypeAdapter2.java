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
import com.solvelor.smartpeace.gathersx.entity.DeptTypeEntity;

import java.util.List;

/**
 * Single-choice list of DeptTypeEntity rows. A row shows as checked when its type id equals the
 * code passed in, or after a tap the tapped row's; the match is exact and case-sensitive.
 */
public class DepTypeAdapter2 extends BaseQuickAdapter<DeptTypeEntity, BaseViewHolder> {

    private int                  selectPosition = -1;

    private String code = "";

    private OnItemClickListener listener;
    private              SparseBooleanArray booleanArray;
    private Context context;

    public DepTypeAdapter2(Context context, String code, int layoutResId, @Nullable List<DeptTypeEntity> data) {
        super(layoutResId, data);
        this.context = context;
        this.code = code;

        if (booleanArray == null) {
            booleanArray = new SparseBooleanArray(getData().size());
        }
    }


    /**
     * Rows are recycled, so each view's divider and check state is set in both branches. Otherwise
     * a reused row would keep the state of the item it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeptTypeEntity item) {
        RadioButton rb_name = helper.getView(R.id.rb_name);
        RadioButton rb_img = helper.getView(R.id.rb_img);
        View divider = helper.getView(R.id.divider);

        // Only the last row loses its divider. Example: with 3 items, position 2 is drawn without
        // one.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        rb_name.setText(item.getTypeName());

        Log.e("选中下标", "convert: " + selectPosition);

        // Checked state comes from code (the constructor's, then the tapped row's) each time the
        // row binds.
        if (item.getTypeId().equals(code)) {

            rb_name.setChecked(true);
            rb_img.setChecked(true);
        } else {
            rb_name.setChecked(false);
            rb_img.setChecked(false);
        }

        // Marks this row checked immediately, and only when a listener exists. Other rows keep
        // their check until the adapter rebinds, which then checks this row alone. The position is
        // taken at click time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    rb_name.setChecked(true);
                    rb_img.setChecked(true);
                    code = item.getTypeId();
                    listener.OnItemClick(helper.getAdapterPosition());
                }

            }
        });

    }


    //修改布尔值
    public void changeDpc(List<DeptTypeEntity> data) {

        // Does nothing for a null or empty list. Otherwise it refills one flag per item, true only
        // at selectPosition, then redraws all rows.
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


    /**
     * Called with the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
