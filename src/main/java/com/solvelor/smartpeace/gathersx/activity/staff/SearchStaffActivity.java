/*
 * Lets the user search staff by keyword, keeps past keywords as tappable history tags, and lists
 * paged results with pull-to-refresh, load-more, delete and open-detail actions. Each entry point
 * funnels into search(key, page): the keyboard search action, the search button, a tag tap,
 * refresh, load-more, a successful delete and an edit event from the event bus. search(key, page)
 * records the keyword in the local history, then posts a paged staffList request. Results gather
 * in mData, which the list adapter reads, while data backs the history tags. setIsVisiable
 * switches the screen between history and results, and currentPage moves forward only when a page
 * response arrives.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.solvelor.smartpeace.gathersx.db.DBManager;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.SearchEntity;
import com.solvelor.smartpeace.gathersx.entity.StaffEntity;
import com.solvelor.smartpeace.gathersx.entity.StaffEntityList;
import com.solvelor.smartpeace.gathersx.eventbus.MessageEvent;
import com.solvelor.smartpeace.gathersx.tools.HYSoftInputUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses the status bar, progress dialog and toast helpers it inherits from BaseActivity.
 */
public class SearchStaffActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context context;
    /**
     * Search history shown as tags, in the reverse of the order the database query returns it; the
     * tag adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private List<SearchEntity> data = new ArrayList<>();
    private StaffListAdapter adapter;
    /**
     * Staff rows shown in the list; StaffListAdapter is built over this same list, so the
     * positions its click and delete listeners pass back index into it.
     */
    private List<StaffEntity> mData = new ArrayList<>();
    private SampleLoadMoreAdapter moreAdapter;
    private OnItemSwipeListener onItemSwipeListener;
    /**
     * Page of the last successful response; load-more asks for currentPage + 1. After pages 1 and
     * 2 arrive it holds 2, so the next load-more asks for 3; if that request fails it stays 2 and
     * the following load-more asks for 3 again.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_staff);
        ButterKnife.bind(this);
        initStatusBarTransparent(llTitle);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        context = this;
        // Runs after ButterKnife.bind and the context assignment, because it uses the bound views
        // and the tag adapter inflates with context.
        initView();
    }

    private void initView() {
        // This listener replaces the debounced one that the binding set on the same view during
        // bind, so the back arrow calls onBackPressed directly.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Loads the stored history once at start; a null result leaves the tag list empty.
        List<SearchEntity> list = DBManager.getInstance(this).querySearchList();
        if (list != null) {
            Collections.reverse(list);
            data.clear();
            data.addAll(list);
        }

        tagLayout.setAdapter(new TagAdapter<SearchEntity>(data) {
            @Override
            public View getView(FlowLayout parent, int position, SearchEntity item) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_searh, tagLayout, false);
                tv.setText(item.getName());
                return tv;
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag fills the search box and runs a first-page search, which also
                // records the keyword in history again.
                String name = data.get(position).getName();
                etSearch.setText(name);
                search(name, 1);
                return false;
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key, and
                // returning true consumes the event. A blank or whitespace-only keyword only hides
                // the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    HYSoftInputUtils.hideKeyboard(etSearch);
                    String key = etSearch.getText().toString().trim();
                    Log.e("完成", "onEditorAction: ");
                    if (!TextUtils.isEmpty(key)) {
                        search(key, 1);
                    }
                    return true;
                }
                return false;
            }
        });
//设置布局管理器
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Stops touch events from being split across children, so two rows can't take touches at
        // once.
        rvList.setMotionEventSplittingEnabled(false);
        adapter = new StaffListAdapter(this, R.layout.item_staff, mData);
        // The load-more wrapper goes around the staff adapter and is what the RecyclerView gets;
        // its callback asks for the page after currentPage, using the text in the box at that
        // moment.
        moreAdapter = new SampleLoadMoreAdapter(rvList, adapter, new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                String key = etSearch.getText().toString().trim();
                search(key, currentPage + 1);
            }
        });
        rvList.setAdapter(moreAdapter);
        adapter.setOnDeleteClickListener(new StaffListAdapter.OnDeleteClickListener() {
            @Override
            public void OnDeleteClick(int pos) {
                removeStaff(pos);
            }
        });
        adapter.setOnItemClickListener(new StaffListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                Log.e("点击", "OnItemClick: " + pos);
                Intent intent = new Intent(SearchStaffActivity.this, StaffInfoActivity.class);
                // The extra key is the simple class name "StaffEntity".
                intent.putExtra(StaffEntity.class.getSimpleName(), mData.get(pos));
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 for the current text; with an empty box, search
                // returns at once.
                String key = etSearch.getText().toString().trim();
                search(key, 1);
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Posts message 11, which the handler turns into showing the keyboard on the search box
        // half a second later.
        handler.sendEmptyMessageDelayed(11,500);
    }

    /**
     * Deletes the staff member at this list position. On success the first page is reloaded for
     * the current text. With no cached login or user info, nothing is sent.
     */
    private void removeStaff(int position) {
        // pos comes from StaffListAdapter and indexes mData; the entity is read before the
        // request, so the uid sent is that of the tapped row.
        StaffEntity entity = mData.get(position);
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null || Constant.userinfo == null) return;
        Observable observable = EasyHttp.post(loginInfo.getApi_host() + "/mobi/deleteStaff")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("uid", String.valueOf(entity.getStaffUid()))
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {
                });
        // On success the list reloads from page 1 rather than dropping the row locally; with an
        // empty search box, search returns at once and the list is not reloaded.
        observable.subscribe(new ProgressSubscriber<Object>(this, showProgressDialog(this, "加载中..."), true, true) {
            @Override
            public void onNext(Object baseObjRespBean) {
                super.onNext(baseObjRespBean);
                String key = etSearch.getText().toString().trim();
                search(key, 1);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Records key in history and refreshes the tags, then requests one page of 10 matches. Page 1
     * replaces mData and later pages append to it. An empty key does nothing at all, and without
     * login or user info only the history is updated.
     */
    private void search(String key, int page) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SearchEntity entity = new SearchEntity();
        entity.setName(key);
        entity.setId(null);
        DBManager.getInstance(this).insertSearch(entity);
        // Re-reads and reverses the history after each insert, the same way initView loads it, so
        // the tags show whatever the database now holds.
        List<SearchEntity> list = DBManager.getInstance(this).querySearchList();
        if (list != null) {
            Collections.reverse(list);
            data.clear();
            data.addAll(list);
        }
        tagLayout.getAdapter().notifyDataChanged();
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null || Constant.userinfo == null) return;
        // Switches to the results view before the request goes out, so the list area is shown
        // while the page loads.
        setIsVisiable(true);
        Observable observable = EasyHttp.post(loginInfo.getApi_host() + "/mobi/staffList")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("pageNum", String.valueOf(page))
                .params("keyWord", key)
                .params("pageSize", "10")
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<StaffEntityList>, StaffEntityList>(StaffEntityList.class) {
                });
        ProgressSubscriber<StaffEntityList> subscriber = new ProgressSubscriber<StaffEntityList>(this, showProgressDialog(this, "加载中..."), page == 1, true) {
            @Override
            public void onStart() {
                super.onStart();
                // Only a first-page load turns on the refresh spinner; load-more requests leave it
                // as it is.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onNext(StaffEntityList staffEntityList) {
                super.onNext(staffEntityList);
                // Set on every successful response, even a null one, so a load-more after a null
                // result still moves past that page.
                currentPage = page;
                // A null body ends load-more and switches the screen back to the history tags,
                // leaving mData as it was.
                if (staffEntityList == null) {
                    moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                    setIsVisiable(false);
                    return;
                } else setIsVisiable(true);
                if (!staffEntityList.isHasNextPage()) {
                    moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                } else {
                    moreAdapter.setStatus(LoadMoreAdapter.STATUS_MORE);
                }
                // An empty page ends load-more even if the server reports a next page.
                if (staffEntityList == null || staffEntityList.getData() == null || staffEntityList.getData().size() == 0) {
                    moreAdapter.setStatus(LoadMoreAdapter.STATUS_NO_MORE);
                }
                // Page 1 replaces the rows and later pages append, so each load-more adds up to 10
                // rows.
                if (page == 1) {
                    mData.clear();
                }
                if (staffEntityList.getData() != null) {
                    mData.addAll(staffEntityList.getData());
                }
                // Notifies the wrapper, not the inner adapter, since the wrapper is what the
                // RecyclerView holds.
                moreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failed request ends here, without onComplete.
                mSwipeRefreshLayout.setRefreshing(false);
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the spinner after a successful load; onError does the same for failures.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
        observable.subscribe(subscriber);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the activity goes away.
        HYSoftInputUtils.hideKeyboard(etSearch);
        super.onBackPressed();
    }

    /**
     * true shows the result list and hides the history header and tags, and false does the
     * reverse. A view is changed only when it is in the opposite state, so a view that is
     * INVISIBLE is left alone.
     */
    private void setIsVisiable(boolean showResults) {
        if (showResults) {
            if (mSwipeRefreshLayout.getVisibility() == View.GONE) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            if (llTop.getVisibility() == View.VISIBLE) {
                llTop.setVisibility(View.GONE);
            }
            if (tagLayout.getVisibility() == View.VISIBLE) {
                tagLayout.setVisibility(View.GONE);
            }
        }else {
            if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }
            if (llTop.getVisibility() == View.GONE) {
                llTop.setVisibility(View.VISIBLE);
            }
            if (tagLayout.getVisibility() == View.GONE) {
                tagLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Main-thread handler used only for the delayed keyboard message from initView; it takes the
     * looper of the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    HYSoftInputUtils.showKeyboard(etSearch);
                    break;
            }
        }
    };

    @OnClick({R.id.btn_search, R.id.iv_back, R.id.ll_delete})
    public void onViewClicked(View view) {
        // Reached through the debounced listeners from the binding class. The back arrow's
        // listener is replaced in initView, so clicks on that view don't reach the iv_back case.
        switch (view.getId()) {
            case R.id.btn_search:
                HYSoftInputUtils.hideKeyboard(etSearch);
                String key = etSearch.getText().toString().trim();
                Log.e("完成", "onEditorAction: ");
                if (!TextUtils.isEmpty(key)) {
                    // A new search starts at page 1, just as the keyboard search action does.
                    search(key, 1);
                }
                break;
            case R.id.iv_back:
                break;
            case R.id.ll_delete:
                delete();
                break;
        }
    }

    /**
     * Clears the stored history and the tag list together; the result list is left as it is.
     */
    private void delete() {
        DBManager.getInstance(this).delectAllSearchLsit();
        data.clear();
        tagLayout.getAdapter().notifyDataChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // An edit event reloads page 1 for the current text, so changes made on other screens show
        // up here.
        if (event.getCode() == StaffManageActivity.REQUEST_EDIT) {
            String key = etSearch.getText().toString().trim();
            search(key, 1);
        }
    }
}
