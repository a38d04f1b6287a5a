/*
 * Binds each StaffEntity to a row with a circle-cropped photo, real name, post, mobile phone and a
 * delete view. Both click handlers are set again in every convert call, replacing those from the
 * row's previous binding. The listener fields are read only when a tap happens, so listeners set
 * after binding still receive taps.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.entity.StaffEntity;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;

import java.util.List;

/**
 * Staff rows: photo, name, post and phone, with a delete button. A tap on the row and on the
 * button report the row's position to their own listeners.
 */
public class StaffListAdapter extends BaseQuickAdapter<StaffEntity, BaseViewHolder> {
    /**
     * Used only as Glide's load context for the photo.
     */
    private final Context context;
    private OnDeleteClickListener deleteClickListener;
    private OnItemClickListener itemClickListener;

    public StaffListAdapter(Context context, int layoutResId, @Nullable List<StaffEntity> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, StaffEntity item) {
        ImageView photo = helper.getView(R.id.iv_staff_photo);
        TextView name = helper.getView(R.id.tv_staff_name);
        TextView post = helper.getView(R.id.tv_staff_post);
        TextView phone = helper.getView(R.id.tv_staff_phone);
        View delete = helper.getView(R.id.tv_staff_delete);
        name.setText(item.getStaffRealname());
        post.setText(item.getStaffPostName());
        phone.setText(item.getStaffMobilePhone());
        // A photo that fails to load shows the launcher icon instead.
        Glide.with(context).load(HYStringUtils.getImgUrl(item.getStaffPhoto()))
                .apply(new RequestOptions().error(R.mipmap.ic_launcher).circleCrop())
                .into(photo);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, not captured at bind time, so it reflects
                    // items inserted or removed above the row since it was bound.
                    itemClickListener.OnItemClick(helper.getAdapterPosition());
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    // Nothing is removed here. The delete listener only receives the position, so
                    // changing the data and notifying the adapter are left to it.
                    deleteClickListener.OnDeleteClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Each listener is optional; while one is unset, taps on its view do nothing.
     */
    public interface OnDeleteClickListener {
        void OnDeleteClick(int position);
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
