/*
 * Renders a list of image Uris as tiles with rounded corners, plus a trailing add tile while the
 * count stays under maxsize. getItemCount supplies the extra slot, and getItemViewType labels it
 * ADD. convert reads that type to show either the add icon with no delete button, or the image.
 * Clicks on a tile or its delete icon reach whichever of the three listeners is set, with the
 * position read at tap time.
 */
package com.solvelor.smartpeace.gathersx.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.tools.HYImageUtils;

import java.util.List;

public class AddPictueAdapter2 extends BaseQuickAdapter<Uri, BaseViewHolder> {
    private OnDeleteImageListener listener;
    private OnAddImageListener addImageListener;
    private AddPictueAdapter2.OnItemClickListener itemClickListener;
    private Context context;
    private static final int ADD = 0, ITEM = 1;
    /**
     * Cap on stored images. Reaching it removes the add tile.
     */
    private int maxsize = 0;

    public AddPictueAdapter2(Context context, int size, int layoutResId, @Nullable List<Uri> data) {
        super(layoutResId, data);
        this.context = context;
        this.maxsize = size;
    }


    @Override
    protected void convert(final BaseViewHolder helper, Uri uri) {
        ImageView ivItem = helper.getView(R.id.iv_img);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // The view type decides the branch, because for the add tile there is no stored Uri at
        // this position.
        final int viewType = helper.getItemViewType();
        if (viewType == ADD) {
            ivDelete.setVisibility(View.GONE);
            HYImageUtils.setRadiusImg(ivItem, R.mipmap.ic_add_img, context);
        } else {
            HYImageUtils.setRadiusImg(ivItem, uri, context);
        }
        ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewType == ADD) {
                    if (addImageListener != null) {
                        addImageListener.OnAdd();
                    }
                } else {
                    if (itemClickListener != null) {
                        // Reading the position on click, not at bind, keeps it right after items
                        // shift.
                        itemClickListener.OnItemClick(helper.getAdapterPosition());
                    }
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // A missing delete listener makes the icon do nothing.
                    listener.OnDelete(helper.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        int size = getData().size();
        if (size < maxsize) {
            // Example: maxsize 5 with 5 images gives 5 items and no add tile. With 4 images it
            // gives 5, the last being the add tile.
            return size + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // A position beyond the last data index is the add slot. With 2 images, position 2 is ADD.
        if (position > getData().size() - 1) {
            return ADD;
        }
        return ITEM;
    }

    public interface OnDeleteImageListener {
        void OnDelete(int position);
    }

    public interface OnAddImageListener {
        void OnAdd();
    }

    /**
     * Callers receive adapter positions. These match data indices, because the add tile is last.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }


    public void setOnDeleteImageListener(OnDeleteImageListener listener) {
        this.listener = listener;
    }

    public void setOnAddImageListener(OnAddImageListener addImageListener) {
        this.addImageListener = addImageListener;
    }

    public void setOnItemClickListener(AddPictueAdapter2.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
