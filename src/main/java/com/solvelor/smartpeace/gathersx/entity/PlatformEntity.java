/*
 * Holds one platform's id, name and icon, plus a flag for the user's selection.
 */
package com.solvelor.smartpeace.gathersx.entity;

/**
 * An online platform of /mobi/platformList. checked is the app's own selection flag.
 */
public class PlatformEntity {
    private String platformId;
    private String platformName;
    private String platformIcon;
    /**
     * This is the only field with a setter. It starts false for each new instance unless something
     * sets it, so a freshly loaded list carries no earlier selection.
     */
    private boolean checked;

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
