/*
 * Reads the instruction string from the cached login info. It either loads that string as a page
 * in the WebView, or hides the WebView and shows the string as text, all within the shared web
 * layout.
 */
package com.solvelor.smartpeace.gathersx.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;

/**
 * Shows the cached instruction: a web page when it is a URL, else its text.
 */
public class IntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        initBackTitle("使用说明");
        LoginInfo loginInfo = LoginCache.getInstance().get();
        // A missing login, or a missing instruction, becomes an empty string, which takes the text
        // branch and shows nothing.
        String instruction = loginInfo == null || loginInfo.getInstruction() == null ? "" : loginInfo.getInstruction();
        WebView webView = findViewById(R.id.webView);
        // Any value starting with "http", https included, counts as a URL; anything else is shown
        // as plain text.
        if (instruction.startsWith("http")) {
            // Without a WebViewClient, link loads would be handed to another app instead of
            // staying in this WebView.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(instruction);
        } else {
            webView.setVisibility(View.GONE);
            findViewById(R.id.sv_content).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_content)).setText(instruction);
        }
    }
}
