package com.solvelor.smartpeace.gathersx.activity.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;

/**
 * Detail page of the news item given by the "news_id" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        initBackTitle("详情");
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        LoginInfo loginInfo = LoginCache.getInstance().get();
        // The id's type follows NewsEntity.getNewsId(), so it is read whatever it is. The user-id
        // header lets the server record the item as read, as the list shows it after a tap.
        if (loginInfo != null && getIntent().getExtras() != null) {
            webView.loadUrl(loginInfo.getApi_host() + "/news/page?news_id=" + getIntent().getExtras().get("news_id"),
                    Collections.singletonMap("user-id", Constant.userinfo.getStaffUid()));
        }
    }
}
