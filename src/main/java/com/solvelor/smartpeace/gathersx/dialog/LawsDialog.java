/*
 * Shows a bundled HTML page from the app's assets in a WebView, with a confirm button that closes
 * the dialog. onStart sizes the window to wrap its width and take 70% of the screen height.
 */
package com.solvelor.smartpeace.gathersx.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;

public class LawsDialog extends AlertDialog {

    private Activity mContext;

    public LawsDialog(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_law);
        // Confirm only dismisses; no result is reported to the caller.
        findViewById(R.id.btn_confirm).setOnClickListener((v) -> {
            dismiss();
        });
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/html/laws.html");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // For a 2000 px tall screen this gives (int) 1400.0 = 1400 px; it is set in onStart,
            // after onCreate has set the content view.
            lp.height = (int) (0.7 * HYDisplayUtils.getScreenHeightPixels(mContext));
            getWindow().setAttributes(lp);
        }
    }

}
