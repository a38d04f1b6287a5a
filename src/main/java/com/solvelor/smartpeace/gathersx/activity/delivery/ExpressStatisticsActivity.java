/*
 * Shows a list of staff entries (name, staff number and a count) fetched by POST for a date range
 * and optional keyword, with the sum of all counts in a header. onCreate loads today's range; a
 * drop-down panel then offers preset ranges or a custom start/end pair, and each choice updates
 * the committed startDate/endDate and refetches. Keyword searches reuse the committed range, and
 * tapping a row opens StatisticsDetailActivity with that entry and the same range. Custom picks
 * are held in tempStart/tempEnd until confirmed; selectDateType and dismiss clear them.
 */
package com.solvelor.smartpeace.gathersx.activity.delivery;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.request.PostRequest;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.CommonAdapter;
import com.solvelor.smartpeace.gathersx.adapter.CommonViewHolder;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.StatisticsEntity;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYSoftInputUtils;
import com.solvelor.smartpeace.gathersx.view.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpressStatisticsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pull)
    ImageView ivPull;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, never reassigned,
     * so the adapter and the click positions keep pointing at the same data.
     */
    private List<StatisticsEntity> mData = new ArrayList<>();
    private CommonAdapter<StatisticsEntity> mAdapter;

    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.iv_check1)
    ImageView ivCheck1;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.iv_check2)
    ImageView ivCheck2;
    @BindView(R.id.ll_yesterday)
    LinearLayout llYesterday;
    @BindView(R.id.tv_3days)
    TextView tv3days;
    @BindView(R.id.iv_check3)
    ImageView ivCheck3;
    @BindView(R.id.ll_3days)
    LinearLayout ll3days;
    @BindView(R.id.tv_lastweek)
    TextView tvLastweek;
    @BindView(R.id.iv_check4)
    ImageView ivCheck4;
    @BindView(R.id.ll_lastweek)
    LinearLayout llLastweek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_check5)
    ImageView ivCheck5;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.tv_costom)
    TextView tvCostom;
    @BindView(R.id.iv_check6)
    ImageView ivCheck6;
    @BindView(R.id.tv_startdate)
    TextView tvStartdate;
    @BindView(R.id.tv_enddatw)
    TextView tvEnddatw;
    @BindView(R.id.btn_confirm_date)
    Button btnConfirmDate;
    @BindView(R.id.ll_selectdate)
    LinearLayout llSelectdate;
    @BindView(R.id.btn_dismiss)
    Button btnDismiss;

    /**
     * Same yyyy-MM-dd shape that selectDate builds by hand, so preset and custom ranges reach the
     * server in one format.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Committed range sent with every request and passed on to the detail screen; both are today's
     * date after onCreate.
     */
    private String startDate = "";
    private String endDate = "";

    private int dateType = 0;   //0-今天 1-昨天 2-最近三天 3-最近7天 4-最近一个月 5-自定义时间


    /**
     * The first load sends an empty keyword. startDate equals endDate here, so passing endDate
     * twice requests today only.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_statistics);
        ButterKnife.bind(this);
        initStatusBarTransparent(findViewById(R.id.rl_titlebar));

        initView();
        startDate = sdf.format(new Date(System.currentTimeMillis()));
        endDate = startDate;
        getStatistics("", endDate, endDate);
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new RecycleViewDivider(this, HYDisplayUtils.dp2px(this, 4), ContextCompat.getColor(this, R.color.bg_gray)));

        etSearch.setSingleLine();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only ACTION_UP of Enter triggers a search, so one key press sends one request rather
        // than one per down and up event.
        etSearch.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                String keyWord = etSearch.getText().toString().trim();
                // An empty keyword shows the field's hint as a toast. Returning false leaves the
                // key unconsumed and sends no request.
                if (TextUtils.isEmpty(keyWord)) {
                    showToast(etSearch.getHint().toString());
                    return false;
                }
                HYSoftInputUtils.hideKeyboard(etSearch);
                // The search keeps the currently committed date range rather than resetting it.
                getStatistics(keyWord, startDate, endDate);
                return true;
            }
            return false;
        });
        mAdapter = new CommonAdapter<StatisticsEntity>(this, mData, R.layout.adapter_statistics_item) {
            @Override
            protected void convert(Context ctx, CommonViewHolder holder, StatisticsEntity statisticsEntity) {
                holder.setText(R.id.tv_name, statisticsEntity.getRealname());
                holder.setText(R.id.tv_jobno, statisticsEntity.getStaffNo());
                holder.setText(R.id.tv_count, statisticsEntity.getCount() + "");
            }
        };

        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The entry goes in as a Parcelable keyed by the entity's simple class name. The
                // detail screen receives the committed range, not any unconfirmed picks.
                bundle.putParcelable(StatisticsEntity.class.getSimpleName(), mData.get(position));
                bundle.putString("startdate", startDate);
                bundle.putString("enddate", endDate);
                Intent intent = new Intent(mContext, StatisticsDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rvList.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back, R.id.ll_date, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_date:
                // Toggles the date panel. Closing it goes through dismiss so unconfirmed custom
                // dates are dropped; opening it flips the arrow icon.
                if (llSelectdate.isShown()) {
                    dismiss();
                } else {
                    llSelectdate.setVisibility(View.VISIBLE);
                    ivPull.setImageResource(R.drawable.ic_pullup);
                }
                break;
            case R.id.iv_search:
                // Same validation as the Enter-key path: an empty keyword shows the hint,
                // otherwise the keyboard is hidden and a search runs.
                String keyWord = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showToast(etSearch.getHint().toString());
                } else {
                    HYSoftInputUtils.hideKeyboard(etSearch);
                    getStatistics(keyWord, startDate, endDate);
                }
                break;
        }
    }

    /**
     * Builds and sends the statistics request, then replaces the list with the result. With no
     * cached login it returns before any request or progress dialog.
     */
    private void getStatistics(String keyWord, String startdate, String enddate) {
        LoginInfo login = LoginCache.getInstance().get();
        if (login == null) {
            return;
        }
        // The host comes from the cached login, while the user-id header is read from
        // Constant.userinfo, so both must be set before this runs.
        PostRequest request = EasyHttp.post(login.getApi_host() + "/mobi/checkInStatistics")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("startDate", startdate)
                .params("endDate", enddate)
                .params("keyWord", keyWord)
                .timeStamp(true);
        // The progress dialog is created here, before execute, and handed to ProgressSubscriber
        // together with the callbacks.
        ProgressSubscriber<List<StatisticsEntity>> subscriber = new ProgressSubscriber<List<StatisticsEntity>>(this, showProgressDialog(this, "加载中...")) {
            @Override
            public void onNext(List<StatisticsEntity> statisticsEntities) {
                super.onNext(statisticsEntities);
                // Each successful response replaces the previous rows instead of appending to
                // them.
                mData.clear();
                mData.addAll(statisticsEntities);
                // The header shows the sum of counts, not the number of rows: entries with counts
                // 3 and 5 display 8. An empty result shows 0.
                int total = 0;
                for (StatisticsEntity entity : mData) {
                    total += entity.getCount();
                }
                tvSize.setText(String.valueOf(total));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the list and header keep their previous contents; only the error
                // message is shown.
                super.onError(e);
                showToast(e.getMessage());
            }
        };
        // The response is typed as BaseResponse wrapping the list, and the proxy hands the
        // subscriber the inner list. The anonymous TypeReference subclass keeps the element type
        // List<StatisticsEntity> for fastjson at runtime.
        request.execute(new CallClazzProxy<BaseResponse<List<StatisticsEntity>>, List<StatisticsEntity>>(new TypeReference<List<StatisticsEntity>>() {
        }.getType()) {
        }).subscribe(subscriber);
    }

    @OnClick({R.id.ll_today, R.id.ll_yesterday, R.id.ll_3days, R.id.ll_lastweek, R.id.ll_month, R.id.tv_startdate, R.id.tv_enddatw, R.id.btn_confirm_date, R.id.btn_dismiss})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            // Each preset case marks its row first, closes the panel, then sets the range and
            // refetches with the current keyword.
            case R.id.ll_today:
                dateType = 0;
                selectDateType();
                llSelectdate.setVisibility(View.GONE);
                ivPull.setImageResource(R.drawable.ic_pulldown);
                // Today: start and end are both the current date.
                startDate = sdf.format(new Date(System.currentTimeMillis()));
                endDate = startDate;
                getStatistics(etSearch.getText().toString().trim(), startDate, endDate);
                break;
            case R.id.ll_yesterday:
                dateType = 1;
                selectDateType();
                llSelectdate.setVisibility(View.GONE);
                ivPull.setImageResource(R.drawable.ic_pulldown);
                // Yesterday: one day before now, used as both start and end.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                Date d = calendar.getTime();
                startDate = sdf.format(d);
                endDate = startDate;
                getStatistics(etSearch.getText().toString().trim(), startDate, endDate);
                break;
            case R.id.ll_3days:
                dateType = 2;
                selectDateType();
                llSelectdate.setVisibility(View.GONE);
                ivPull.setImageResource(R.drawable.ic_pulldown);
                calendar = Calendar.getInstance();
                // Going back two days and ending today gives three days inclusive: today minus 2,
                // today minus 1 and today.
                calendar.add(Calendar.DAY_OF_MONTH, -2);
                d = calendar.getTime();
                startDate = sdf.format(d);
                endDate = sdf.format(new Date(System.currentTimeMillis()));
                getStatistics(etSearch.getText().toString().trim(), startDate, endDate);
                break;
            case R.id.ll_lastweek:
                dateType = 3;
                selectDateType();
                llSelectdate.setVisibility(View.GONE);
                ivPull.setImageResource(R.drawable.ic_pulldown);
                calendar = Calendar.getInstance();
                // Back six days through today inclusive covers seven days.
                calendar.add(Calendar.DAY_OF_MONTH, -6);
                d = calendar.getTime();
                startDate = sdf.format(d);
                endDate = sdf.format(new Date(System.currentTimeMillis()));
                getStatistics(etSearch.getText().toString().trim(), startDate, endDate);
                break;
            case R.id.ll_month:
                dateType = 4;
                selectDateType();
                llSelectdate.setVisibility(View.GONE);
                ivPull.setImageResource(R.drawable.ic_pulldown);
                calendar = Calendar.getInstance();
                // Back 29 days through today inclusive covers 30 days. Calendar.add rolls over
                // month and year boundaries.
                calendar.add(Calendar.DAY_OF_MONTH, -29);
                d = calendar.getTime();
                startDate = sdf.format(d);
                endDate = sdf.format(new Date(System.currentTimeMillis()));
                getStatistics(etSearch.getText().toString().trim(), startDate, endDate);
                break;
            case R.id.tv_startdate:
                selectDate(true);
                break;
            case R.id.tv_enddatw:
                selectDate(false);
                break;
            case R.id.btn_confirm_date:
                // Custom ranges need both picks. The pending values are copied into
                // startDate/endDate before selectDateType, because that call clears
                // tempStart/tempEnd and builds its label from the committed range.
                if (!TextUtils.isEmpty(tempStart) && !TextUtils.isEmpty(tempEnd)) {
                    dateType = 5;
                    startDate = tempStart;
                    endDate = tempEnd;
                    selectDateType();
                    llSelectdate.setVisibility(View.GONE);
                    ivPull.setImageResource(R.drawable.ic_pulldown);
                    getStatistics(etSearch.getText().toString().trim(), startDate, endDate);
                } else if (TextUtils.isEmpty(tempStart)) {
                    showToast("请选择开始日期");
                } else if (TextUtils.isEmpty(tempEnd)) {
                    showToast("请选择结束日期");
                }
                break;
            case R.id.btn_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * Syncs the panel and header label with dateType: the matching preset row gets the selected
     * colour and a visible check, and every other preset row is reset. For the custom type all
     * five preset rows end up unselected and the label shows the range.
     */
    private void selectDateType() {
        int selected = Color.parseColor("#4F8FE1");
        int unSelected = Color.parseColor("#888888");
        if (dateType == 0) {
            tvToday.setTextColor(selected);
            ivCheck1.setVisibility(View.VISIBLE);
            tvDate.setText("今天");
        } else {
            tvToday.setTextColor(unSelected);
            ivCheck1.setVisibility(View.GONE);
        }
        if (dateType == 1) {
            tvYesterday.setTextColor(selected);
            ivCheck2.setVisibility(View.VISIBLE);
            tvDate.setText("昨天");
        } else {
            tvYesterday.setTextColor(unSelected);
            ivCheck2.setVisibility(View.GONE);
        }
        if (dateType == 2) {
            tv3days.setTextColor(selected);
            ivCheck3.setVisibility(View.VISIBLE);
            tvDate.setText("最近三天");
        } else {
            tv3days.setTextColor(unSelected);
            ivCheck3.setVisibility(View.GONE);
        }
        if (dateType == 3) {
            tvLastweek.setTextColor(selected);
            ivCheck4.setVisibility(View.VISIBLE);
            tvDate.setText("最近七天");
        } else {
            tvLastweek.setTextColor(unSelected);
            ivCheck4.setVisibility(View.GONE);
        }
        if (dateType == 4) {
            tvMonth.setTextColor(selected);
            ivCheck5.setVisibility(View.VISIBLE);
            tvDate.setText("最近一个月");
        } else {
            tvMonth.setTextColor(unSelected);
            ivCheck5.setVisibility(View.GONE);
        }
        if (dateType == 5) {
            // Reads startDate/endDate, so they must already hold the confirmed custom range when
            // this runs.
            tvDate.setText(startDate + "~" + endDate);
        }

        // Clearing the pending picks means a later visit to the panel starts with empty custom
        // fields.
        tempStart = "";
        tempEnd = "";
        tvStartdate.setText(tempStart);
        tvEnddatw.setText(tempEnd);
    }

    /**
     * Unconfirmed custom dates chosen in the panel; an empty string means not yet picked, which
     * the confirm handler checks.
     */
    private String tempStart = "";
    private String tempEnd = "";

    /**
     * Opens a date picker on today's date and stores the choice as the pending start or end, shown
     * in its field. Nothing is fetched until confirm.
     */
    private void selectDate(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (DatePicker datePicker, int year, int month, int day) -> {
            if (isStart) {
                // DatePicker months are zero-based, so 1 is added. Month index 2 with day 7 gives
                // "-03-07" after the year, matching sdf's pattern.
                tempStart = String.format("%d-%02d-%02d",
                        year, month + 1, day);
                tvStartdate.setText(tempStart);
            } else {
                tempEnd = String.format("%d-%02d-%02d",
                        year, month + 1, day);
                tvEnddatw.setText(tempEnd);
            }
        }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Closes the panel and drops any unconfirmed custom dates, leaving the committed range and the
     * loaded list as they were.
     */
    private void dismiss() {
        tempStart = "";
        tempEnd = "";
        tvStartdate.setText(tempStart);
        tvEnddatw.setText(tempEnd);
        llSelectdate.setVisibility(View.GONE);
        ivPull.setImageResource(R.drawable.ic_pulldown);
    }
}
