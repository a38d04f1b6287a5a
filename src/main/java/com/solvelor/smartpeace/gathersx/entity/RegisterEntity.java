/*
 * Holds one record of creation and update metadata, a place, a police area and personal details,
 * and carries it between Android components as a Parcelable. The getters and setters only store
 * and return values, with no checks. writeToParcel and the protected Parcel constructor must stay
 * in lockstep, because the Parcel is read purely by position. CREATOR is the hook the framework
 * uses to rebuild instances from that stream.
 */
package com.solvelor.smartpeace.gathersx.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Description:  注册人员实体类
 */

public class RegisterEntity implements Parcelable {

    /**
     * Strings default to null and ints to 0. Times such as createTime and updateTime are opaque
     * strings that are never parsed here.
     */
    private String createTime;
    private String createUid;
    private String createUserName;
    /**
     * placeId is an int, while User keeps its placeType as a String beside its own int placeId, so
     * place data differs in shape between the types.
     */
    private int placeId;//注册场所ID
    private String placeName;//注册场所名称
    private String policeAreaCode;
    private String policeAreaName;
    private String staffBirthplace;
    private int staffGender;
    private String staffIdcardNo;
    private String staffLiveplace;
    private String staffMobilePhone;
    private String staffNo;
    private String staffPhoto;
    /**
     * Post is an int code here. StaffEntity pairs the same int with a staffPostName string, and
     * User holds post as a String.
     */
    private int staffPost;
    private String staffRealname;
    private String staffUid;
    /**
     * The three update* fields mirror the create* fields, and this class never fills or changes
     * either set on its own.
     */
    private String updateTime;
    private String updateUid;
    private String updateUserName;
    private int validStatus;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPoliceAreaCode() {
        return policeAreaCode;
    }

    public void setPoliceAreaCode(String policeAreaCode) {
        this.policeAreaCode = policeAreaCode;
    }

    public String getPoliceAreaName() {
        return policeAreaName;
    }

    public void setPoliceAreaName(String policeAreaName) {
        this.policeAreaName = policeAreaName;
    }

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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

    /**
     * Starts with every field at its default for callers that populate through setters.
     */
    public RegisterEntity() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because only Strings and ints are written, with no file descriptors.
        return 0;
    }

    /**
     * Writes 21 values, 17 strings and 4 ints, in declaration order, and ignores flags. The
     * sequence is the format the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.createUid);
        dest.writeString(this.createUserName);
        dest.writeInt(this.placeId);
        dest.writeString(this.placeName);
        dest.writeString(this.policeAreaCode);
        dest.writeString(this.policeAreaName);
        dest.writeString(this.staffBirthplace);
        // staffGender is the second int, after placeId. Reordering these writes without mirroring
        // the reads would misplace every later field.
        dest.writeInt(this.staffGender);
        dest.writeString(this.staffIdcardNo);
        dest.writeString(this.staffLiveplace);
        dest.writeString(this.staffMobilePhone);
        dest.writeString(this.staffNo);
        dest.writeString(this.staffPhoto);
        dest.writeInt(this.staffPost);
        dest.writeString(this.staffRealname);
        dest.writeString(this.staffUid);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUid);
        dest.writeString(this.updateUserName);
        dest.writeInt(this.validStatus);
    }

    /**
     * Reads back the 21 values in the same order writeToParcel wrote them. For example, if the
     * readInt for placeId moved after placeName, a string slot would be read as an int, and every
     * later field would be shifted.
     */
    protected RegisterEntity(Parcel in) {
        this.createTime = in.readString();
        this.createUid = in.readString();
        this.createUserName = in.readString();
        this.placeId = in.readInt();
        this.placeName = in.readString();
        this.policeAreaCode = in.readString();
        this.policeAreaName = in.readString();
        this.staffBirthplace = in.readString();
        this.staffGender = in.readInt();
        this.staffIdcardNo = in.readString();
        this.staffLiveplace = in.readString();
        this.staffMobilePhone = in.readString();
        this.staffNo = in.readString();
        this.staffPhoto = in.readString();
        this.staffPost = in.readInt();
        this.staffRealname = in.readString();
        this.staffUid = in.readString();
        this.updateTime = in.readString();
        this.updateUid = in.readString();
        this.updateUserName = in.readString();
        this.validStatus = in.readInt();
    }

    /**
     * Android looks this field up by name to recreate RegisterEntity from a Parcel.
     * createFromParcel hands the stream straight to the protected constructor.
     */
    public static final Creator<RegisterEntity> CREATOR = new Creator<RegisterEntity>() {
        @Override
        public RegisterEntity createFromParcel(Parcel source) {
            return new RegisterEntity(source);
        }

        @Override
        public RegisterEntity[] newArray(int size) {
            // Supplies an empty, null-filled array of the given size for the framework to fill.
            return new RegisterEntity[size];
        }
    };
}
