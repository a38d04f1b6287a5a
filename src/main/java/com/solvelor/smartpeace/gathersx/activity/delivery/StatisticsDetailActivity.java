/*
 * Lists one staff member's records for a date range, a page at a time. onCreate reads the
 * StatisticsEntity and the startdate and enddate extras, builds the list and loads page 1.
 * Pull-to-refresh reloads page 1, and the load-more footer asks for currentPage + 1. getList posts
 * to checkInStatisticsDetail under the logged-in host and merges the result into mData, the list
 * the adapter displays. currentPage moves forward only when a response arrives, so after a failed
 * load the footer asks for the same page again.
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
import com.solvelor.hyhttp.request.PostRequest;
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
import com.solvelor.smartpeace.gathersx.entity.StatisticsEntity;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一人员的揽件明细
 */

public class StatisticsDetailActivity extends BaseActivity {
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Wraps the list adapter and shows the footer whose status decides whether another page is
     * requested.
     */
    private SampleLoadMoreAdapter moreAdapter;
    /**
     * Last page that loaded successfully; it starts at 1 because onCreate loads page 1.
     */
    private int currentPage = 1;
    private ExpressCheckAdapter adapter;
    /**
     * Shared backing list: ExpressCheckAdapter reads it directly, so getList changes it in place
     * and then notifies.
     */
    private List<DeliveryEntity> mData = new ArrayList<>();
    private TitleBuilder titleBuilder;
    private StatisticsEntity statisticsEntity;
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_express_history);
        // Read before initView because the title uses statisticsEntity, so a missing extra leaves
        // it null and initView fails; the same entity supplies staffUid for every request.
        statisticsEntity = getIntent().getParcelableExtra(StatisticsEntity.class.getSimpleName());
        startDate=getIntent().getStringExtra("startdate");
        endDate=getIntent().getStringExtra("enddate");
        // Views must be bound before rlTitlebar is passed to initStatusBarTransparent.
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        initView();
        getList(currentPage);
    }

    private void initView() {
        titleBuilder = new TitleBuilder(this).setTitleText(statisticsEntity.getRealname() + "的揽件")
                .setLeftImage(R.mipmap.back_icon)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The refresh spinner is given a single teal colour, built from RGB 47, 223, 189.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExpressCheckAdapter(this, false, R.layout.item_express_history, mData);
        // The footer calls onLoadMore when reached, and the page number is computed at that moment
        // from currentPage, not fixed when the listener is built.
        moreAdapter = new SampleLoadMoreAdapter(rvList, adapter, new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(currentPage + 1);
            }
        });
        rvList.setAdapter(moreAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, which makes onNext clear mData before adding, so
                // the list is replaced rather than appended to.
                getList(1);
            }
        });
    }

    private void getList(int page) {
        LoginInfo loginInfo = LoginCache.getInstance().get();
        // With no cached login the call returns without a request, so no page or status changes.
        if(loginInfo == null){
            return;
        }
        // Page size is fixed at 10 and the page goes as pageNum, so getList(3) asks for rows 21 to
        // 30; the dates are passed exactly as they came from the intent.
        PostRequest request = EasyHttp.post(loginInfo.getApi_host()+"/mobi/checkInStatisticsDetail")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("pageSize", "10")
                .params("pageNum", String.valueOf(page))
                .params("startDate",startDate)
                .params("endDate",endDate);
        request.params("staffUid",statisticsEntity.getStaffUid())
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<DeliveryEntityList>, DeliveryEntityList>(DeliveryEntityList.class) {
                })
                .subscribe(new ProgressSubscriber<DeliveryEntityList>(this, showProgressDialog(this, "加载中..."), false, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only a first-page load shows the swipe spinner; later pages rely on the
                        // footer instead.
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(DeliveryEntityList deliveryEntities) {
                        super.onNext(deliveryEntities);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The page is recorded before any null check, so a null body still counts
                        // as loaded.
                        currentPage = page;
                        // A null body marks the list as complete and leaves mData unchanged.
                        if (deliveryEntities == null) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                            return;
                        }

                        // The footer status comes from hasNextPage, but the next check overrides
                        // it: an empty page with hasNextPage true still ends as NO_MORE.
                        if (deliveryEntities.isHasNextPage()) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_MORE);
                        } else {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                        }

                        if (deliveryEntities == null || deliveryEntities.getData() == null || deliveryEntities.getData().size() == 0) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                        }
                        // Page 1 replaces the rows and any later page appends to them.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (deliveryEntities.getData() != null) {
                            mData.addAll(deliveryEntities.getData());
                        }
                        // Notifies the wrapper rather than the inner adapter so that both the
                        // footer and the rows redraw.
                        moreAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the error text is shown and the spinner stops, while
                        // currentPage and mData keep their previous values.
                        super.onError(e);
                        showToast(e.getMessage());
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


}
