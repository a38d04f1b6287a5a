/*
 * Lists the units copied from Constant.userList and stores the one the user taps in
 * Constant.userinfo. What happens next depends on the fromType extra. With 1, a unit whose placeId
 * is 0 opens RegisterCompanyActivity, and any other unit posts a "dept_choose" finish event and
 * opens MainActivity. Any other fromType posts an "all_modify" event. The screen finishes after
 * every pick, and the back key only works when fromType is 2.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelor.smartpeace.gathersx.MainActivity;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.ChooseDeptAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;
import com.solvelor.smartpeace.gathersx.entity.User;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseDeptActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    /**
     * A snapshot of Constant.userList taken in initData; adapter positions index into this copy,
     * not into the shared list.
     */
    private List<User> list = new ArrayList<>();
    private ChooseDeptAdapter adapter;
    /**
     * Read once in initData and consulted again by the item listener and onBackPressed.
     */
    private int fromType;

    /**
     * @param fromType 1: no back button, continues to the next screen; 2: back navigation allowed
     */
    public static void startActivity(Context mContext, int fromType) {
        Intent intent = new Intent(mContext, ChooseDeptActivity.class);
        // The key must match the one initData reads back; Bundle.getInt gives 0 for an absent key,
        // which matches neither mode.
        intent.putExtra("fromType", fromType);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dept);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        initNoTitleBarTransparent(rlTitlebar);
        fromType = this.getIntent().getExtras().getInt("fromType");
        // For fromType 1 the title's left image is set to -1, which goes with the no-back mode
        // that onBackPressed also applies.
        TitleBuilder titleBuilder = initBackTitle("选择单位");
        if (fromType == 1) {
            titleBuilder.setLeftImage(-1);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        list.addAll(Constant.userList);
        adapter = new ChooseDeptAdapter(this, list);
        adapter.setListener(pos -> {
            // Constant.userinfo is shared state; ClueReportActivity, for one, reads getStaffUid
            // from it for its user-id header.
            Constant.userinfo = list.get(pos);
            if (fromType == 1) {

                // A placeId of 0 sends the user to register a company first, passing the chosen
                // staff uid as "login_uid".
                if (Constant.userinfo.getPlaceId() == 0) {
                    Intent intent = new Intent(ChooseDeptActivity.this, RegisterCompanyActivity.class);
                    intent.putExtra("login_uid", Constant.userinfo.getStaffUid());
                    startActivity(intent);
                } else {

                    // The finish name tells this event apart from the "all_modify" one posted when
                    // fromType is not 1.
                    FinishActivityEntity finishActivityEntity = new FinishActivityEntity();
                    finishActivityEntity.setFinishName("dept_choose");
                    EventBus.getDefault().post(finishActivityEntity);
                    intent2Activity(MainActivity.class);
                }

            } else {
                FinishActivityEntity finishActivityEntity = new FinishActivityEntity();
                finishActivityEntity.setFinishName("all_modify");
                EventBus.getDefault().post(finishActivityEntity);
            }

            // Runs in every branch, including the registration one, so this screen is no longer in
            // the back stack when the next screen closes.
            finish();
        });
        rvList.setAdapter(adapter);
    }

    /**
     * With any fromType other than 2 the back press is swallowed, so the user must pick a unit to
     * leave.
     */
    @Override
    public void onBackPressed() {
        if (fromType == 2) {
            super.onBackPressed();
        }
    }
}
