/*
 * Shows a titled list of ChooseTypeEntity options, reports the tapped position to a
 * DialogItemClick callback, and closes when such a callback is set. onCreate reads the option list
 * and a resourseId from the fragment's arguments. The view is inflated and bound in
 * onCreateDialog, where initView picks the title from type and attaches the adapter, and onStart
 * sizes the window. Callers set type through setType before the dialog is created; setTitle can
 * relabel it afterwards.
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
import com.solvelor.smartpeace.gathersx.adapter.ChooseTypeAdapter;
import com.solvelor.smartpeace.gathersx.entity.ChooseTypeEntity;
import com.solvelor.smartpeace.gathersx.listener.DialogItemClick;

import java.util.List;

public class ChooseTypeDialog extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;
    private View rootView;
    private Context mContext;
    private OnDialogConfiglListener configlListener;
    private OnDialogCodeListener codeListener;
    private OnDialogCancelListener mCancelListener;
    /**
     * Comes from the jobs_type argument; it is null if the caller did not put it there, and the
     * adapter receives it as is.
     */
    private List<ChooseTypeEntity> mData;
    private ChooseTypeAdapter adapter;
    /**
     * Read only when the view is built, so a later setType does not change the title.
     */
    private int type = 0;  // 0：选择岗位  1:选择性别  2:有无wifi  3:有无监控
    private DialogItemClick itemClick;
    private String resourseId = "";

    public static ChooseTypeDialog newInstance(boolean cancelable) {
        return newInstance(cancelable, null, null);
    }

    /**
     * The bundle starts empty; jobs_type and resourseId must be added to getArguments() before
     * onCreate. itemClick may be null, and then taps do not close the dialog.
     */
    public static ChooseTypeDialog newInstance(boolean cancelable, OnDialogCancelListener cancelListener, DialogItemClick itemClick) {
        ChooseTypeDialog dialog = new ChooseTypeDialog();
        Bundle bundle = new Bundle();
        if (dialog.isRemoving()) {
            dialog.getArguments().putAll(bundle);
        } else {
            dialog.setArguments(bundle);
        }
        dialog.setCancelable(cancelable);
        if (cancelListener != null) {
            dialog.mCancelListener = cancelListener;
        }
        dialog.itemClick = itemClick;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast: whatever Serializable is stored under jobs_type is treated as a list
            // of ChooseTypeEntity.
            mData = (List<ChooseTypeEntity>) bundle.getSerializable("jobs_type");
            resourseId = bundle.getString("resourseId");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            //获取屏幕宽、高用
            int width;
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            // Example: a 1080 px screen width gives (int)(0.85*1080) = 918 px.
            getDialog().getWindow().setLayout((int) (0.85 * width), ViewGroup.LayoutParams.WRAP_CONTENT);

            //设置Dialog的背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog dialog = new AlertDialog.Builder(mContext).create();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.dialog_choose_type, null);

        unbinder = ButterKnife.bind(this, rootView);
        initView();
        dialog.setView(rootView);
        return dialog;
    }

    private void initView() {

        // A type outside 0–3 leaves the title unchanged.
        if (type == 0) {
            tvTitle.setText("选择岗位");
        } else if (type == 1) {
            tvTitle.setText("选择性别");
        } else if (type == 2) {      // 有无wifi
            tvTitle.setText("选择是否有wifi");
        } else if (type == 3) {      // 有无监控
            tvTitle.setText("选择是否有监控");
        }

        //初始化
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is built once and reused if the view is recreated; later changes to mData or
        // resourseId do not rebuild it.
        if (adapter == null) {
            adapter = new ChooseTypeAdapter(mContext, resourseId, R.layout.item_choose_tyoe, mData);
        }
        rvList.setAdapter(adapter);

        //条目监听
        adapter.setOnItemClickListener(new ChooseTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // changeDpc gets the full list before the callback runs; itemClick then receives
                // the position, not the entity, and the dialog closes only when itemClick is set.
                adapter.changeDpc(mData);
                if (itemClick != null) {
                    itemClick.OnItemClick(pos);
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


    /**
     * 确认点击事件回调
     */
    public void setOnDialogConfiglListener(OnDialogConfiglListener configlListener) {
        this.configlListener = configlListener;
    }


    /**
     * 获取验证码点击事件回调
     */
    public void setOnDialogCodeListener(OnDialogCodeListener codeListener) {
        this.codeListener = codeListener;
    }


    /**
     * 确认监听
     */
    public interface OnDialogConfiglListener {
        void onConfig();
    }

    /**
     * 获取验证码点击监听
     */
    public interface OnDialogCodeListener {
        void onCodeClick();
    }


    // 用一个回调接口来定义用户关闭了对话框的操作
    public interface OnDialogCancelListener {
        public void onCancel();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.e("弹窗取消", "onCancel: ");
        // Only cancellation (back key, outside touch) reaches this; the dismiss() after an item
        // tap does not.
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    public void setTitle(int type) {
        // Does nothing until the views are bound; unlike initView, any type other than 0 shows the
        // gender title, and the type field is not updated.
        if (tvTitle != null) {
            if (type == 0) {  //岗位
                tvTitle.setText("选择岗位");
            } else {
                tvTitle.setText("选择性别"); //性别
            }
        }
    }
    public void setType(int type){
        // Must be called before the dialog's view is created for the title to follow it.
        this.type = type;
    }

}
