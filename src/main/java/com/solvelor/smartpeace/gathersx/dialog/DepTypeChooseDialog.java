/*
 * Presents a list of DeptTypeEntity items in an AlertDialog and passes the tapped row's position
 * to a DialogItemClick callback, then dismisses. Arguments give the list and the current code in
 * onCreate. onCreateDialog inflates and binds the layout and wires the adapter, and onStart fixes
 * the window width at 85% of the display. When the dialog is cancelable, a cancel reaches the
 * optional listener through onCancel.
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
import com.solvelor.smartpeace.gathersx.adapter.DepTypeAdapter2;
import com.solvelor.smartpeace.gathersx.entity.DeptTypeEntity;
import com.solvelor.smartpeace.gathersx.listener.DialogItemClick;

import java.util.List;

/**
 * @desc: 单位类别选择
 */

public class DepTypeChooseDialog extends DialogFragment {
    /**
     * Binding created in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Set in onCreate; onCreateDialog and initView depend on it being non-null.
     */
    private Context mContext;
    private View rootView;
    private OnDialogConfiglListener configlListener;
    private OnDialogCodeListener codeListener;
    private OnDialogCancelListener mCancelListener;
    private int type = 0;
    /**
     * Built only while null, so a second onCreateDialog on the same instance reuses the same
     * adapter.
     */
    private DepTypeAdapter2 adapter;
    /**
     * Read from "dep_list"; null when the caller did not supply that key.
     */
    private List<DeptTypeEntity> mData;
    private DialogItemClick itemClick;
    /**
     * Replaced in onCreate by the "dep_code" argument, which is null if that key is missing.
     */
    private String code = "";
    /**
     * Leaves the item callback null, so a row tap neither reports nor closes the dialog.
     */
    public static DepTypeChooseDialog newInstance(boolean cancelable) {
        return newInstance(cancelable, null,null);
    }

    /**
     * cancelable goes to setCancelable. The bundle added here is empty, so callers must put "dep_list"
     * and "dep_code" into getArguments() before onCreate.
     */
    public static DepTypeChooseDialog newInstance(boolean cancelable, OnDialogCancelListener cancelListener,DialogItemClick itemClick) {
        DepTypeChooseDialog dialog = new DepTypeChooseDialog();
        final Bundle bundle = new Bundle();
        if (dialog.isRemoving()) {
            dialog.getArguments().putAll(bundle);
        } else {
            dialog.setArguments(bundle);
        }
        dialog.setCancelable(cancelable);
        // Callbacks go straight into fields rather than the argument bundle.
        dialog.mCancelListener = cancelListener;
        dialog.itemClick = itemClick;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Unchecked cast; the value under "dep_list" must be a Serializable
            // List<DeptTypeEntity>.
            mData = (List<DeptTypeEntity>) bundle.getSerializable("dep_list");
            code = bundle.getString("dep_code");
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here only once onCreateDialog has produced the dialog.
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a display 720 px wide yields a 612 px wide dialog whose height follows
            // its content.
            getDialog().getWindow().setLayout((int) (0.85 * (dm.widthPixels)), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clears the window background so the layout supplies its own look.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Null parent: the AlertDialog takes the view through setView below.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_type, null);
        // Binds tvTitle and rvList, which initView uses right after.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        dialog.setView(rootView);
        return dialog;
    }

    private void initView() {
        tvTitle.setText("单位类别选择");
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if(adapter==null){
            adapter = new DepTypeAdapter2(mContext,code, R.layout.item_dep_choose, mData);
        }
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new DepTypeAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Passes the list back to the adapter ahead of the callback.
                adapter.changeDpc(mData);
                // Dismissal happens only together with a callback; with none the dialog remains
                // shown.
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
     * Cancel comes from back or an outside touch; dismiss() after a row tap does not call this.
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
     * Does nothing before tvTitle is bound; 0 selects the first text, every other value the
     * second.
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
