/*
 * Carries every detail of one place as plain strings, ints and doubles, with getters only. Because
 * the fields are private and have no setters, they are filled only by reflection or
 * deserialisation, and after that they are read as-is. Every field is a String or a primitive, so
 * the whole object can be written by Java serialisation.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;

/**
 * A place as /mobi/placeDetail answers it; passed on to the edit screen as a Serializable.
 */
public class CompanyInformationEntity implements Serializable {
    /**
     * This is the type's code; placeTypeName holds its display text. The city, district and
     * police-area pairs below follow the same code/name split.
     */
    private String placeType;
    private String placeTypeName;
    private String placeName;
    private String placeAddress;
    /**
     * Keep the field names exactly as spelled here, because reflective filling matches them by
     * name.
     */
    private String departmentOffcialCode;
    private String departmentRegistName;
    private String departmentLegalPerson;
    private String departmentLegalPersonIdcardNo;
    private String departmentLegalPersonPhone;
    private String manageLeader;
    private String manageLeaderIdcardNo;
    private String manageLeaderMobilePhone;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String policeAreaCode;
    private String policeAreaName;
    /**
     * The three photos are kept as strings, not as image data.
     */
    private String doorPhoto;
    private String businessLicensePhoto;
    private String layoutPhoto;
    /**
     * Held as an int rather than a boolean, as is videoMonitoring. Compare against exact values
     * instead of treating them as flags.
     */
    private int wifiDevice;
    private int videoMonitoring;
    /**
     * Primitive doubles read 0.0 when never filled, so a missing position looks like the point
     * 0.0/0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public String getPlaceType() {
        return placeType;
    }

    public String getPlaceTypeName() {
        return placeTypeName;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public String getDepartmentOffcialCode() {
        return departmentOffcialCode;
    }

    public String getDepartmentRegistName() {
        return departmentRegistName;
    }

    public String getDepartmentLegalPerson() {
        return departmentLegalPerson;
    }

    public String getDepartmentLegalPersonIdcardNo() {
        return departmentLegalPersonIdcardNo;
    }

    public String getDepartmentLegalPersonPhone() {
        return departmentLegalPersonPhone;
    }

    public String getManageLeader() {
        return manageLeader;
    }

    public String getManageLeaderIdcardNo() {
        return manageLeaderIdcardNo;
    }

    public String getManageLeaderMobilePhone() {
        return manageLeaderMobilePhone;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getPoliceAreaCode() {
        return policeAreaCode;
    }

    public String getPoliceAreaName() {
        return policeAreaName;
    }

    public String getDoorPhoto() {
        return doorPhoto;
    }

    public String getBusinessLicensePhoto() {
        return businessLicensePhoto;
    }

    public String getLayoutPhoto() {
        return layoutPhoto;
    }

    public int getWifiDevice() {
        return wifiDevice;
    }

    public int getVideoMonitoring() {
        return videoMonitoring;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
