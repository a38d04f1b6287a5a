/*
 * Pairs an order code string with a Uri for its picture; both start null and are set only through
 * the setters.
 */
package com.solvelor.smartpeace.gathersx.entity;

import android.net.Uri;

public class ExpressOrder {
    private String code;
    private Uri pic;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored Uri reference, not image data.
     */
    public Uri getPic() {
        return pic;
    }

    public void setPic(Uri pic) {
        this.pic = pic;
    }
}
