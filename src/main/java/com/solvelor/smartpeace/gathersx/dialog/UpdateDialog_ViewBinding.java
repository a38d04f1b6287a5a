/*
 * Binds an UpdateDialog's content text view and its cancel and confirm buttons to the dialog's
 * fields, and sends clicks on both buttons to the dialog's onViewClicked. The constructor finds
 * each view by id under a source view, and fails at once if one is missing or has the wrong type.
 * It keeps its own references to the two button views so that unbind can detach their listeners
 * after the dialog's fields are cleared. unbind may run only once for each binding object.
 */
package com.solvelor.smartpeace.gathersx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    /**
     * These references are kept apart from the dialog's fields because unbind nulls those fields
     * before it removes the click listeners.
     */
    private View btnCancelView, btnConfirmView;

    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target) {
        // Searches the whole dialog window through its decor view, so the window's content must
        // already hold these ids when the binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // The debouncing listener ignores clicks that come too quickly after one another. Both
        // buttons call the same onViewClicked, which gets the clicked view and must tell the two
        // buttons apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        // A second call fails here, because the first call cleared the target before doing
        // anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        // Removing the listeners stops later clicks from reaching a dialog whose fields are now
        // null.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
