/*
 * Keeps the login details as one serialized LoginInfo in an ACache store named logincache, keyed
 * by the class's simple name. The shared instance is created lazily and opens the store only if
 * the application instance exists. save and clear try again to open the store, while get returns
 * null if it is still unopened.
 */
package com.solvelor.smartpeace.gathersx.cache;

import com.solvelor.smartpeace.gathersx.base.BaseApplication;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;
import com.solvelor.smartpeace.gathersx.tools.ACache;

import java.util.Map;

/**
 * 登录信息的缓存
 */

public class LoginCache {
    private final static String fileName = "logincache";

    /**
     * Created lazily under double-checked locking on the class object.
     */
    private static LoginCache instance;
    private ACache mAcache = null;

    public LoginCache() {

        if (BaseApplication.getInstance() != null) {
            mAcache = ACache.get(BaseApplication.getInstance(), fileName);
        }
    }

    public static LoginCache getInstance() {
        if (instance == null) {
            synchronized (LoginCache.class) {
                if (instance == null) {
                    instance = new LoginCache();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the whole stored record, because the key is the same fixed string on
     * every call.
     */
    public void save(String username, String password, String img_upload, Map<String, String> img_host, String api_host, String qrcode, String instruction) {
        if (mAcache != null) {
            LoginInfo loginInfo = new LoginInfo(username, password, img_upload, img_host, api_host, qrcode, instruction);
            mAcache.put(getClass().getSimpleName(), loginInfo);
        } else {
            // If the application is still unavailable, the save is dropped without any error.
            if (BaseApplication.getInstance() != null) {
                mAcache = ACache.get(BaseApplication.getInstance(), fileName);
                mAcache.put(getClass().getSimpleName(), new LoginInfo(username, password, img_upload, img_host, api_host, qrcode, instruction));
            }
        }
    }

    public void clear() {
        if (BaseApplication.getInstance() != null) {
            if (mAcache == null) {
                mAcache = ACache.get(BaseApplication.getInstance(), fileName);
            }
            // Calls clear on the whole store rather than removing only the login key.
            mAcache.clear();
        }
    }


    public LoginInfo get() {
        if (mAcache == null) return null;

        // Returns null when nothing is stored; the cast assumes the stored object is a LoginInfo.
        return (LoginInfo) mAcache.getAsObject(getClass().getSimpleName());
    }
}
