/*
 * Holds an enterprise record as plain getter and setter fields: organisation codes and names,
 * legal person and manager contact details, address, id, coordinates, police area and one photo
 * reference. It is Serializable, so it can be passed as a whole object, for example as an Intent
 * extra. No serialVersionUID is declared, so the runtime derives one from the class's shape.
 * Adding or changing fields can then make objects serialized earlier fail to deserialize.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;

public class EnterpriseEntity implements Serializable {

    /**
     * String fields stay null until they are set; no setter checks or trims its input.
     */
    private String fenjuCode;
    private String fenjuName;
    private String departmentLegalPerson;
    private String departmentLegalPersonIdcardNo;
    private String departmentLegalPersonPhone;
    private String departmentOffcialCode;
    private String departmentRegistName;
    private String enterpriseAddress;
    /**
     * Defaults to 0 when unset, which cannot be told apart from a real id of 0.
     */
    private int enterpriseId;
    private String enterpriseName;
    /**
     * Coordinates default to 0.0 each, so a missing location reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String manageLeader;
    private String manageLeaderIdcardNo;
    private String manageLeaderMobilePhone;
    private String policeAreaCode;
    private String policeAreaName;
    /**
     * A single photo reference for the record, unlike CompanyInfoEntity, which has separate door,
     * licence and layout photos.
     */
    private String departmentPhoto;

    public String getDepartmentPhoto() {
        return departmentPhoto;
    }

    public void setDepartmentPhoto(String departmentPhoto) {
        this.departmentPhoto = departmentPhoto;
    }

    public String getFenjuCode() {
        return fenjuCode;
    }

    public void setFenjuCode(String fenjuCode) {
        this.fenjuCode = fenjuCode;
    }

    public String getFenjuName() {
        return fenjuName;
    }

    public void setFenjuName(String fenjuName) {
        this.fenjuName = fenjuName;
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

    public String getDepartmentRegistName() {
        return departmentRegistName;
    }

    public void setDepartmentRegistName(String departmentRegistName) {
        this.departmentRegistName = departmentRegistName;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    /**
     * Returns the primitive id, so callers never receive null.
     */
    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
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



}
