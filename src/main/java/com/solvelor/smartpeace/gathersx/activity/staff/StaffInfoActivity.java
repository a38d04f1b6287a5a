/*
 * Shows one staff member's details and lets the user edit or delete that member. The entry passed
 * in the launching intent, keyed by the StaffEntity simple class name, is used first for layout
 * decisions. It is then replaced by a fresh copy fetched from /mobi/staffDetail, which setInfo
 * writes into the bound views. Editing starts EditStaffActivity for a result and refetches the
 * detail when it returns RESULT_OK. Deleting asks for confirmation, posts /mobi/deleteStaff and
 * finishes with RESULT_OK so the caller can reload.
 */
package com.solvelor.smartpeace.gathersx.activity.staff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.activity.ImageBrowserActivity;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.StaffEntity;
import com.solvelor.smartpeace.gathersx.tools.HYDialogUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;

public class StaffInfoActivity extends BaseActivity{

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_idnumber)
    TextView tvIdnumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_jobno)
    TextView tvJobno;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.iv_staff)
    ImageView ivStaff;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.frame_image)
    FrameLayout frameImage;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Request code for the edit screen, matched in onActivityResult; only a RESULT_OK reply
     * carrying this code triggers a refetch.
     */
    private static final int REQUEST_EDIT = 10202;
    /**
     * Starts as the entry from the intent and is overwritten by each successful detail fetch; the
     * photo click, the edit extra and the delete request all read whichever copy is current.
     */
    private StaffEntity staffEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_info);
        // Binding has to run before initStatusBarTransparent and initView, because both use bound
        // views that are null until this call.
        ButterKnife.bind(this);
        initStatusBarTransparent(rlTitlebar);
        // Must be present: initView reads its post value and getDetail its uid immediately after
        // this line.
        staffEntity =  getIntent().getParcelableExtra(StaffEntity.class.getSimpleName());
        initView();
        getDetail();
    }

    private void initView() {
        initBackTitle("员工详情");
        // Sizes the photo frame to a 16:9 band of the screen width and the photo to 3:4 of that
        // height. On a 1080 px wide screen the frame is 1080*9/16 = 607 px high and the photo
        // 607*3/4 = 455 px wide, with integer division dropping the fractions.
        frameImage.getLayoutParams().height = HYDisplayUtils.getScreenWidthPixels(this)*9/16;
        ivStaff.getLayoutParams().width = frameImage.getLayoutParams().height*3/4;
        // Tapping the photo opens the image browser only when a photo path exists; a null entity
        // or an empty path does nothing.
        ivStaff.setOnClickListener(view -> {
            if(staffEntity==null)return;
            if(TextUtils.isEmpty(staffEntity.getStaffPhoto()))return;
            ImageBrowserActivity.openActivity(mContext,staffEntity.getStaffPhoto());
        });
        // A post value of 3 hides the bottom bar that holds the edit and delete rows.
        if(staffEntity.getStaffPost()==3){
            llBottom.setVisibility(View.GONE);
        }
    }

    private void getDetail() {
        // Without a cached login there is no API host, so the fetch is skipped and the views keep
        // their layout defaults.
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if(loginInfo==null) return;
        EasyHttp.post(loginInfo.getApi_host()+ "/mobi/staffDetail")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("uid",String.valueOf(staffEntity.getStaffUid()))
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<StaffEntity>, StaffEntity>(StaffEntity.class) {})
                .subscribe(new ProgressSubscriber<StaffEntity>(this,showProgressDialog(this,"加载中...")) {
                    @Override
                    public void onNext(StaffEntity staffEntity) {
                        super.onNext(staffEntity);
                        // Replaces the intent copy so that later edits and deletes use the
                        // server's current data.
                        StaffInfoActivity.this.staffEntity = staffEntity;
                        setInfo();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });

    }

    private void setInfo() {
        // Guards against an empty server result; the views are then left as they were.
        if(staffEntity==null)return;
        tvName.setText(staffEntity.getStaffRealname());
        // Gender codes 0 and 1 map to the two labels; any other value clears the field rather than
        // leaving stale text.
        if(staffEntity.getStaffGender()==0){
            tvSex.setText("男");
        }else if(staffEntity.getStaffGender()==1){
            tvSex.setText("女");
        }else{
            tvSex.setText("");
        }

        // The default avatar is shown while the image loads and stays if the load fails.
        Glide.with(this).load(HYStringUtils.getImgUrl(staffEntity.getStaffPhoto()))
                .apply(new RequestOptions().centerCrop()
                        .error(R.mipmap.ic_defult_avatar)
                        .placeholder(R.mipmap.ic_defult_avatar))
                .into(ivStaff);
        tvIdnumber.setText(staffEntity.getStaffIdcardNo());
        tvPhone.setText(staffEntity.getStaffMobilePhone());
        tvJobno.setText(staffEntity.getStaffNo());
        tvJob.setText(staffEntity.getStaffPostName());
        tvAddr.setText(staffEntity.getStaffBirthplace());
    }


    @OnClick({R.id.ll_edit, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edit:
                if(staffEntity==null) return;
                // add_type 1 together with staff_info sends the current entity to the edit screen;
                // the add button in StaffManageActivity instead passes 2 with no entity.
                Intent it = new Intent(this,EditStaffActivity.class);
                it.putExtra("add_type",1);
                it.putExtra("staff_info",staffEntity);
                startActivityForResult(it,REQUEST_EDIT);
                break;
            case R.id.ll_delete:
                // The delete request is sent only after the user confirms the dialog.
                HYDialogUtils.showCommonAlertDialog(StaffInfoActivity.this, "确认删除该员工？", (dialog, which) -> removeStaff());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the shown data untouched.
        if(resultCode!=Activity.RESULT_OK) return;
        switch (requestCode){
            case REQUEST_EDIT:
                getDetail();
                break;
        }

    }

    private void removeStaff() {
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if(loginInfo==null) return;
        EasyHttp.post(loginInfo.getApi_host()+ "/mobi/deleteStaff")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("uid",String.valueOf(staffEntity.getStaffUid()))
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<Object>, Object>(Object.class) {})
                .subscribe(new ProgressSubscriber<Object>(this,showProgressDialog(this,"加载中..."),true,true) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        showToast("删除成功");
                        // StaffManageActivity starts this screen with its own REQUEST_EDIT, so
                        // this RESULT_OK makes it reload page 1 of its list.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }


}
