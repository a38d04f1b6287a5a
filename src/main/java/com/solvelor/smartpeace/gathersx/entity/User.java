/*
 * Stores a person's profile and access fields as a plain Java Serializable object. The getters and
 * setters only read and write fields. Unlike StaffEntity, gender and post are Strings here, and it
 * adds place and privilege fields. Because no serialVersionUID is declared, Java derives one from
 * the class structure. Adding, removing or retyping a field therefore changes that value, and data
 * serialized before the change can no longer be deserialized into the new class.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;

/**
 *
 * Description:  管理员实体类
 */

public class User implements Serializable {
    /**
     * placeType is a String, while placeId beside it is an int.
     */
    private String placeType;
    private int placeId;
    /**
     * privilegeType is a plain int with no range check. Any access decision based on it is made by
     * callers.
     */
    private int privilegeType;
    private String staffBirthplace;
    /**
     * Gender is a String here but an int in StaffEntity and RegisterEntity, so copying between
     * those types needs conversion in both directions.
     */
    private String staffGender;
    private String staffIdcardNo;
    private String staffLiveplace;
    private String staffMobilePhone;
    private String staffNo;
    private String staffPhoto;
    private String staffPlaceName;
    /**
     * Post is likewise a String, where the Parcelable profile types use an int code.
     */
    private String staffPost;
    private String staffRealname;
    private String staffUid;
    /**
     * validStatus defaults to 0 until set. As with every field, the object itself enforces nothing
     * about it.
     */
    private int validStatus;

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public int getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(int privilegeType) {
        this.privilegeType = privilegeType;
    }

    public String getStaffBirthplace() {
        return staffBirthplace;
    }

    public void setStaffBirthplace(String staffBirthplace) {
        this.staffBirthplace = staffBirthplace;
    }

    public String getStaffGender() {
        return staffGender;
    }

    public void setStaffGender(String staffGender) {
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

    public String getStaffPlaceName() {
        return staffPlaceName;
    }

    public void setStaffPlaceName(String staffPlaceName) {
        this.staffPlaceName = staffPlaceName;
    }

    public String getStaffPost() {
        return staffPost;
    }

    public void setStaffPost(String staffPost) {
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

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }
}
