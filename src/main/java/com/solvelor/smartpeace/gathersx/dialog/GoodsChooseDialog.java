/*
 * Lists GoodsEntity items in an AlertDialog and forwards the tapped row's position to a
 * DialogItemClick callback before dismissing. The goods list and the current id arrive through the
 * arguments in onCreate. onCreateDialog inflates the shared choose layout, binds it and sets up
 * the adapter, and onStart widens the window to 85% of the screen. A cancel, when allowed, is
 * relayed to the optional listener.
 */
package com.solvelor.smartpeace.gathersx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.GoodsTypeAdapter;
import com.solvelor.smartpeace.gathersx.entity.GoodsEntity;
import com.solvelor.smartpeace.gathersx.listener.DialogItemClick;

import java.util.List;

/**
 * @desc: 商品名称选择
 */

public class GoodsChooseDialog extends DialogFragment {
    /**
     * Created in onCreateDialog; unbound in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Assigned from getActivity() in onCreate before onCreateDialog needs it.
     */
    private Context mContext;
    private View rootView;
    private OnDialogConfiglListener configlListener;
    private OnDialogCodeListener codeListener;
    private OnDialogCancelListener mCancelListener;
    private int type = 0;
    /**
     * Reused across repeated onCreateDialog calls on one instance, since it is only built while
     * null.
     */
    private GoodsTypeAdapter adapter;
    /**
     * Comes from the "goodsData" argument; null if that key was not set.
     */
    private List<GoodsEntity> mData;
    private DialogItemClick itemClick;
    /**
     * Overwritten by the "goodsId" argument, becoming null when that key is missing.
     */
    private String code = "";
    /**
     * With no item callback, tapping a row does nothing visible here and the dialog stays open.
     */
    public static GoodsChooseDialog newInstance(boolean cancelable) {
        return newInstance(cancelable, null,null);
    }

    /**
     * cancelable controls setCancelable. Arguments start empty, so "goodsData" and "goodsId" must be
     * added to getArguments() before onCreate reads them.
     */
    public static GoodsChooseDialog newInstance(boolean cancelable, OnDialogCancelListener cancelListener,DialogItemClick itemClick) {
        GoodsChooseDialog dialog = new GoodsChooseDialog();
        final Bundle bundle = new Bundle();
        if (dialog.isRemoving()) {
            dialog.getArguments().putAll(bundle);
        } else {
            dialog.setArguments(bundle);
        }
        dialog.setCancelable(cancelable);
        dialog.mCancelListener = cancelListener;
        // Callbacks are stored in fields, outside the argument bundle.
        dialog.itemClick = itemClick;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Unchecked cast that needs a Serializable List<GoodsEntity> stored under "goodsData".
            mData = (List<GoodsEntity>) bundle.getSerializable("goodsData");
            code = bundle.getString("goodsId");
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // The window exists only after onCreateDialog, so sizing waits for onStart.
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A 1440 px wide display gives (int) 1224.0 = 1224 px of width; height wraps content.
            getDialog().getWindow().setLayout((int) (0.85 * (dm.widthPixels)), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Transparent so the inflated layout's background is the visible one.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Same layout as the other choose dialogs; inflated without a parent and attached by
        // setView.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_type, null);
        // Binding precedes initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        dialog.setView(rootView);
        return dialog;
    }

    private void initView() {
        tvTitle.setText("商品名称选择");
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if(adapter==null){
            adapter = new GoodsTypeAdapter(mContext,code, R.layout.item_dep_choose, mData);
        }
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GoodsTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Unlike the two department dialogs, the adapter is not handed the list again
                // before the callback.
                if(itemClick!=null){
                    itemClick.OnItemClick(position);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setOnDialogConfiglListener(OnDialogConfiglListener listener) {
        configlListener = listener;

    }

    public void setOnDialogCodeListener(OnDialogCodeListener listener) {
        codeListener = listener;

    }
    /**
     * Triggered by back or an outside touch only, not by the dismiss() that follows a selection.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.e("弹窗取消", "onCancel: ");
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    public interface OnDialogConfiglListener {
        public void onConfig();
    }

    public interface OnDialogCodeListener {
        public void onCodeClick();
    }

    public interface OnDialogCancelListener {
        public void onCancel();
    }

    /**
     * Works only after binding; type 0 chooses the first text, anything else the second.
     */
    public void setTitle(int type) {
        if (null != tvTitle) {
            if (type == 0) {
                tvTitle.setText("选择岗位");
            } else {
                tvTitle.setText("选择性别");
            }

        }
    }

    public void setType(int type) {
        this.type = type;
    }

}
