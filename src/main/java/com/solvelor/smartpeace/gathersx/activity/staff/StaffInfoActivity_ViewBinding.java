/*
 * Connects StaffInfoActivity's annotated fields and its click handler to views found under a given
 * root. The constructor looks up each required view by id and assigns it to the target. It also
 * attaches debounced listeners to the edit and delete rows, and both listeners route to
 * onViewClicked. unbind clears the fields and the two listeners and may run only once.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

public class StaffInfoActivity_ViewBinding implements Unbinder {
    private StaffInfoActivity target;
    private View llEditView;
    private View llDeleteView;


    /**
     * Uses the activity window's decor view as the root, so the content view must already be set
     * when this runs.
     */
    @UiThread
    public StaffInfoActivity_ViewBinding(StaffInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffInfoActivity_ViewBinding(StaffInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is missing or the
        // view has the wrong type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvIdnumber = Utils.findRequiredViewAsType(source, R.id.tv_idnumber, "field 'tvIdnumber'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvJobno = Utils.findRequiredViewAsType(source, R.id.tv_jobno, "field 'tvJobno'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.ivStaff = Utils.findRequiredViewAsType(source, R.id.iv_staff, "field 'ivStaff'", ImageView.class);
        target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        target.frameImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'frameImage'", FrameLayout.class);

        View view;
        // The edit and delete rows are also kept in their own fields so that unbind can still
        // detach their listeners after the target's fields are cleared.
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
        target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        llEditView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not open two edit screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
        target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws IllegalStateException instead of
        // touching the views again.
        StaffInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.tvSex = null;
        target.tvIdnumber = null;
        target.tvPhone = null;
        target.tvJobno = null;
        target.tvJob = null;
        target.tvAddr = null;
        target.ivStaff = null;
        target.rlTitlebar = null;
        target.frameImage = null;
        target.llEdit = null;
        target.llDelete = null;
        target.llBottom = null;

        // Detaching the listeners drops their references to the activity.
        llEditView.setOnClickListener(null);
        llEditView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
    }
}
