/*
 * Stand-in for hyhttp's ProgressSubscriber (library served by no registry). With isShowProgress it
 * shows the IProgressDialog's dialog in onStart and dismisses it in onError and onComplete. With
 * isCancel the user may cancel the dialog: that disposes the request and calls onCancelProgress.
 * So exactly one of onError, onComplete and onCancelProgress ends each request. Errors are not
 * toasted here; the screens do that themselves.
 */
package com.solvelor.hyhttp.subsciber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solvelor.hyhttp.exception.ApiException;

public class ProgressSubscriber<T> extends BaseSubscriber<T> {
    private final Context ownerContext;
    private final IProgressDialog progressDialog;
    private final boolean isShowProgress;
    private final boolean isCancel;
    private Dialog shownDialog;

    public ProgressSubscriber(Context context, IProgressDialog progressDialog) {
        this(context, progressDialog, true, true);
    }

    public ProgressSubscriber(Context context, IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        super(context);
        this.ownerContext = context;
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        this.isCancel = isCancel;
    }

    @Override
    public void onStart() {
        if (isShowProgress) {
            showDialogNow();
        }
    }

    private void showDialogNow() {
        if (progressDialog == null) {
            return;
        }
        if (ownerContext instanceof Activity && ((Activity) ownerContext).isFinishing()) {
            return;
        }
        if (shownDialog == null) {
            shownDialog = progressDialog.getDialog();
            if (shownDialog == null) {
                return;
            }
            shownDialog.setCancelable(isCancel);
            shownDialog.setCanceledOnTouchOutside(false);
            shownDialog.setOnCancelListener(isCancel ? new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelProgress();
                }
            } : null);
        }
        if (!shownDialog.isShowing()) {
            shownDialog.show();
        }
    }

    private void dismissDialogNow() {
        if (shownDialog != null && shownDialog.isShowing()) {
            shownDialog.dismiss();
        }
    }

    /** The user cancelled the dialog: the request is dropped and nothing else is delivered. */
    public void onCancelProgress() {
        if (!isDisposed()) {
            dispose();
        }
        dismissDialogNow();
    }

    @Override
    public void onError(ApiException e) {
        dismissDialogNow();
    }

    @Override
    public void onComplete() {
        dismissDialogNow();
    }
}
