/*
 * Shows news, notification and warning lists as pages of a ViewPager with three text tabs. Tapping
 * a tab moves the pager, and each page change recolors the tabs, so both paths end in selectTab.
 */
package com.solvelor.smartpeace.gathersx.activity.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.fragment.NewsTypeFragment;
import com.solvelor.smartpeace.gathersx.fragment.NotificationTypeFragment;
import com.solvelor.smartpeace.gathersx.fragment.WarningTypeFragment;

/**
 * News, notifications and warnings as three tabs over a pager.
 */
public class NewsNotificationsActivity extends BaseActivity {
    /**
     * The array's length fixes the page count, and its order matches page positions 0 to 2.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_notifications);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        initBackTitle("新闻通知");
        tabs = new TextView[]{findViewById(R.id.tv_tab_news), findViewById(R.id.tv_tab_notification), findViewById(R.id.tv_tab_warning)};
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives news, 1 gives notifications and every other position gives
                // warnings; with three tabs the adapter only asks for 0 to 2.
                if (position == 0) {
                    return new NewsTypeFragment();
                }
                return position == 1 ? new NotificationTypeFragment() : new WarningTypeFragment();
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // Each iteration needs its own copy, because the lambda cannot capture the changing
            // loop variable i.
            final int position = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        // The page listener is not called for the initial page, so the first tab is colored here.
        selectTab(0);
    }

    /**
     * Colors the tab at position with colorPrimary and every other tab with tab_text_normal; an
     * out-of-range position leaves all tabs normal.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.tab_text_normal));
        }
    }
}
