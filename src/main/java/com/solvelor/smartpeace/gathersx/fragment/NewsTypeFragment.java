/*
 * Shows a paged list from the login host's /mobi/newsList endpoint with type 0, ten rows per page,
 * in a RecyclerView with pull-to-refresh and load-more. onCreateView binds the views, wires the
 * adapters in initView and asks for page 1; a swipe asks for page 1 again and reaching the end
 * asks for the page after currentPage. Every reply goes through onNext, which records the page,
 * sets the load-more status and then replaces or extends mData, the list the row adapter draws
 * from. Tapping a row marks it read and opens WebActivity with its news id, and onDestroyView
 * drops pending requests and unbinds the views.
 */
package com.solvelor.smartpeace.gathersx.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.IProgressDialog;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.news.WebActivity;
import com.solvelor.smartpeace.gathersx.adapter.LoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.adapter.NewsNotificationCommonAdapter;
import com.solvelor.smartpeace.gathersx.adapter.SampleLoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseFragment;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.NewsEntity;
import com.solvelor.smartpeace.gathersx.entity.NewsEntityList;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻
 */
public class NewsTypeFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView, so these views are usable only from that bind until
     * unbind in onDestroyView.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private NewsNotificationCommonAdapter mAdapter;
    /**
     * The same list object is handed to mAdapter and read by row clicks, so onNext changes what is
     * drawn by editing it in place rather than replacing it.
     */
    private List<NewsEntity> mData = new ArrayList<>();
    private SampleLoadMoreAdapter moreAdapter;
    /**
     * Last page whose reply reached onNext; load-more asks for one past it. Example: after page 2
     * succeeds, the next load-more sends pageNum 3.
     */
    private int currentPage = 1;
    /**
     * clear() in onDestroyView disposes the held requests but, unlike dispose(), leaves the
     * container accepting new ones, so a recreated view can keep adding to it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    Unbinder unbinder;
    private View rootView = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_commmon, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView must run first, since getList touches refreshLayout and its callbacks use
        // moreAdapter.
        initView();
        // Starts at page 1, which replaces the kept mData, so a recreated view does not append
        // the last page to it again.
        getList(1);
        return rootView;
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        //RecycleView与上拉加载更多适配器在一起使用
        mAdapter = new NewsNotificationCommonAdapter(activity, R.layout.item_news_notification_common, mData);
        // The RecyclerView is given this wrapper rather than mAdapter, so list changes are
        // announced through moreAdapter.
        moreAdapter = new SampleLoadMoreAdapter(rvList, mAdapter, new LoadMoreAdapter.OnLoadMoreListener() {
            // currentPage moves only in onNext, so if page 3 fails, currentPage stays 2 and the
            // next load-more asks for page 3 again.
            @Override
            public void onLoadMore() {
                //上拉加载
                getList(currentPage + 1);
            }
        });

        rvList.setAdapter(moreAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mAdapter was built on mData, so the clicked position is used directly as an
                // index into it.
                NewsEntity entity = mData.get(position);
                // The entity is the one held in mData, so the redraw below shows it with the new
                // read status.
                entity.setReadStatus(1);
                moreAdapter.notifyDataSetChanged();
                Intent intent = new Intent(activity, WebActivity.class);
                // Only the news id is passed; WebActivity gets nothing else about the row.
                intent.putExtra("news_id", entity.getNewsId());
                startActivity(intent);
            }
        });

        // A refresh reloads page 1, whose successful reply clears mData before adding, so it
        // replaces rather than appends.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                //刷新
                getList(1);
            }
        });
    }

    private void getList(int page) {


        LoginInfo login = LoginCache.getInstance().get();
        // Without a cached login there is no host, and without userinfo no user-id header, so no
        // request is sent, and a pull-to-refresh spinner is stopped.
        if (null == login || null == Constant.userinfo) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Every request posts type 0 with a page size of 10 to the cached login's host, with the
        // staff uid as the user-id header.
        mDisposable.add(EasyHttp.post(login.getApi_host() + "/mobi/newsList")
                .headers("user-id", String.valueOf(Constant.userinfo.getStaffUid()))
                .params("type", "0")
                .params("pageNum",String.valueOf(page))
                .params("pageSize", String.valueOf(10))
                .timeStamp(true) //生成时间戳
                .execute(new CallClazzProxy<BaseResponse<NewsEntityList>, NewsEntityList>(NewsEntityList.class) {
                }) //Entity是你服务器返回BaseResponse中具体的数据
                .subscribeWith(new ProgressSubscriber<NewsEntityList>(activity,mProgressDialog,page == 1,true) {
            @Override
            public void onNext(NewsEntityList list) {
                super.onNext(list);
                // Set before the null check, so even a null body counts as loaded: page 3 with no
                // body leaves currentPage at 3.
                currentPage = page;
                // Stopped on every reply, including load-more replies where no swipe spinner was
                // shown.
                refreshLayout.setRefreshing(false);

                // A null body stops load-more and keeps the rows already shown.
                if (list == null){
                    moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                    return;
                }
                if (!list.isHasNextPage()) {
                    moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                } else {
                    moreAdapter.setStatus(LoadMoreAdapter.STATUS_MORE);
                }
                // An empty page also stops load-more and overrides a true hasNextPage, so this must
                // stay after the branch above.
                if (list == null || list.getData() == null || list.getData().size() == 0){
                    moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                }
                // Example: page 1 gives 10 rows, so mData holds 10; page 2 appends 10 for 20; a
                // refresh clears and holds page 1's 10 again. A page 1 reply with null data still
                // clears, leaving the list empty.
                if (page == 1)
                    mData.clear();

                if (list.getData() != null)
                    mData.addAll(list.getData());
                // One full redraw after the list is changed, sent through the wrapper attached to
                // the RecyclerView.
                moreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                // On failure mData, currentPage and the load-more status are left as they were;
                // only the spinner stops and the message is toasted.
                super.onError(e);
                refreshLayout.setRefreshing(false);
                showToast(e.getMessage());
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bindings are released here while mData and
        // currentPage stay. A list request still running is dropped first, as its reply would
        // reach the released views.
        mDisposable.clear();
        unbinder.unbind();
    }

    /**
     * Each getDialog call builds a new ProgressDialog, reading activity at that moment rather than
     * when the field is set up.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            return dialog;
        }
    };
}
