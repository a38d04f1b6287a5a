/*
 * Lays two string lists end to end in one grid, with one layout for every cell. Positions from 0
 * to listOld.size()-1 are listOld; the next listNew.size() positions are listNew; one more
 * position is the add cell unless the mode is read-only. Both lists are stored as given and read
 * on every bind and tap, so a caller that changes them must then notify this adapter. Image taps
 * report the raw adapter position, including the add cell's, while delete taps are translated back
 * into a list index and kind.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;

import java.util.List;

/**
 * Image grid of a place: the stored photos (listOld), then the new local ones (listNew), then an
 * add cell. A delete icon reports (index in its list, 1 for listOld / 2 for listNew). With
 * setIsGoneDelete(2) the grid is read-only: no delete icons and no add cell.
 */
public class SrcEditAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    public static final int KIND_OLD = 1;
    public static final int KIND_NEW = 2;
    /**
     * Only the value 2 is read-only. The default 0 and any other value show delete icons and the
     * add cell.
     */
    private static final int READ_ONLY = 2;

    private final Context context;
    private final List<String> listOld;
    private final List<String> listNew;
    private int isGoneDelete;
    private OnIVItemClickListener itemClickListener;
    private OnDeleteClickListener deleteClickListener;

    public SrcEditAdapter(Context context, List<String> listOld, List<String> listNew) {
        this.context = context;
        this.listOld = listOld;
        this.listNew = listNew;
    }

    /**
     * The item count depends on this mode, so a full refresh is needed to add or drop the add
     * cell.
     */
    public void setIsGoneDelete(int isGoneDelete) {
        this.isGoneDelete = isGoneDelete;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final CommonViewHolder holder = new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_picture, parent, false));
        // Both handlers are set once per holder and read the position at tap time, so a recycled
        // holder reports its current cell.
        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add cell shares this handler, so the listener tells an add tap from an image
                // tap by comparing the position with the image count. For example, with 2 old and
                // 1 new image, position 3 is the add cell.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.ivItemClick(position);
                }
            }
        });
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (deleteClickListener == null || position == RecyclerView.NO_POSITION) return;
                // For example, with 2 old and 3 new images, position 1 reports (1, KIND_OLD) and
                // position 4 reports (2, KIND_NEW); position 5, the add cell, reports nothing.
                if (position < listOld.size()) {
                    deleteClickListener.onDeleteClick(position, KIND_OLD);
                } else if (position < listOld.size() + listNew.size()) {
                    deleteClickListener.onDeleteClick(position - listOld.size(), KIND_NEW);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        ImageView image = holder.getView(R.id.iv_img);
        View delete = holder.getView(R.id.iv_delete);
        int images = listOld.size() + listNew.size();
        if (position >= images) {
            delete.setVisibility(View.GONE);
            HYImageUtils.setRadiusImg(image, R.mipmap.ic_add_img, context);
            return;
        }
        String path = position < listOld.size() ? listOld.get(position) : listNew.get(position - listOld.size());
        // Delete visibility is set in both branches because one holder can be recycled between an
        // image cell and the add cell. The add cell never shows a delete icon, in any mode.
        delete.setVisibility(isGoneDelete == READ_ONLY ? View.GONE : View.VISIBLE);
        // Both old and new paths go through HYStringUtils.getImgUrl. The image is then
        // center-cropped and rounded with a 5 dp radius, converted to pixels for this screen.
        Glide.with(context).load(HYStringUtils.getImgUrl(path))
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(HYDisplayUtils.dp2px(context, 5)))))
                .into(image);
    }

    @Override
    public int getItemCount() {
        int images = listOld.size() + listNew.size();
        // For example, 2 old and 1 new image give 4 rows normally and 3 in read-only mode.
        return isGoneDelete == READ_ONLY ? images : images + 1;
    }

    public void setOnIVItemClickListener(OnIVItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public interface OnIVItemClickListener {
        void ivItemClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, int kind);
    }
}
