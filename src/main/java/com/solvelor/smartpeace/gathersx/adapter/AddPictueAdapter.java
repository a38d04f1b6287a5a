/*
 * Shows picked image Uris as tiles and, while fewer than maxsize are held, one extra add tile
 * after them. getItemCount adds that slot, and getItemViewType marks positions past the data as
 * ADD. convert then draws either the add icon or the image with rounded corners. Taps go to three
 * optional listeners: add, item click and delete. Positions are read at click time.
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

public class AddPictueAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    private OnDeleteImageListener listener;
    private OnAddImageListener addImageListener;
    private OnItemClickListener itemClickListener;
    private Context context;
    private static final int ADD = 0, ITEM = 1;
    /**
     * Upper bound on pictures. The add tile shows only while the data size is below it.
     */
    private int maxsize = 0;

    public AddPictueAdapter(Context context, int size, int layoutResId, @Nullable List<Uri> data) {
        super(layoutResId, data);
        this.context = context;
        this.maxsize = size;
    }


    @Override
    protected void convert(final BaseViewHolder helper, Uri uri) {
        ImageView ivItem = helper.getView(R.id.iv_img);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        final int viewType = helper.getItemViewType();
        if (viewType == ADD) {
            // The add tile hides its delete icon, so only real images can be deleted.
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
                        // getAdapterPosition is read when the click happens, so it reflects
                        // inserts or removals made since the bind.
                        itemClickListener.OnItemClick(helper.getAdapterPosition());
                    }
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.OnDelete(helper.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        int size = getData().size();
        if (size < maxsize) {
            // Example: maxsize 9 with 3 images gives 4 items, with the add tile at position 3. At
            // 9 images the tile is gone and the count is 9.
            return size + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the data size is the add tile, so an empty list makes position 0
        // the add tile.
        if (position > getData().size() - 1) {
            return ADD;
        }
        return ITEM;
    }

    /**
     * The add tile always comes last, so positions passed to these callbacks index straight into
     * the data list.
     */
    public interface OnDeleteImageListener {
        void OnDelete(int position);
    }

    public interface OnAddImageListener {
        void OnAdd();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }


    public void setOnDeleteImageListener(OnDeleteImageListener listener) {
        this.listener = listener;
    }

    public void setOnAddImageListener(OnAddImageListener addImageListener) {
        this.addImageListener = addImageListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
