/*
 * Holds one parcel check and its sender. Only the express number, the sender name and the two
 * check flags can be changed after the object is filled.
 */
package com.solvelor.smartpeace.gathersx.entity;

/**
 * One parcel check of /mobi/inspect. type 0 is a loose item; the two flags are 1 when done.
 */
public class DeliveryEntity {
    private String expressNo;
    /**
     * There is no setter for this field, so it keeps the value it was filled with.
     */
    private int type;
    /**
     * An int defaults to 0 when never set, which is not the done value 1. The same holds for
     * isBoxPhoto.
     */
    private int isIdcardNo;
    private int isBoxPhoto;
    private String senderStaffRealname;
    private String mobilePhone;
    /**
     * The time is kept as text; nothing here parses it.
     */
    private String createTime;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public int getType() {
        return type;
    }

    public int getIsIdcardNo() {
        return isIdcardNo;
    }

    public void setIsIdcardNo(int isIdcardNo) {
        this.isIdcardNo = isIdcardNo;
    }

    public int getIsBoxPhoto() {
        return isBoxPhoto;
    }

    public void setIsBoxPhoto(int isBoxPhoto) {
        this.isBoxPhoto = isBoxPhoto;
    }

    public String getSenderStaffRealname() {
        return senderStaffRealname;
    }

    public void setSenderStaffRealname(String senderStaffRealname) {
        this.senderStaffRealname = senderStaffRealname;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getCreateTime() {
        return createTime;
    }
}
