/*
 * Stand-in for hyhttp's IProgressDialog (library served by no registry): hands the dialog that a
 * ProgressSubscriber shows while its request runs.
 */
package com.solvelor.hyhttp.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
