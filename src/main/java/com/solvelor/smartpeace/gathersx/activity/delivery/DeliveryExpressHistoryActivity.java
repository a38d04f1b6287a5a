/*
 * Shows this month's check records in a paged list with pull-to-refresh and load-more.
 * getList(page) posts a page number and a fixed page size of 10 to the inspect-note endpoint. Page
 * 1 replaces mData, later pages append, and currentPage moves only after a page arrives. The
 * load-more wrapper calls getList(currentPage + 1), the swipe gesture calls getList(1), and
 * onCreate loads page 1 once. Each response sets the wrapper's status to more or no-more, based on
 * hasNextPage and the size of the page.
 */
package com.solvelor.smartpeace.gathersx.activity.delivery;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.ExpressCheckAdapter;
import com.solvelor.smartpeace.gathersx.adapter.LoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.adapter.SampleLoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.DeliveryEntity;
import com.solvelor.smartpeace.gathersx.entity.DeliveryEntityList;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 本月核查记录
 */

public class DeliveryExpressHistoryActivity extends BaseActivity {

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TitleBuilder titleBuilder;

    private ExpressCheckAdapter adapter;
    private SampleLoadMoreAdapter moreAdapter;
    /**
     * Last page that loaded successfully; it starts at 1 and is the base for load-more.
     */
    private int currentPage = 1;
    /**
     * Shared by reference with the adapter and only changed in place.
     */
    private List<DeliveryEntity> mData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_express_history);
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        initView();
        getList(currentPage);
    }

    private void initView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText("本月核查记录")
                .setLeftImage(R.mipmap.back_icon)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExpressCheckAdapter(this,true, R.layout.item_express_history,mData);
        // The wrapper, not the inner adapter, is set on the RecyclerView, so it sits between the
        // list and the adapter and calls onLoadMore.
        moreAdapter = new SampleLoadMoreAdapter(rvList, adapter, new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Because currentPage advances only in onNext, a failed load-more requests the
                // same page again next time.
                getList(currentPage + 1);
            }
        });
        rvList.setAdapter(moreAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which clears the list once the response comes back.
                getList(1);
            }
        });
    }

    private void getList(int page) {
        LoginInfo info = LoginCache.getInstance().get();
        if (info == null) return;

        EasyHttp.post(info.getApi_host() + "/mobi/inspectNote")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("pageSize", "10")
                .params("pageNum", String.valueOf(page))
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<DeliveryEntityList>,DeliveryEntityList>(DeliveryEntityList.class) {})
                .subscribe(new ProgressSubscriber<DeliveryEntityList>(this, showProgressDialog(this, "加载中..."), false, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only first-page loads show the swipe spinner.
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(DeliveryEntityList entityList) {
                        super.onNext(entityList);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // page is this request's own argument, captured by the subscriber, so
                        // overlapping requests each record the page they fetched.
                        currentPage = page;
                        if (entityList == null) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                            return;
                        }
                        // Status follows hasNextPage first and is then forced to no-more for an
                        // empty page. For example, page 3 with hasNextPage true but no items ends
                        // as STATUS_NO_MORE.
                        if (!entityList.isHasNextPage()) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                        } else {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_MORE);
                        }
                        if (entityList == null || entityList.getData() == null || entityList.getData().size() == 0) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                        }

                        // Clearing happens on page 1 only after the response arrives, so the old
                        // rows stay visible while refreshing.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (entityList.getData() != null) {
                            mData.addAll(entityList.getData());
                        }
                        // The wrapper set on the RecyclerView is the one notified, since the inner
                        // adapter is not attached directly.
                        moreAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToast(e.getMessage());
                        // The spinner is stopped on failure too; otherwise a failed refresh would
                        // leave it spinning.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }



                });
    }
}
