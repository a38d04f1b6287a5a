/*
 * Carries a person's profile fields between Android components as a Parcelable. The setters store
 * values as given, and writeToParcel and the Parcel constructor move the 11 fields through a
 * Parcel in one fixed order. CREATOR lets the framework rebuild the object or an array of it.
 * Gender and post are int codes here, while User stores the same-named fields as Strings.
 */
package com.solvelor.smartpeace.gathersx.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Description:    管理员实体类
 */

public class StaffEntity implements Parcelable {

    /**
     * All String fields start null and both ints start at 0 until assigned.
     */
    private String staffBirthplace;
    private int staffGender;
    private String staffIdcardNo;
    private String staffLiveplace;
    private String staffMobilePhone;
    private String staffNo;
    private String staffPhoto;
    /**
     * staffPost holds the numeric code and staffPostName a separate display string. Nothing keeps
     * the two consistent, so a caller that changes one must set the other itself.
     */
    private int staffPost;
    private String staffPostName;
    private String staffRealname;
    private String staffUid;

    public String getStaffBirthplace() {
        return staffBirthplace;
    }

    public void setStaffBirthplace(String staffBirthplace) {
        this.staffBirthplace = staffBirthplace;
    }

    public int getStaffGender() {
        return staffGender;
    }

    public void setStaffGender(int staffGender) {
        this.staffGender = staffGender;
    }

    public String getStaffIdcardNo() {
        return staffIdcardNo;
    }

    public void setStaffIdcardNo(String staffIdcardNo) {
        this.staffIdcardNo = staffIdcardNo;
    }

    public String getStaffLiveplace() {
        return staffLiveplace;
    }

    public void setStaffLiveplace(String staffLiveplace) {
        this.staffLiveplace = staffLiveplace;
    }

    public String getStaffMobilePhone() {
        return staffMobilePhone;
    }

    public void setStaffMobilePhone(String staffMobilePhone) {
        this.staffMobilePhone = staffMobilePhone;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getStaffPhoto() {
        return staffPhoto;
    }

    public void setStaffPhoto(String staffPhoto) {
        this.staffPhoto = staffPhoto;
    }

    public int getStaffPost() {
        return staffPost;
    }

    public void setStaffPost(int staffPost) {
        this.staffPost = staffPost;
    }

    public String getStaffPostName() {
        return staffPostName;
    }

    public void setStaffPostName(String staffPostName) {
        this.staffPostName = staffPostName;
    }

    public String getStaffRealname() {
        return staffRealname;
    }

    public void setStaffRealname(String staffRealname) {
        this.staffRealname = staffRealname;
    }

    public String getStaffUid() {
        return staffUid;
    }

    public void setStaffUid(String staffUid) {
        this.staffUid = staffUid;
    }

    /**
     * Leaves every field at its default so callers can fill them through setters.
     */
    public StaffEntity() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, only Strings and ints.
        return 0;
    }

    /**
     * Writes 9 strings and 2 ints in declaration order and ignores flags. The Parcel constructor
     * relies on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.staffBirthplace);
        dest.writeInt(this.staffGender);
        dest.writeString(this.staffIdcardNo);
        dest.writeString(this.staffLiveplace);
        dest.writeString(this.staffMobilePhone);
        dest.writeString(this.staffNo);
        dest.writeString(this.staffPhoto);
        dest.writeInt(this.staffPost);
        dest.writeString(this.staffPostName);
        dest.writeString(this.staffRealname);
        dest.writeString(this.staffUid);
    }

    /**
     * Reads positionally in the same order as writeToParcel. If staffPostName were read before
     * staffPost, an int slot would be consumed as a string and every later field would come back
     * wrong.
     */
    protected StaffEntity(Parcel in) {
        this.staffBirthplace = in.readString();
        this.staffGender = in.readInt();
        this.staffIdcardNo = in.readString();
        this.staffLiveplace = in.readString();
        this.staffMobilePhone = in.readString();
        this.staffNo = in.readString();
        this.staffPhoto = in.readString();
        this.staffPost = in.readInt();
        this.staffPostName = in.readString();
        this.staffRealname = in.readString();
        this.staffUid = in.readString();
    }

    /**
     * Android locates this field by name to recreate StaffEntity from a Parcel, and it delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<StaffEntity> CREATOR = new Parcelable.Creator<StaffEntity>() {
        @Override
        public StaffEntity createFromParcel(Parcel source) {
            return new StaffEntity(source);
        }

        @Override
        public StaffEntity[] newArray(int size) {
            return new StaffEntity[size];
        }
    };
}
