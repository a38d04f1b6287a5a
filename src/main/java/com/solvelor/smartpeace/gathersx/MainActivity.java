/*
 * Home screen shown after login: it sizes the header image, shows the user's name and avatar from
 * Constant.userinfo, and fills a two-column grid of function tiles from a server request to
 * /mobi/homePageModule. Tile taps and the fixed buttons route to feature screens. Most routes are
 * blocked by a dialog pointing to company registration while the user's place id is 0. On start it
 * also asks the server for the current version and may show an update dialog. An EventBus
 * subscription, registered in onCreate and removed in onDestroy, refreshes the name, avatar and
 * tile list when other screens report changes. Each request takes its host from LoginCache and
 * returns early when no login is cached.
 */
package com.solvelor.smartpeace.gathersx;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.callback.CallClazzProxy;
import com.solvelor.hyhttp.exception.ApiException;
import com.solvelor.hyhttp.request.PostRequest;
import com.solvelor.hyhttp.subsciber.BaseSubscriber;
import com.solvelor.hyhttp.subsciber.ProgressSubscriber;
import com.solvelor.smartpeace.gathersx.activity.ClueReportActivity;
import com.solvelor.smartpeace.gathersx.activity.ExceptionRegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.ImageBrowserActivity;
import com.solvelor.smartpeace.gathersx.activity.PrintHistoryActivity;
import com.solvelor.smartpeace.gathersx.activity.PrintRegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.RegisterCompanyActivity;
import com.solvelor.smartpeace.gathersx.activity.clue.ClueFindActivity;
import com.solvelor.smartpeace.gathersx.activity.delivery.ExpresssCheckActivity;
import com.solvelor.smartpeace.gathersx.activity.news.NewsNotificationsActivity;
import com.solvelor.smartpeace.gathersx.activity.setting.SettingActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.CompanyInfoActivity;
import com.solvelor.smartpeace.gathersx.activity.staff.StaffManageActivity;
import com.solvelor.smartpeace.gathersx.adapter.MainLayoutAdapter;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.constant.Constant;
import com.solvelor.smartpeace.gathersx.entity.BaseResponse;
import com.solvelor.smartpeace.gathersx.entity.FinishActivityEntity;
import com.solvelor.smartpeace.gathersx.entity.LayoutEntity;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.entity.NewstypeEntity;
import com.solvelor.smartpeace.gathersx.tools.ClickUtils;
import com.solvelor.smartpeace.gathersx.tools.HYDisplayUtils;
import com.solvelor.smartpeace.gathersx.tools.HYStringUtils;
import com.solvelor.smartpeace.gathersx.tools.SpacesItemDecoration;
import com.solvelor.smartpeace.gathersx.update.UpdataBean;
import com.solvelor.smartpeace.gathersx.update.UpdateUtils;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most routing decisions read the static Constant.userinfo rather than state held here, so its
 * placeId value decides whether a feature opens or the registration prompt appears.
 */
public class MainActivity extends BaseActivity {


    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.ll_staff_manage)
    LinearLayout llStaffManage;
    @BindView(R.id.ll_company_manage)
    LinearLayout llCompanyManage;
    @BindView(R.id.ll_bootom_layout)
    LinearLayout llBootomLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_news_size)
    TextView tvNewsSize;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_settings)
    ImageView ivSetting;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_main1)
    ImageView ivMain1;
    @BindView(R.id.iv_main2)
    ImageView ivMain2;
    @BindView(R.id.iv_main3)
    ImageView ivMain3;
    @BindView(R.id.iv_main4)
    ImageView ivMain4;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in onCreate; used only by checkPermission to request the install-packages
     * permission.
     */
    private RxPermissions rxPermissions;
    private CompositeDisposable mDisposable;
    /**
     * Built in initView over mData; getLayoutData calls notifyDataSetChanged on it, so initView
     * must run before any layout response arrives.
     */
    private MainLayoutAdapter adapter;
    /**
     * The adapter keeps this same list instance, so new tiles are copied into it in place rather
     * than by assigning a new list.
     */
    private List<LayoutEntity> mData = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView reads them. The EventBus registration here is paired
        // with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setCouldDoubleBackExit(true); //双击退出
        findViewById(R.id.viewbar);
        initStatusBarTransparent(rlTitlebar);

        mDisposable = new CompositeDisposable();
        rxPermissions = new RxPermissions(this);
        // initView reads Constant.userinfo without a null check, so user info must be set before
        // this screen is created. It also creates the adapter that the getLayoutData callback
        // needs, which is why it runs before getLayoutData.
        initView();
        checkUpdate();
        getLayoutData();
    }

    /**
     * 获取布局信息
     */
    private void getLayoutData() {
        // Without a cached login or user info, the method returns without touching the grid, so
        // any tiles already shown stay.
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if(loginInfo == null || Constant.userinfo == null)
            return;
        String placeType = Constant.userinfo.getPlaceType();
        // The server picks tiles by the staff uid header plus placeType and privilegeType.
        // Appending "" turns the privilege value into the String form that params takes.
        PostRequest request = EasyHttp.post(loginInfo.getApi_host() + "/mobi/homePageModule")
                .timeStamp(true)
                .headers("user-id", Constant.userinfo.getStaffUid())
                .params("placeType", placeType)
                .params("privilegeType", Constant.userinfo.getPrivilegeType() + "");
        // The anonymous TypeToken subclass keeps the generic List<LayoutEntity> type at runtime.
        // The two type arguments give the response wrapper and the list it carries.
        request.execute(new CallClazzProxy<BaseResponse<List<LayoutEntity>>,List<LayoutEntity>>(new TypeToken<List<LayoutEntity>>() {}.getType()){})
                .subscribe(new ProgressSubscriber<List<LayoutEntity>>(this,showProgressDialog(this,"加载中。。。"),false,false) {
                    @Override
                    public void onNext(List<LayoutEntity> layoutEntities) {
                        super.onNext(layoutEntities);
                        // INVISIBLE keeps the grid's space in the layout. mData is not cleared on
                        // this path, so earlier tiles remain in the adapter while hidden.
                        if(layoutEntities == null || layoutEntities.size() ==0){
                            rvList.setVisibility(View.INVISIBLE);
                            return;
                        }
                        rvList.setVisibility(View.VISIBLE);
                        // Clearing before addAll replaces the tiles instead of appending. A reload
                        // after an "all_modify" event therefore shows only the new set.
                        mData.clear();
                        mData.addAll(layoutEntities);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed request hides the grid the same way an empty response does.
                        rvList.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void checkPermissions() {
        // When this app may already install packages, the update check runs at once. Otherwise the
        // system settings page for unknown sources opens, scoped to this package.
        if (getPackageManager().canRequestPackageInstalls()) {
            checkUpdate();
        } else {
            //请求安装未知应用来源的权限
            Uri packageURI = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            // onActivityResult matches this same request code and runs checkUpdate again only on
            // RESULT_OK.
            startActivityForResult(intent, 10086);
        }
    }

    private void checkPermission() {
        rxPermissions.request(Manifest.permission.REQUEST_INSTALL_PACKAGES).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean enable) {
                if (enable) {

                } else {

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {
        //调整top图片的
        int screenWidthPixels = HYDisplayUtils.getScreenWidthPixels(this);
        // The header fills the screen width at a 2:1 ratio. For example, a 1080 px wide screen
        // gives a 1080 x 540 px image.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) ivTop.getLayoutParams();
        topParams.width = screenWidthPixels;
        topParams.height = screenWidthPixels / 2;
        ivTop.setLayoutParams(topParams);

        //调整功能按钮的左右外边距
        LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) llSecond.getLayoutParams();
        // These are 22 dp side margins and a 14 dp bottom margin, converted to pixels for the
        // current density.
        secondParams.setMargins(SizeUtils.dp2px(22), 0, SizeUtils.dp2px(22), SizeUtils.dp2px(14));

        //名字 头像等
        tvName.setText(Constant.userinfo.getStaffRealname());
        // The avatar load is skipped when getImgUrl yields an empty string. If loading fails,
        // Glide falls back to the ic_my_info image.
        String photoUrl = HYStringUtils.getImgUrl(Constant.userinfo.getStaffPhoto());
        if (!TextUtils.isEmpty(photoUrl)) {
            GlideApp.with(this).load(photoUrl).error(R.mipmap.ic_my_info).into(ivUser);
        }

        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        // This adds spacing between items in the two-column grid. The first argument matches the
        // span count set on the layout manager just above.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(2, 34, true);
        rvList.addItemDecoration(itemDecoration);
        adapter = new MainLayoutAdapter(R.layout.item_main_layout, mData);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The route code is the third segment of the tile's menu_url. For example,
                // "/home/yggl" splits into "", "home" and "yggl", giving "yggl". Codes with no
                // branch below do nothing.
                String menuUrl = mData.get(position).getMenuUrl();
                String menuType = parseUrl(menuUrl);//menu_url有的为 ：/home/clue等
                if(TextUtils.isEmpty(menuType))
                    return;
                // When Constant.userinfo is null the place-id gate passes and the screen opens.
                // The double-tap check comes after the gate, so the prompt dialog still appears on
                // rapid taps.
                if(menuType.equals("yggl")){
                    if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                        showDialog();
                        return;
                    }
                    if(ClickUtils.isFastDoubleClick()){
                        return;
                    }
                    intent2Activity(StaffManageActivity.class);
                }else if(menuType.equals("qygl")){
                    if (ClickUtils.isFastDoubleClick()) {
                        return ;
                    }
                    if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                        Intent intent = new Intent(MainActivity.this, RegisterCompanyActivity.class);
                        intent.putExtra("register_type", 2);
                        startActivity(intent);
                    }else{
                        intent2Activity(CompanyInfoActivity.class);
                    }
                }else if(menuType.equals("cyjd")){
                    if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                        showDialog();
                        return;
                    }
                    if(ClickUtils.isFastDoubleClick()){
                        return;
                    }
                    intent2Activity(PrintRegisterActivity.class);
                }else if(menuType.equals("cyjl")){
                    if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                        showDialog();
                        return;
                    }
                    intent2Activity(PrintHistoryActivity.class);
                }else if(menuType.equals("xsfy")){
                    if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                        showDialog();
                        return;
                    }
                    intent2Activity(ClueReportActivity.class);
                }else if(menuType.equals("ycdj")){
                    if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                        showDialog();
                        return;
                    }
                    intent2Activity(ExceptionRegisterActivity.class);
                }else if(menuType.equals("ljhc")){
                    if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                        showDialog();
                        return;
                    }
                    intent2Activity(ExpresssCheckActivity.class);
                }

            }
        });

    }

    /**
     * 提取menu_url 以 / 分割 如： /home/clue等
     */
    private String parseUrl(String menu_url){
        // An empty result makes the tile click handler return without acting.
        if(TextUtils.isEmpty(menu_url))
            return "";
        String[] ss = menu_url.split("/");
        // String.split drops trailing empty strings. So "/home" gives "" and "home", and "/home/"
        // gives the same two parts; both have fewer than 3 parts and yield "". A deeper path such
        // as "/a/b/c" yields "b".
        if(ss.length<3)
            return "";
        return ss[2];
    }

    /**
     * Runs on the main thread because it changes views. The event's finish name must be non-null,
     * since equals is called on it. Names other than the four handled are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(FinishActivityEntity entity) {
        if(entity == null || Constant.userinfo == null )
            return;
        String finish_activity_name = entity.getFinishName();
        if(finish_activity_name.equals("name")){ //用户名只改变
            tvName.setText(Constant.userinfo.getStaffRealname());
        }else if(finish_activity_name.equals("header")){ //头像换了
            String photoUrl = HYStringUtils.getImgUrl(Constant.userinfo.getStaffPhoto());
            if (!TextUtils.isEmpty(photoUrl)) {
                GlideApp.with(this).load(photoUrl).error(R.mipmap.ic_my_info).into(ivUser);
            }
        }else if(finish_activity_name.equals("all_modify")){//全都改变
            tvName.setText(Constant.userinfo.getStaffRealname());
            String photoUrl = HYStringUtils.getImgUrl(Constant.userinfo.getStaffPhoto());
            if (!TextUtils.isEmpty(photoUrl)) {
                GlideApp.with(this).load(photoUrl).error(R.mipmap.ic_my_info).into(ivUser);
            }
            getLayoutData();
        }else if(finish_activity_name.equals("modify_dpc_type")){//dpctype改变了
            getLayoutData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * These fixed buttons repeat the gating used by the tiles: the place-id check shows the
     * registration prompt, and some targets also ignore double taps.
     */
    @OnClick({R.id.iv_user, R.id.ll_staff_manage, R.id.ll_company_manage, R.id.ll_home_clue,
            R.id.ll_home_printing, R.id.ll_home_his, R.id.iv_settings, R.id.ll_home_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user:
                // Nothing opens when the user has no photo. The browser receives the raw staff
                // photo value, not the URL built by getImgUrl.
                if (Constant.userinfo == null || TextUtils.isEmpty(Constant.userinfo.getStaffPhoto())) {
                    return;
                }
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                ImageBrowserActivity.openActivity(this, Constant.userinfo.getStaffPhoto());
                break;
            case R.id.ll_staff_manage:
                if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                    showDialog();
                    return;
                }
                if(ClickUtils.isFastDoubleClick()){
                    return;
                }
                intent2Activity(StaffManageActivity.class);
                break;
            case R.id.ll_company_manage:
                if(ClickUtils.isFastDoubleClick()){
                    return;
                }

                // A user with place id 0 opens registration directly rather than seeing the prompt
                // dialog, the same as the "qygl" tile.
                if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                    //如果为首次登录 则直接打开注册页面即可
                    Intent intent = new Intent(MainActivity.this, RegisterCompanyActivity.class);
                    intent.putExtra("register_type", 2);
                    startActivity(intent);
                }else{
                    intent2Activity(CompanyInfoActivity.class);
                }
                break;
            case R.id.ll_home_clue:
                if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                    showDialog();
                    return;
                }
                // This button opens ClueFindActivity, while the "xsfy" tile opens
                // ClueReportActivity.
                intent2Activity(ClueFindActivity.class);
                break;
            case R.id.ll_home_printing:
                if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                    showDialog();
                    return;
                }
                if(ClickUtils.isFastDoubleClick()){
                    return;
                }
                intent2Activity(PrintRegisterActivity.class);
                break;
            case R.id.ll_home_his:
                if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                    showDialog();
                    return;
                }
                intent2Activity(PrintHistoryActivity.class);
                break;
            case R.id.iv_settings:
                if(ClickUtils.isFastDoubleClick()){
                    return;
                }
                intent2Activity(SettingActivity.class);
                break;
            case R.id.ll_home_news:
                if(Constant.userinfo != null && Constant.userinfo.getPlaceId() == 0){
                    showDialog();
                    return;
                }
                intent2Activity(NewsNotificationsActivity.class);
                break;
        }
    }

    /**
     * The prompt asks the user to complete the company details first. Cancel only dismisses it.
     * Confirm opens RegisterCompanyActivity with register_type 2, the same screen and extra used
     * by the company-manage path.
     */
    private void showDialog(){
        new AlertDialog.Builder(this)
                .setMessage("请先完善单位信息")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, RegisterCompanyActivity.class);
                        intent.putExtra("register_type", 2);
                        startActivity(intent);
                    }
                }).create().show();
    }


    /**
     * 检查是否需要更新
     */
    private void checkUpdate() {
        // The request sends platform "0". Without a cached login no check happens, and no dialog
        // appears.
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            return;
        }
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/version")
                .params("platform", "0")
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<UpdataBean>, UpdataBean>(UpdataBean.class) {
                })
                .subscribe(new BaseSubscriber<UpdataBean>(this) {
                    @Override
                    public void onNext(UpdataBean updataInfo) {
                        super.onNext(updataInfo);
                        // The server version is passed to setUpdateVersion before the comparison.
                        // The response must carry data, because getVersion is called on it without
                        // a null check.
                        setUpdateVersion(updataInfo.getVersion());
                        // UpdateUtils.isUpdata decides from the server version whether an update
                        // is due. Only then does the confirm dialog open, with false as its third
                        // argument.
                        if (UpdateUtils.isUpdata(mContext, updataInfo.getVersion())) {
                            Logger.e("dddddd");
                            UpdateUtils.showUpdateConfirmDialog(MainActivity.this, updataInfo, false);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The update check is optional: a failed version request leaves this
                        // screen open.
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code from checkPermissions must match. Backing out
        // of the settings page without RESULT_OK does not re-run the check.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            checkUpdate();
        }
    }


    /**
     * 获取最新的消息
     */
    private void getNewNews() {
        // Constant.userinfo is read for the header without a null check, so user info must be set
        // whenever this runs.
        LoginInfo loginInfo = LoginCache.getInstance().get();
        if (loginInfo == null) {
            return;
        }
        EasyHttp.post(loginInfo.getApi_host() + "/mobi/newsType")
                .headers("user-id", Constant.userinfo.getStaffUid())
                .timeStamp(true)
                .execute(new CallClazzProxy<BaseResponse<List<NewstypeEntity>>, List<NewstypeEntity>>(new TypeReference<List<NewstypeEntity>>() {
                }.getType()) {
                })
                .subscribe(new BaseSubscriber<List<NewstypeEntity>>(this) {
                    @Override
                    public void onNext(List<NewstypeEntity> newstypeEntities) {
                        super.onNext(newstypeEntities);
                        if (newstypeEntities == null || newstypeEntities.size() == 0) {
                            tvNewsSize.setVisibility(View.GONE);
                            return;
                        }
                        // The badge shows the unread total across all news types. For example,
                        // counts 2, 0 and 3 give "5". A total of 0 hides the badge, the same as an
                        // empty list.
                        int size = 0;
                        for (NewstypeEntity item : newstypeEntities) {
                            size += item.getCount();
                        }
                        if (size == 0) {
                            tvNewsSize.setVisibility(View.GONE);
                        } else {
                            tvNewsSize.setVisibility(View.VISIBLE);
                            tvNewsSize.setText(String.valueOf(size));
                        }

                    }

                    // A failed request leaves the badge in whatever state it already had.
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate. Without it, EventBus would keep a reference
        // to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }


}
