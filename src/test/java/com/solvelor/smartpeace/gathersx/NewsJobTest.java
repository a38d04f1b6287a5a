/*
 * Checks the news screen's three tabs against the test server: paging, pull-to-refresh, unread
 * marks and the web page a row opens, plus a tab whose view is dropped, requests that outlive the
 * screen, and missing shared user info. Each tab is a fragment in a ViewPager, found by the tag a
 * FragmentPagerAdapter gives it, and its RecyclerView is read from that fragment's view. Adapter
 * counts include a footer row, so a page of ten items shows eleven rows.
 */
package com.solvelor.smartpeace.gathersx;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.solvelor.smartpeace.gathersx.activity.news.NewsNotificationsActivity;
import com.solvelor.smartpeace.gathersx.activity.news.WebActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** News, notices and warnings from the home screen. */
public class NewsJobTest extends AppTestCase {

    @Test
    public void tabsListTheirTypeInPagesAndATappedRowIsReadAndOpensItsPage() throws Exception {
        MainActivity home = loginToHome();
        click(home, R.id.ll_home_news);
        NewsNotificationsActivity news = next(home, NewsNotificationsActivity.class);

        // News: 12 items, newest first, in pages of 10 (the footer is one more row).
        RecyclerView list = tabList(news, 0);
        // Eleven is ten items plus the footer; the child count keeps the row checks from running
        // before layout.
        idleUntil("the first page", () -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 0);
        assertEquals("系统维护公告", rowText(list, 0, R.id.tv_news_title));
        // Scrolling to row 10, the footer, loads page 2.
        list.scrollToPosition(10);
        // Twelve items plus the footer make 13 rows.
        idleUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        idle();
        // With all twelve items loaded, the footer shows the end-of-list text.
        assertEquals("没有更多了", rowText(list, 12, R.id.tv_load_more));
        // Refresh (pulled at the top) starts again at page 1, which replaces the rows.
        list.scrollToPosition(0);
        idle();
        // The refresh layout is the list's parent, so the pull is made on it.
        pullToRefresh((SwipeRefreshLayout) list.getParent());
        // Back to 11 rows, so page 1 replaced the 13 rows instead of being added to them.
        idleUntil("the refreshed first page", () -> list.getAdapter().getItemCount() == 11);

        // Notices and warnings: three each, of their own type.
        click(news, R.id.tv_tab_notification);
        RecyclerView notices = tabList(news, 1);
        // Three notices plus the footer give four child views.
        idleUntil("the notices", () -> notices.getChildCount() == 4);
        assertEquals("关于节假日值班的通知", rowText(notices, 0, R.id.tv_news_title));
        click(news, R.id.tv_tab_warning);
        RecyclerView warnings = tabList(news, 2);
        idleUntil("the warnings", () -> warnings.getChildCount() == 4);
        assertEquals("可疑包裹预警", rowText(warnings, 0, R.id.tv_news_title));

        // Tapping an unread row marks it read and opens its page on the server.
        View row = warnings.findViewHolderForAdapterPosition(0).itemView;
        // The row starts with its unread mark showing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_unread).getVisibility());
        row.performClick();
        idle();
        // Only the tapped row loses its mark; row 1 keeps its own.
        assertEquals(View.INVISIBLE, warnings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_unread).getVisibility());
        assertEquals(View.VISIBLE, warnings.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_unread).getVisibility());
        WebActivity web = next(news, WebActivity.class);
        WebView page = web.findViewById(R.id.webView);
        String host = LoginCache.getInstance().get().getApi_host();
        // The page comes from the cached API host with the tapped row's news id.
        assertEquals(host + "/news/page?news_id=18", shadowOf(page).getLastLoadedUrl());
        // The page request carries the logged-in user's id as the user-id header.
        assertEquals("S1001", shadowOf(page).getLastAdditionalHttpHeaders().get("user-id"));
    }

    @Test
    public void aTabShownAgainAfterItsSecondPageListsEachItemOnce() throws Exception {
        // Copies the first nine news entries with new ids 100 to 108 and type 2, so warnings reach
        // twelve, enough for two pages.
        restartServerWith(data -> { // nine more warnings: twelve, as many as news
            for (int i = 0; i < 9; i++) {
                JsonObject copy = data.getAsJsonArray("news").get(i).getAsJsonObject().deepCopy();
                copy.addProperty("newsId", 100 + i);
                copy.addProperty("newsType", 2);
                data.getAsJsonArray("news").add(copy);
            }
        });
        MainActivity home = loginToHome();
        click(home, R.id.ll_home_news);
        NewsNotificationsActivity news = next(home, NewsNotificationsActivity.class);
        ViewPager pager = news.findViewById(R.id.view_pager);
        // Runs for tab 0 and tab 2, the two ends of the pager.
        for (int tab : new int[]{0, 2}) {
            pager.setCurrentItem(tab, false);
            idle();
            RecyclerView list = tabList(news, tab);
            idleUntil("the first page", () -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 0);
            list.scrollToPosition(10);
            idleUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
            // 2 - tab picks the other end: 2 for tab 0, 0 for tab 2.
            pager.setCurrentItem(2 - tab, false); // two tabs away: the pager drops this tab's view
            idle();
            pager.setCurrentItem(tab, false);
            idle();
            // Looked up again, since the fragment now has a new view.
            RecyclerView again = tabList(news, tab);
            // The recreated view must hold page 1 alone: 11 rows, not 13 or page 2's items
            // repeated.
            idleUntil("the first page alone", () -> again.getAdapter().getItemCount() == 11);
        }
    }

    @Test
    public void listsLeftWhileTheirRequestsRunDropTheReplies() {
        loginToHome();
        // Holds replies to the news list path so the requests stay pending.
        Held lists = holdRequests("/mobi/newsList");
        ActivityController<NewsNotificationsActivity> screen = Robolectric.buildActivity(NewsNotificationsActivity.class).setup();
        click(screen.get(), R.id.tv_tab_warning);
        // Waits until three list requests are held before closing the screen.
        lists.waitFor(3);
        // The screen is destroyed while its requests are still held.
        screen.pause().stop().destroy();
        // Releasing them after destroy must not throw; no assertion follows.
        lists.letGo();
    }

    @Test
    public void withoutTheUserInfoOfARestartedProcessTheTabsSendNothing() {
        loginToHome();
        // Clears the shared user info, as a restarted process leaves it.
        Constant.userinfo = null;
        NewsNotificationsActivity news = Robolectric.buildActivity(NewsNotificationsActivity.class).setup().get();
        click(news, R.id.tv_tab_warning);
        assertEquals(1, tabList(news, 2).getAdapter().getItemCount()); // the footer alone
    }

    private static RecyclerView tabList(NewsNotificationsActivity news, int tab) {
        // The FragmentPagerAdapter tag is android:switcher:<pager id>:<position>, and only
        // fragments already created are found.
        Fragment fragment = news.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
        return fragment.getView().findViewById(R.id.rv_list);
    }
}
