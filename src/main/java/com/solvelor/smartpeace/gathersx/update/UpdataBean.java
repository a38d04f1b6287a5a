package com.solvelor.smartpeace.gathersx.update;

/**
 * The newest app version of /mobi/version: its version name, what changed and where to get it.
 */
public class UpdataBean {
    private String version;
    private String updateDesc;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
