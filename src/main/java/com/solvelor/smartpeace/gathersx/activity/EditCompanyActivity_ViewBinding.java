/*
 * Binds an EditCompanyActivity's views to its fields and routes clicks on eight of them to its
 * onViewClicked(View), then undoes all of this in unbind. The constructor searches a source view
 * for each id and casts the result to the field's type. For each clickable view it also keeps the
 * View in a private field, so unbind can later detach its listener. The target reference is the
 * shared state: the constructor sets it and unbind clears it, so unbind may run only once per
 * instance, and a second call throws IllegalStateException.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelor.smartpeace.gathersx.R;

/**
 * Each instance can be used once only, because unbind nulls both target and its own stored view
 * fields.
 */
public class EditCompanyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null after it; unbind's null check relies on
     * this to detect a repeated call.
     */
    private EditCompanyActivity target;

    /**
     * These eight fields each hold one view that was given a click listener, so unbind can set
     * that listener back to null; they are non-null from construction until unbind.
     */
    private View view2131165377;
    private View view2131165261;
    private View view2131165507;
    private View view2131165446;
    private View view2131165488;
    private View view2131165489;
    private View view2131165378;
    private View view2131165379;

    /**
     * Searches from the window's decor view, so the ids are looked up across the activity's whole
     * window hierarchy.
     */
    @UiThread
    public EditCompanyActivity_ViewBinding(EditCompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView or findRequiredViewAsType call throws if the id is absent from source,
     * and castView throws if the view has the wrong type; the quoted text names the field in that
     * error, so a layout change fails here rather than later.
     */
    @UiThread
    public EditCompanyActivity_ViewBinding(final EditCompanyActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        // Clickable views are first found untyped so that the same View can be cast for the field,
        // stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ic_scan, "field 'icScan' and method 'onViewClicked'");
        target.icScan = Utils.castView(view, R.id.ic_scan, "field 'icScan'", ImageView.class);
        view2131165377 = view;
        // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a
        // rapid double tap reaches onViewClicked once; all eight listeners call the same method,
        // which has to tell them apart by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131165261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step and are not kept in this
        // class, so unbind only has to null the activity's field for them.
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.etCompanyAddr = Utils.findRequiredViewAsType(source, R.id.et_company_addr, "field 'etCompanyAddr'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        view2131165507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'etCreditCode'", EditText.class);
        target.etLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_legal_person, "field 'etLegalPerson'", EditText.class);
        target.etManager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etManager'", EditText.class);
        target.etIdno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'etIdno'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.vpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'vpPics'", ViewPager.class);
        target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pics, "field 'rlPic'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view2131165446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etLegalIdno = Utils.findRequiredViewAsType(source, R.id.et_legal_idno, "field 'etLegalIdno'", EditText.class);
        target.rvPoints = Utils.findRequiredViewAsType(source, R.id.rv_points, "field 'rvPoints'", RecyclerView.class);
        target.etLegalpersonPhone = Utils.findRequiredViewAsType(source, R.id.et_legalperson_phone, "field 'etLegalpersonPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_dial, "field 'llDial' and method 'onViewClicked'");
        target.llDial = Utils.castView(view, R.id.ll_dial, "field 'llDial'", LinearLayout.class);
        view2131165488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dial2, "field 'llDial2' and method 'onViewClicked'");
        target.llDial2 = Utils.castView(view, R.id.ll_dial2, "field 'llDial2'", LinearLayout.class);
        view2131165489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_scan2, "field 'icScan2' and method 'onViewClicked'");
        target.icScan2 = Utils.castView(view, R.id.ic_scan2, "field 'icScan2'", ImageView.class);
        view2131165378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_scan3, "field 'icScan3' and method 'onViewClicked'");
        target.icScan3 = Utils.castView(view, R.id.ic_scan3, "field 'icScan3'", ImageView.class);
        view2131165379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Order matters here: target is read into a local and this.target is cleared first, so a
     * second call hits the null check and throws instead of reaching the already nulled view
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditCompanyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the view hierarchy be released even if the activity
        // object outlives it; any code reading these fields after unbind sees null.
        target.rlTitlebar = null;
        target.icScan = null;
        target.btnSubmit = null;
        target.etCompanyName = null;
        target.etCompanyAddr = null;
        target.llLocation = null;
        target.etCreditCode = null;
        target.etLegalPerson = null;
        target.etManager = null;
        target.etIdno = null;
        target.etPhone = null;
        target.vpPics = null;
        target.rlPic = null;
        target.ivPhoto = null;
        target.etLegalIdno = null;
        target.rvPoints = null;
        target.etLegalpersonPhone = null;
        target.llDial = null;
        target.llDial2 = null;
        target.icScan2 = null;
        target.icScan3 = null;

        // Removing each listener drops the anonymous listener, which captured the activity through
        // the final target parameter, so the views no longer hold the activity.
        view2131165377.setOnClickListener(null);
        view2131165377 = null;
        view2131165261.setOnClickListener(null);
        view2131165261 = null;
        view2131165507.setOnClickListener(null);
        view2131165507 = null;
        view2131165446.setOnClickListener(null);
        view2131165446 = null;
        view2131165488.setOnClickListener(null);
        view2131165488 = null;
        view2131165489.setOnClickListener(null);
        view2131165489 = null;
        view2131165378.setOnClickListener(null);
        view2131165378 = null;
        view2131165379.setOnClickListener(null);
        view2131165379 = null;
    }
}
