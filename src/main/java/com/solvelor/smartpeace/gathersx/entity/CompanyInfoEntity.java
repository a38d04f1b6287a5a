/*
 * Holds a company or venue record as plain getter and setter fields: identifiers, legal person and
 * manager contact details, address, police area, a validity status, coordinates and photo
 * references. It implements Parcelable so it can be passed between Android components.
 * writeToParcel writes every field in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that sequence. Any field added, removed or reordered
 * must change in both places together, or values will move into the wrong fields after
 * unparcelling.
 */
package com.solvelor.smartpeace.gathersx.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInfoEntity implements Parcelable {

    /**
     * Every String field stays null until it is set. writeString and readString carry a null
     * across the parcel as null.
     */
    private String placeId;
    private String departmentLegalPerson;
    private String departmentLegalPersonIdcardNo;
    private String departmentLegalPersonPhone;
    private String departmentOffcialCode;
    private String manageLeader;
    private String manageLeaderIdcardNo;
    private String manageLeaderMobilePhone;
    private String photo;
    private String placeAddress;
    private String placeName;
    private String departmentRegistName;
    private String policeAreaCode;
    private String policeAreaName;
    /**
     * Defaults to 0 when never set. The meaning of each status value is not defined in this class.
     */
    private int validStatus;
    /**
     * Latitude and longitude default to 0.0 and are written as primitive doubles, so an unset
     * location reads back as 0.0, 0.0 and cannot be told apart from a real one.
     */
    private double latitude;
    private double longitude;
    /**
     * The three photo fields come after the coordinates in both the write order and the read
     * order.
     */
    private String doorPhoto;
    private String businessLicensePhoto;
    private String layoutPhoto;

    /**
     * No accessor checks or changes its value; whatever is set, null included, is returned and
     * parcelled as it is.
     */
    public String getDoorPhoto() {
        return doorPhoto;
    }

    public void setDoorPhoto(String doorPhoto) {
        this.doorPhoto = doorPhoto;
    }

    public String getBusinessLicensePhoto() {
        return businessLicensePhoto;
    }

    public void setBusinessLicensePhoto(String businessLicensePhoto) {
        this.businessLicensePhoto = businessLicensePhoto;
    }

    public String getLayoutPhoto() {
        return layoutPhoto;
    }

    public void setLayoutPhoto(String layoutPhoto) {
        this.layoutPhoto = layoutPhoto;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getDepartmentLegalPerson() {
        return departmentLegalPerson;
    }

    public void setDepartmentLegalPerson(String departmentLegalPerson) {
        this.departmentLegalPerson = departmentLegalPerson;
    }

    public String getDepartmentLegalPersonIdcardNo() {
        return departmentLegalPersonIdcardNo;
    }

    public void setDepartmentLegalPersonIdcardNo(String departmentLegalPersonIdcardNo) {
        this.departmentLegalPersonIdcardNo = departmentLegalPersonIdcardNo;
    }

    public String getDepartmentLegalPersonPhone() {
        return departmentLegalPersonPhone;
    }

    public void setDepartmentLegalPersonPhone(String departmentLegalPersonPhone) {
        this.departmentLegalPersonPhone = departmentLegalPersonPhone;
    }

    public String getDepartmentOffcialCode() {
        return departmentOffcialCode;
    }

    public void setDepartmentOffcialCode(String departmentOffcialCode) {
        this.departmentOffcialCode = departmentOffcialCode;
    }

    public String getManageLeader() {
        return manageLeader;
    }

    public void setManageLeader(String manageLeader) {
        this.manageLeader = manageLeader;
    }

    public String getManageLeaderIdcardNo() {
        return manageLeaderIdcardNo;
    }

    public void setManageLeaderIdcardNo(String manageLeaderIdcardNo) {
        this.manageLeaderIdcardNo = manageLeaderIdcardNo;
    }

    public String getManageLeaderMobilePhone() {
        return manageLeaderMobilePhone;
    }

    public void setManageLeaderMobilePhone(String manageLeaderMobilePhone) {
        this.manageLeaderMobilePhone = manageLeaderMobilePhone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getDepartmentRegistName() {
        return departmentRegistName;
    }

    public void setDepartmentRegistName(String departmentRegistName) {
        this.departmentRegistName = departmentRegistName;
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

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is fourteen strings, then the validStatus int, then the two doubles, then
        // the three photo strings. The constructor below must read the same sequence.
        dest.writeString(this.placeId);
        dest.writeString(this.departmentLegalPerson);
        dest.writeString(this.departmentLegalPersonIdcardNo);
        dest.writeString(this.departmentLegalPersonPhone);
        dest.writeString(this.departmentOffcialCode);
        dest.writeString(this.manageLeader);
        dest.writeString(this.manageLeaderIdcardNo);
        dest.writeString(this.manageLeaderMobilePhone);
        dest.writeString(this.photo);
        dest.writeString(this.placeAddress);
        dest.writeString(this.placeName);
        dest.writeString(this.departmentRegistName);
        dest.writeString(this.policeAreaCode);
        dest.writeString(this.policeAreaName);
        // Primitive values are written without a null marker, so turning one of these into a boxed
        // or string type means changing its write and read calls together.
        dest.writeInt(this.validStatus);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // These strings come after the doubles; reading them any earlier would misalign every
        // field that follows.
        dest.writeString(this.doorPhoto);
        dest.writeString(this.businessLicensePhoto);
        dest.writeString(this.layoutPhoto);
    }

    /**
     * Builds an empty record whose fields are then filled through the setters.
     */
    public CompanyInfoEntity() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them, and only through CREATOR. A
     * parcel with a different layout is not detected, and the values land in the wrong fields.
     */
    protected CompanyInfoEntity(Parcel in) {
        this.placeId = in.readString();
        this.departmentLegalPerson = in.readString();
        this.departmentLegalPersonIdcardNo = in.readString();
        this.departmentLegalPersonPhone = in.readString();
        this.departmentOffcialCode = in.readString();
        this.manageLeader = in.readString();
        this.manageLeaderIdcardNo = in.readString();
        this.manageLeaderMobilePhone = in.readString();
        this.photo = in.readString();
        this.placeAddress = in.readString();
        this.placeName = in.readString();
        this.departmentRegistName = in.readString();
        this.policeAreaCode = in.readString();
        this.policeAreaName = in.readString();
        this.validStatus = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.doorPhoto = in.readString();
        this.businessLicensePhoto = in.readString();
        this.layoutPhoto = in.readString();
    }

    /**
     * Android finds this static field by name when it recreates the object from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<CompanyInfoEntity> CREATOR = new Creator<CompanyInfoEntity>() {
        @Override
        public CompanyInfoEntity createFromParcel(Parcel source) {
            return new CompanyInfoEntity(source);
        }

        @Override
        public CompanyInfoEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new CompanyInfoEntity[size];
        }
    };
}
