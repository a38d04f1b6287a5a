/*
 * Shows the logged-in staff member's print records as a paged list with pull-to-refresh and
 * load-more. getList posts a page request, and its subscriber replaces mData on page 1, appends on
 * later pages, and sets the load-more footer status from the reply. currentPage records the last
 * page that arrived, so load-more asks for the next one. Each row shows the record's content,
 * time, sender and printer details. Tapping a row's register area opens PrintRegisterActivity for
 * that record and closes this list.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.LoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.adapter.SampleLoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.PagerListEntity;
import com.solvelor.smartpeace.gathersx.entity.PrintInfoEntity;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.view.RecycleViewDivider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PrintHistoryActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private PrintHisAdapter printHisAdapter;

    /**
     * Backing list shared with printHisAdapter; it is changed in place, so
     * moreAdapter.notifyDataSetChanged must run after each change.
     */
    private List<PrintInfoEntity> mData = new ArrayList<>();
    private SampleLoadMoreAdapter moreAdapter;
    /**
     * Last page number that was answered successfully; it starts at 1 because onCreate loads page
     * 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));
        ButterKnife.bind(this);
        initView();
        getList(1);
    }

    private void initView() {
        initBackTitle("承印记录");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new RecycleViewDivider(this, HYDisplayUtils.dp2px(this, 4), ContextCompat.getColor(this, R.color.bg_gray)));
        printHisAdapter = new PrintHisAdapter(R.layout.adapter_printhis_item, mData);
        // moreAdapter wraps printHisAdapter and calls onLoadMore to fetch currentPage + 1, e.g.
        // after pages 1 and 2 have loaded it asks for page 3.
        moreAdapter = new SampleLoadMoreAdapter(rvList, printHisAdapter, new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(currentPage + 1);
            }
        });
        rvList.setAdapter(moreAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }

    /**
     * Returns without a request when no login info is cached. The host comes from the cached login
     * info, while the user-id header comes from Constant.userinfo. Pages are requested 10 at a
     * time.
     */
    private void getList(final int page) {
        LoginInfo userInfo = LoginCache.getInstance().get();
        if (userInfo == null) {
            return;
        }
        Type type = new TypeToken<PagerListEntity<PrintInfoEntity>>() {
        }.getType();
        EasyHttp.post(userInfo.getApi_host() + "/mobi/printList")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("pageNum", String.valueOf(page))
                .params("pageSize", "10")
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<PagerListEntity<PrintInfoEntity>>, PagerListEntity<PrintInfoEntity>>(type) {
                })
                .subscribe(new ProgressSubscriber<PagerListEntity<PrintInfoEntity>>(this, showProgressDialog(this, "加载中..."), false, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only a refresh or the first load shows the swipe spinner; load-more
                        // pages rely on the footer.
                        if (page == 1) {
                            refreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(PagerListEntity<PrintInfoEntity> entity) {
                        super.onNext(entity);
                        // currentPage moves only when a reply arrives, so a failed load-more asks
                        // for the same page next time.
                        currentPage = page;
                        // A null body ends load-more and leaves mData unchanged, even on a
                        // refresh.
                        if (entity == null) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                            return;
                        }
                        if (!entity.isHasNextPage()) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                        } else {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_MORE);
                        }
                        // An empty page ends load-more even when hasNextPage is true.
                        if (entity == null || entity.getData() == null || entity.getData().size() == 0) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                        }
                        // Page 1 replaces the list, so a refresh drops rows from earlier pages;
                        // later pages append.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (entity.getData() != null) {
                            mData.addAll(entity.getData());
                        }
                        moreAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelProgress() {
                        super.onCancelProgress();
                        // The spinner is also cleared here when the progress is cancelled, not
                        // only in onComplete.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Errors only show a toast; mData, currentPage and the footer status keep
                        // their previous values.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private class PrintHisAdapter extends BaseQuickAdapter<PrintInfoEntity, BaseViewHolder> {

        public PrintHisAdapter(@LayoutRes int layoutResId, @Nullable List<PrintInfoEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PrintInfoEntity item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvAddress = helper.getView(R.id.tv_address);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvImportant = helper.getView(R.id.tv_important);
            TextView tvPrintInfo = helper.getView(R.id.tv_printinfo);
            tvContent.setText(item.getPrinterContent());
            tvTime.setText(item.getCreateTime());
            // The important tag is shown for any nonzero value and hidden for 0.
            tvImportant.setVisibility(item.getImportant() == 0 ? View.GONE : View.VISIBLE);
            // A non-empty sendInfo is shown as it is. Otherwise the line starts with the printer
            // name, and the phone and send address are each appended after two spaces only when
            // non-empty, e.g. name X, empty phone and address Y give "X  Y".
            if (!TextUtils.isEmpty(item.getSendInfo())) {
                tvAddress.setText(item.getSendInfo());
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(item.getPrinterName());
                if (!TextUtils.isEmpty(item.getPrinterPhone())) {
                    sb.append("  " + item.getPrinterPhone());
                }
                if (!TextUtils.isEmpty(item.getSendAddress())) {
                    sb.append("  " + item.getSendAddress());
                }
                tvAddress.setText(sb);
            }
            // With an ID card number the line shows name and number; otherwise it shows platform
            // name and platform ID.
            if (!TextUtils.isEmpty(item.getPrinterIdcardNo())) {
                tvPrintInfo.setText(item.getPrinterName() + "  " + item.getPrinterIdcardNo());
            } else {
                tvPrintInfo.setText(item.getPlatformName() + "  " + item.getPrinterPlatformId());
            }
            LinearLayout llRegister = helper.getView(R.id.ll_register);
            llRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is passed with its class's simple name as the key, and this list
                    // is finished, so going back from the register screen skips it.
                    Intent intent = new Intent(mContext, PrintRegisterActivity.class);
                    intent.putExtra(PrintInfoEntity.class.getSimpleName(), item);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
