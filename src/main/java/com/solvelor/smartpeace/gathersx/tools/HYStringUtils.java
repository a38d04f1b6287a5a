package com.solvelor.smartpeace.gathersx.tools;

import com.solvelor.smartpeace.gathersx.cache.LoginCache;
import com.solvelor.smartpeace.gathersx.entity.LoginInfo;

import java.util.Map;

public class HYStringUtils {

    /**
     * The URL of a stored image path such as "USER/3f2a.jpg": the img_host of its first segment
     * followed by the path. "" stays "", and a value that already starts with "http" or "/" (a
     * URL or a local file) is returned unchanged.
     */
    public static String getImgUrl(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http") || path.startsWith("/")) return path;
        LoginInfo info = LoginCache.getInstance().get();
        Map<String, String> hosts = info == null ? null : info.getImg_host();
        int slash = path.indexOf('/');
        String host = hosts == null || slash < 0 ? null : hosts.get(path.substring(0, slash));
        return host == null ? path : host + path;
    }
}
