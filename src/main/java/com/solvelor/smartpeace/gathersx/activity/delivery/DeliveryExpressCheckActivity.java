/*
 * Looks up collection-check records for one express number read from a QR scan. Tapping the scan
 * area starts the scanner with REQUEST_QR. onActivityResult then stores the scanned code in
 * expressNo and calls getList, which posts it to the inspect endpoint and refills the shared mData
 * list that the adapter draws from. The bottom area stays hidden until the first response arrives,
 * and an empty answer still shows one row for the scanned number. The title bar's right text opens
 * the monthly history screen.
 */
package com.solvelor.smartpeace.gathersx.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.adapter.ExpressCheckAdapter;
import com.solvelor.smartpeace.gathersx.adapter.SampleLoadMoreAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.DeliveryEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.tools.HYScanUtils;
import com.solvelor.smartpeace.gathersx.tools.viedbuilder.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 揽件核查
 */

public class DeliveryExpressCheckActivity extends BaseActivity {

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private TitleBuilder titleBuilder;
    private ExpressCheckAdapter adapter;
    private SampleLoadMoreAdapter moreAdapter;
    /**
     * Same list instance the adapter holds, so it is cleared and refilled in place, never
     * replaced, before each notifyDataSetChanged.
     */
    private List<DeliveryEntity> mData = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Express number last returned by the scanner; getList sends whatever value it holds.
     */
    private String expressNo = "";

    /**
     * Request code passed to the scanner and matched in onActivityResult to pick out scan results.
     */
    public static final int REQUEST_QR = 10321;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_express_check);
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        initView();
    }

    private void initView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText("揽件核查")
                .setLeftImage(R.mipmap.back_icon)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("本月记录")
                .setRightTextColor(this, R.color.white)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent2Activity(DeliveryExpressHistoryActivity.class);
                    }
                });

        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExpressCheckAdapter(this,false, R.layout.item_express_history,mData);
        rvList.setAdapter(adapter);
    }

    private void getList() {
        LoginInfo info = LoginCache.getInstance().get();
        // Without cached login info there is no API host, so the request is skipped with no
        // message.
        if (info == null) return;

        // The response is unwrapped from BaseResponse into a plain list. A TypeToken carries the
        // element type, because a generic list type is erased at runtime.
        EasyHttp.post(info.getApi_host() + "/mobi/inspect")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("expressNo", expressNo)
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<List<DeliveryEntity>>,List<DeliveryEntity>>(new TypeToken<List<DeliveryEntity>>() {}.getType()) {})
                .subscribe(new ProgressSubscriber<List<DeliveryEntity>>(this, showProgressDialog(this, "加载中..."), true, true) {
                    @Override
                    public void onNext(List<DeliveryEntity> entities) {
                        super.onNext(entities);
                        // The bottom area becomes visible on the first successful response and
                        // stays visible after that.
                        if (llBottom.getVisibility() == View.GONE){
                            llBottom.setVisibility(View.VISIBLE);
                        }
                        // For a null or empty result, a placeholder row is built so the user still
                        // sees the scanned number. For example, scanning a code with no server
                        // records shows one row with that code, both flags 0 and an empty sender
                        // name.
                        if (entities == null || entities.size() == 0){
                            DeliveryEntity deliveryEntity = new DeliveryEntity();
                            deliveryEntity.setExpressNo(expressNo);
                            deliveryEntity.setIsIdcardNo(0);
                            deliveryEntity.setIsBoxPhoto(0);
                            deliveryEntity.setSenderStaffRealname("");
                            mData.clear();
                            mData.add(deliveryEntity);
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        mData.clear();
                        mData.addAll(entities);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Errors only show a toast; rows from the previous scan stay on screen.
                        showToast(e.getMessage());
                    }



                });
    }

    @OnClick(R.id.ll_scan)
    public void onViewClicked() {
        HYScanUtils.getInstance(this).scanQrCode(this, REQUEST_QR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans are ignored, so the previous list stays.
        if (resultCode != RESULT_OK){
            return;
        }

        switch (requestCode) {

            case REQUEST_QR:
                if (data == null) return;
                Bundle bundle = data.getExtras();
                // The scanner hands back the code in the "QRcode" extra.
                String scanResult = bundle.getString("QRcode");
                expressNo = scanResult;
                getList();
                break;
        }
    }
}
