/*
 * Shows a list of DepEntity items in an AlertDialog 85% of the screen wide, and reports the tapped
 * row's position to a DialogItemClick callback before closing. onCreate reads the list and the
 * current code from the arguments. onCreateDialog then inflates the layout, binds views with
 * ButterKnife and builds the list, and onStart sizes the window once the dialog exists. Cancelling
 * the dialog, when it is cancelable, reaches the optional cancel listener through onCancel.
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
import com.solvelor.smartpeace.gathersx.adapter.DepTypeAdapter;
import com.solvelor.smartpeace.gathersx.entity.DepEntity;
import com.solvelor.smartpeace.gathersx.listener.DialogItemClick;

import java.util.List;

/**
 * @desc: 单位选择
 */

public class DepChooseDialog extends DialogFragment {
    /**
     * Holds the ButterKnife binding made in onCreateDialog; onDestroyView releases it, so binding
     * must happen before any view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Taken from getActivity() in onCreate and used by onCreateDialog, which the fragment
     * lifecycle runs after onCreate.
     */
    private Context mContext;
    private View rootView;
    private OnDialogConfiglListener configlListener;
    private OnDialogCodeListener codeListener;
    private OnDialogCancelListener mCancelListener;
    private int type = 0;
    /**
     * Created once per fragment instance; if onCreateDialog runs again for the same instance,
     * initView reuses this adapter and its data.
     */
    private DepTypeAdapter adapter;
    /**
     * Filled from the "dep_list" argument; stays null when the key is absent, and is handed to the
     * adapter as is.
     */
    private List<DepEntity> mData;
    private DialogItemClick itemClick;
    /**
     * Starts empty but is overwritten in onCreate by getString, which gives null when "dep_code"
     * was never put in the arguments.
     */
    private String code = "";
    /**
     * No item callback is set here, so tapping a row neither reports a position nor dismisses the
     * dialog.
     */
    public static DepChooseDialog newInstance(boolean cancelable) {
        return newInstance(cancelable, null,null);
    }

    /**
     * cancelable is passed to setCancelable, so true lets back press or an outside touch cancel. The
     * bundle starts empty; "dep_list" and "dep_code" must be put into getArguments() before
     * onCreate, which reads them.
     */
    public static DepChooseDialog newInstance(boolean cancelable, OnDialogCancelListener cancelListener,DialogItemClick itemClick) {
        DepChooseDialog dialog = new DepChooseDialog();
        final Bundle bundle = new Bundle();
        if (dialog.isRemoving()) {
            dialog.getArguments().putAll(bundle);
        } else {
            dialog.setArguments(bundle);
        }
        dialog.setCancelable(cancelable);
        // Both callbacks live in instance fields, not in the argument bundle.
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
            // Unchecked cast: the caller must store a Serializable List<DepEntity> under
            // "dep_list", or the cast fails at runtime.
            mData = (List<DepEntity>) bundle.getSerializable("dep_list");
            code = bundle.getString("dep_code");
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Sizing is done in onStart because the dialog and its window exist only after
            // onCreateDialog has returned.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 85% of the display width, truncated: a 1080 px wide screen gives (int)
            // 918.0 = 918 px; height wraps the content.
            getDialog().getWindow().setLayout((int) (0.85 * (dm.widthPixels)), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets only the inflated layout's own background show.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Inflated with no parent because setView on the AlertDialog attaches the view afterwards.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_type, null);
        // Must come before initView, which uses tvTitle and rvList.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        dialog.setView(rootView);
        return dialog;
    }

    private void initView() {
        tvTitle.setText("选择单位");
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if(adapter==null){
            adapter = new DepTypeAdapter(mContext,code, R.layout.item_dep_choose, mData);
        }
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new DepTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Hands the current list back to the adapter before the position is reported.
                adapter.changeDpc(mData);
                // Without a callback the tap is ignored by this dialog and it stays open.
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
     * Runs for back press or an outside touch, not for the dismiss() after an item tap, so a
     * selection never triggers the cancel listener.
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
     * Has an effect only after onCreateDialog has bound tvTitle; type 0 picks the first text and
     * any other value the second.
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
