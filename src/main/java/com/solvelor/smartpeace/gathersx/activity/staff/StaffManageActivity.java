/*
 * Lists staff members in a paged, pull-to-refresh list and lets the user open, add, search or
 * delete them. getList fetches pages of ten from /mobi/staffList. Page 1 replaces mData and later
 * pages append to it. currentPage advances only when a page arrives, so the load-more footer asks
 * for the page after the last one received. Deletes, RESULT_OK from the child screens and a
 * MessageEvent with code REQUEST_EDIT all reload from page 1. The EventBus registration made in
 * onCreate is removed in onDestroy.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.LoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.adapter.SampleLoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.adapter.StaffListAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.StaffEntity;
import com.solvelor.smartpeace.gathersx.entity.StaffEntityList;
import com.solvelor.smartpeace.gathersx.eventbus.MessageEvent;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffManageActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.btn_add_staff)
    Button btnAddStaff;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Renders mData directly, while moreAdapter wraps it with the load-more footer, so changes to
     * mData are followed by a notify on moreAdapter.
     */
    private StaffListAdapter adapter;
    private List<StaffEntity> mData = new ArrayList<>();
    private SampleLoadMoreAdapter moreAdapter;
    /**
     * Last page successfully received; it starts at 1 and is updated in onNext, not when a request
     * is sent.
     */
    private int currentPage = 1;
    private OnItemSwipeListener onItemSwipeListener;

    /**
     * Serves both as the request code for the child screens and as the MessageEvent code that
     * triggers a reload.
     */
    public static final int REQUEST_EDIT = 10203;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_manage);
        ButterKnife.bind(this);
        initStatusBarTransparent(llTitle);
        // Paired with the unregister in onDestroy; until then MessageEvents reach onMessageEvent
        // on the main thread.
        EventBus.getDefault().register(this);
        initView();

        getList(currentPage);
    }

    private void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        // Turns off touch splitting so two rows cannot take simultaneous taps.
        rvList.setMotionEventSplittingEnabled(false);


        adapter = new StaffListAdapter(this, R.layout.item_staff, mData);

        moreAdapter = new SampleLoadMoreAdapter(rvList, adapter, new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the last one received; if page 2 has loaded, the footer
                // asks for page 3.
                getList(currentPage + 1);
            }
        });
        rvList.setAdapter(moreAdapter);
        adapter.openLoadAnimation(4);
        // Pull-to-refresh restarts from page 1, which clears mData when the reply arrives.
        mSwipeRefreshLayout.setOnRefreshListener(() -> getList(1));
        adapter.setOnDeleteClickListener(new StaffListAdapter.OnDeleteClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                HYDialogUtils.showCommonAlertDialog(mContext, "确定删除该员工?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The position is captured when the delete button is clicked, and mData is
                        // read at that position only after confirmation.
                        removeStaff(position);
                    }
                });
            }
        });
        adapter.setOnItemClickListener(new StaffListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Log.e("点击", "OnItemClick: " + position);
                Intent it = new Intent(StaffManageActivity.this, StaffInfoActivity.class);
                // Passes the entry under the key StaffInfoActivity reads. That screen returns
                // RESULT_OK after deleting the member, which onActivityResult turns into a reload.
                it.putExtra(StaffEntity.class.getSimpleName(), mData.get(position));
                startActivityForResult(it, REQUEST_EDIT);
            }
        });
    }

    private void removeStaff(int position) {

        StaffEntity staffEntity = mData.get(position);
        // Entries with post value 3 are refused before any request is made, matching the detail
        // screen hiding its delete row for that value.
        if(staffEntity.getStaffPost()==3){
            showToast("质量负责人不可删除");
            return;
        }
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) return;
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/deleteStaff")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("uid", String.valueOf(staffEntity.getStaffUid()))
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                })
                .subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "加载中..."), true, true) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Reloads from page 1 instead of removing the row locally, so the rows and
                        // paging restart from the server's list.
                        getList(1);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }


    private void getList(int page) {
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) return;
        // An empty keyWord asks for the unfiltered list, and pageSize 10 sets how many rows each
        // page adds.
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/staffList")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("pageNum", String.valueOf(page))
                .params("keyWord", "")
                .params("pageSize", "10")
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<StaffEntityList>, StaffEntityList>(StaffEntityList.class) {
                })
                .subscribe(new ProgressSubscriber<StaffEntityList>(this, showProgressDialog(this, "加载中..."), false, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only a first-page load shows the swipe spinner; load-more relies on the
                        // footer.
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onNext(StaffEntityList list) {
                        super.onNext(list);
                        // Recorded before the null check, so even a null body counts as the loaded
                        // page.
                        currentPage = page;
                        // A null body ends paging and leaves mData unchanged.
                        if (list == null) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                            return;
                        }

                        // hasNextPage sets the footer, but an empty data list overrides it:
                        // hasNextPage true with zero rows still stops paging.
                        if (list.isHasNextPage()) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_MORE);
                        } else {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                        }
                        if (list == null || list.getData() == null || list.getData().size() == 0) {
                            moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                        }

                        // Clearing only when the reply arrives keeps the old rows visible during a
                        // refresh.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (list.getData() != null) {
                            mData.addAll(list.getData());
                        }
                        moreAdapter.notifyDataSetChanged();
                    }

                    // The spinner is switched off on cancel, error and completion, so each way the
                    // request can end clears it.
                    @Override
                    public void onCancelProgress() {
                        super.onCancelProgress();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.btn_add_staff, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_staff:
                Intent it = new Intent(this, EditStaffActivity.class);
                it.putExtra("add_type", 2);
                startActivityForResult(it, REQUEST_EDIT);
                break;
            case R.id.ll_search:
                intent2Activity(SearchStaffActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_EDIT:
                getList(1);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so getList can touch views directly; events with any other
     * code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) return;
        if (event.getCode() == REQUEST_EDIT) {
            getList(1);
        }
    }
}
