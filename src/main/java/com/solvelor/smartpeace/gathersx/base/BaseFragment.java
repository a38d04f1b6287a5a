/*
 * Base for fragments hosted by a BaseActivity. onCreate casts the host, opens the same preferences
 * file the activity uses, and builds one progress dialog on the host. The helpers reuse that host
 * and dialog, so they are meant to be called only after onCreate.
 */
package com.solvelor.smartpeace.gathersx.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;

public class BaseFragment extends Fragment {
    protected BaseActivity activity;
    protected Dialog progressDialog;
    protected SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) getActivity();
        sp = activity.getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);

        // Built eagerly here, unlike BaseActivity's lazy dialog; show and dismiss below act on it
        // directly, without checks.
        progressDialog = HYDialogUtils.createProgressDialog(activity);
    }

    protected void intent2Activity(Class<? extends Activity> clz) {
        startActivity(new Intent(activity, clz));
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    protected void showProgressDialog() {
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        progressDialog.dismiss();
    }
}
