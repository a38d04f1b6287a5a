/*
 * Shows the update description from an UpdataBean and forwards its cancel and confirm buttons to
 * an UpdateListener. Neither button dismisses the dialog here, so the listener decides whether to
 * close it.
 */
package com.solvelor.smartpeace.gathersx.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.update.UpdataBean;

public class UpdateDialog extends AlertDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private BaseActivity activity;
    private UpdataBean updataBean;
    private UpdateListener updateListener;

    public UpdateDialog(BaseActivity activity, UpdataBean updataBean, UpdateListener updateListener) {
        super(activity);
        this.activity = activity;
        this.updataBean = updataBean;
        this.updateListener = updateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // Must follow setContentView, because ButterKnife looks the views up in the content just
        // set.
        ButterKnife.bind(this);
        // getUpdateDesc() supplies the text; updataBean must be non-null by the time the dialog is
        // created.
        tvContent.setText(updataBean.getUpdateDesc());
    }

    /**
     * updateListener is called without a null check, so a dialog built with a null listener throws
     * on either button.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                updateListener.cancel();
                break;
            case R.id.btn_confirm:
                updateListener.update();
                break;
        }
    }

    public interface UpdateListener {

        void cancel();

        void update();
    }


}
