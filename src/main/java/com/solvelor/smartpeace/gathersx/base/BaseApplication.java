/*
 * Process-wide startup. onCreate stores the instance for static access, then prepares files and
 * the crash handler, the map SDK, the toast and HTTP libraries, and crash logging, in that order.
 * MultiDex is installed in attachBaseContext, before onCreate runs. initHttp needs the
 * EasyHttp.init call in initSdk to have run first, and the call order in onCreate ensures that.
 */
package com.solvelor.smartpeace.gathersx.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.CrashUtils;
import com.hjq.toast.ToastUtils;
import com.solvelor.hyhttp.EasyHttp;
import com.solvelor.hyhttp.cache.converter.SerializableDiskConverter;
import com.solvelor.hyhttp.cache.model.CacheMode;
import com.solvelor.hyhttp.interceptor.NoCacheInterceptor;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.tools.HYCrashHandler;
import com.solvelor.smartpeace.gathersx.tools.HYFileConstant;
import com.solvelor.smartpeace.gathersx.tools.HYFileHelper;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;

public class BaseApplication extends MultiDexApplication {
    /**
     * Set in onCreate. getInstance returns null before that, which LoginCache checks for.
     */
    private static BaseApplication application;

    public static BaseApplication getInstance() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything the later init steps call can already reach getInstance.
        application = this;
        initFile();
        initBaiduMap();
        initSdk();
        initHttp();

        CrashUtils.init();

        // The adapter's isLoggable always returns false, so Logger output is suppressed for every
        // priority and tag.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });
    }

    private void initSdk() {
        ToastUtils.init(this);
        EasyHttp.init(this);
    }

    private void initHttp() {
        // The base URL comes from the gateway_url string resource. Reads wait up to 60 s, while
        // writes and connects wait 6 s. There are three retries, each set with a 500 ms delay and
        // a 500 ms increase. Caching is off (NO_CACHE). The disk cache size limit is 100*1024*1024
        // = 104,857,600 bytes.
        EasyHttp.getInstance().setBaseUrl(getString(R.string.gateway_url))
                .debug("Express", true)
                .setReadTimeOut(60_000)
                .setWriteTimeOut(6_000)
                .setConnectTimeout(6_000)
                .setRetryCount(3)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(100 * 1024 * 1024)
                .setCacheVersion(1)
                .addNetworkInterceptor(new NoCacheInterceptor());
    }

    private void initFile() {
        HYFileConstant fileConstant = new HYFileConstant(getApplicationContext(), "HYSmartPeacePrint");
        File sd = new File(HYFileConstant.RES_FIRST_DATA);
        // First startup is detected by the absence of the RES_FIRST_DATA file, which is checked
        // before makeDir runs.
        HYFileConstant.isFirstStartUp = !HYFileHelper.isFileExist(sd);
        fileConstant.sdCardIsExist = HYFileHelper.isExistSD();
        HYFileHelper.makeDir();

        HYCrashHandler crashHandler = HYCrashHandler.getInstance();
        //注册crashHandler
        crashHandler.init(this);
    }

    private void initBaiduMap() {

        // 在使用 SDK 各组间之前初始化 context 信息
        SDKInitializer.initialize(this);
        // 设置使用的坐标类型为国测局坐标 GCJ02
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }
}
