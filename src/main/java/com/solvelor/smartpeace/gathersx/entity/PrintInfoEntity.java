/*
 * Holds one record of the fields below as plain getters and setters and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR ties the two together
 * so the framework can rebuild instances and arrays. No method validates, converts or derives any
 * value, so each field holds exactly what was last set or unparceled.
 */
package com.solvelor.smartpeace.gathersx.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Description:  流动人口信息实体类
 */

public class PrintInfoEntity implements Parcelable {

    /**
     * Every String field starts as null and every int field as 0 until a setter or the Parcel
     * constructor assigns it, so readers must be ready for both defaults.
     */
    private String createTime;
    /**
     * Like the other int flags here, any int is accepted, and nothing in this class limits which
     * codes are meaningful.
     */
    private int important;//重点关注
    private int isStaff;//是否录入员
    private int platform;
    private String platformName;
    private String policeAreaCode;
    private String policeAreaName;
    private String printPhoto;
    private String printerAddress;
    private String printerContent;
    /**
     * Gender is kept as an int code here, while User stores its gender as a String, so moving data
     * between the two types needs an explicit conversion.
     */
    private int printerGender;
    private String printerIdcardNo;
    private String printerName;
    private String printerNation;
    private String printerNumber;//来长编号
    private String printerPhone;
    private String printerPlatformId;
    private String printerPlatformName;
    private String registerId;
    private String registerPlaceId;
    private String registerPlaceName;
    private String registerStaffRealname;
    private String registerStaffUid;
    private String sendAddress;
    private String sendInfo;
    private int validStatus;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public int getIsStaff() {
        return isStaff;
    }

    public void setIsStaff(int isStaff) {
        this.isStaff = isStaff;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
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

    public String getPrintPhoto() {
        return printPhoto;
    }

    public void setPrintPhoto(String printPhoto) {
        this.printPhoto = printPhoto;
    }

    public String getPrinterAddress() {
        return printerAddress;
    }

    public void setPrinterAddress(String printerAddress) {
        this.printerAddress = printerAddress;
    }

    public String getPrinterContent() {
        return printerContent;
    }

    public void setPrinterContent(String printerContent) {
        this.printerContent = printerContent;
    }

    public int getPrinterGender() {
        return printerGender;
    }

    public void setPrinterGender(int printerGender) {
        this.printerGender = printerGender;
    }

    public String getPrinterIdcardNo() {
        return printerIdcardNo;
    }

    public void setPrinterIdcardNo(String printerIdcardNo) {
        this.printerIdcardNo = printerIdcardNo;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterNation() {
        return printerNation;
    }

    public void setPrinterNation(String printerNation) {
        this.printerNation = printerNation;
    }

    public String getPrinterNumber() {
        return printerNumber;
    }

    public void setPrinterNumber(String printerNumber) {
        this.printerNumber = printerNumber;
    }

    public String getPrinterPhone() {
        return printerPhone;
    }

    public void setPrinterPhone(String printerPhone) {
        this.printerPhone = printerPhone;
    }

    public String getPrinterPlatformId() {
        return printerPlatformId;
    }

    public void setPrinterPlatformId(String printerPlatformId) {
        this.printerPlatformId = printerPlatformId;
    }

    public String getPrinterPlatformName() {
        return printerPlatformName;
    }

    public void setPrinterPlatformName(String printerPlatformName) {
        this.printerPlatformName = printerPlatformName;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getRegisterPlaceId() {
        return registerPlaceId;
    }

    public void setRegisterPlaceId(String registerPlaceId) {
        this.registerPlaceId = registerPlaceId;
    }

    public String getRegisterPlaceName() {
        return registerPlaceName;
    }

    public void setRegisterPlaceName(String registerPlaceName) {
        this.registerPlaceName = registerPlaceName;
    }

    public String getRegisterStaffRealname() {
        return registerStaffRealname;
    }

    public void setRegisterStaffRealname(String registerStaffRealname) {
        this.registerStaffRealname = registerStaffRealname;
    }

    public String getRegisterStaffUid() {
        return registerStaffUid;
    }

    public void setRegisterStaffUid(String registerStaffUid) {
        this.registerStaffUid = registerStaffUid;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendInfo() {
        return sendInfo;
    }

    public void setSendInfo(String sendInfo) {
        this.sendInfo = sendInfo;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

    /**
     * Leaves all 26 fields at their defaults so callers can fill them through setters. The
     * protected Parcel constructor is the only other way an instance is built here.
     */
    public PrintInfoEntity() {
    }


    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form carries no file descriptors, which holds
        // because every field written is a String or an int.
        return 0;
    }

    /**
     * Writes all 26 fields as 21 strings and 5 ints in declaration order and ignores flags. This
     * order is the whole wire format, because a Parcel stores no field names. Adding, removing or
     * moving a field means making the identical change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeInt(this.important);
        dest.writeInt(this.isStaff);
        dest.writeInt(this.platform);
        dest.writeString(this.platformName);
        dest.writeString(this.policeAreaCode);
        dest.writeString(this.policeAreaName);
        dest.writeString(this.printPhoto);
        dest.writeString(this.printerAddress);
        dest.writeString(this.printerContent);
        // printerGender is the fourth int and sits between printerContent and printerIdcardNo.
        // Moving it here alone would shift every later read by one slot.
        dest.writeInt(this.printerGender);
        dest.writeString(this.printerIdcardNo);
        dest.writeString(this.printerName);
        dest.writeString(this.printerNation);
        dest.writeString(this.printerNumber);
        dest.writeString(this.printerPhone);
        dest.writeString(this.printerPlatformId);
        dest.writeString(this.printerPlatformName);
        dest.writeString(this.registerId);
        dest.writeString(this.registerPlaceId);
        dest.writeString(this.registerPlaceName);
        dest.writeString(this.registerStaffRealname);
        dest.writeString(this.registerStaffUid);
        dest.writeString(this.sendAddress);
        dest.writeString(this.sendInfo);
        dest.writeInt(this.validStatus);
    }

    /**
     * Rebuilds an instance by reading values positionally, in exactly the order writeToParcel
     * wrote them. If isStaff were read before important, the two ints would silently swap. If a
     * readString were placed where an int was written, every later field would come back
     * misaligned. A string written as null is read back as null, so null fields survive the round
     * trip.
     */
    protected PrintInfoEntity(Parcel in) {
        this.createTime = in.readString();
        this.important = in.readInt();
        this.isStaff = in.readInt();
        this.platform = in.readInt();
        this.platformName = in.readString();
        this.policeAreaCode = in.readString();
        this.policeAreaName = in.readString();
        this.printPhoto = in.readString();
        this.printerAddress = in.readString();
        this.printerContent = in.readString();
        this.printerGender = in.readInt();
        this.printerIdcardNo = in.readString();
        this.printerName = in.readString();
        this.printerNation = in.readString();
        this.printerNumber = in.readString();
        this.printerPhone = in.readString();
        this.printerPlatformId = in.readString();
        this.printerPlatformName = in.readString();
        this.registerId = in.readString();
        this.registerPlaceId = in.readString();
        this.registerPlaceName = in.readString();
        this.registerStaffRealname = in.readString();
        this.registerStaffUid = in.readString();
        this.sendAddress = in.readString();
        this.sendInfo = in.readString();
        // validStatus is the last value written and read. Appending a new field after it in both
        // methods keeps the earlier 26 positions unchanged.
        this.validStatus = in.readInt();
    }

    /**
     * Android finds this public static field by name when it must recreate the type from a Parcel.
     * Without it, unparceling fails at runtime.
     */
    public static final Creator<PrintInfoEntity> CREATOR = new Creator<PrintInfoEntity>() {
        @Override
        public PrintInfoEntity createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes exactly the 26 values one
            // instance wrote.
            return new PrintInfoEntity(source);
        }

        @Override
        public PrintInfoEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills when
            // it reads typed arrays.
            return new PrintInfoEntity[size];
        }
    };
}
