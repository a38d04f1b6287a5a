/*
 * Holds the text read from one business licence, one String per element, including dates and
 * capital; each BusinessLicenseMessage carries one instance in its bl field. Every field is
 * private and the class offers only setters, so nothing here reads the values back.
 */
package com.kernal.businesslicense;

import java.io.Serializable;

/***************************************************
 * 营业执照识别要素结构体
 *
 */
public class BusinessLicense implements Serializable {

    private String UnifiedSocialCreditCode;// 统一社会信用代码
    private String Name;// 名称
    private String Type;// 类型
    private String Domicile;// 住所
    private String LegalRepresentative;// 法定代表人
    /**
     * Stored as recognised text like every other field; no number or date parsing happens here.
     */
    private String RegisteredCapital;// 注册资本
    private String DateOfEstablishment;// 成立日期
    private String OperatingPeriod;// 营业期限
    private String OperatingScope;// 经营范围
    private String RegistrationAuthority;// 登记机关
    private String RegistrationDate;// 登记日期
    private String QR;// 二维码
    /**
     * Whatever string the recogniser supplies is kept as is; no check limits it to particular
     * values.
     */
    private String Copy;// 正本或副本

    public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) {
        UnifiedSocialCreditCode = unifiedSocialCreditCode;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setDomicile(String domicile) {
        Domicile = domicile;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        LegalRepresentative = legalRepresentative;
    }

    public void setRegisteredCapital(String registeredCapital) {
        RegisteredCapital = registeredCapital;
    }

    public void setDateOfEstablishment(String dateOfEstablishment) {
        DateOfEstablishment = dateOfEstablishment;
    }

    public void setOperatingPeriod(String operatingPeriod) {
        OperatingPeriod = operatingPeriod;
    }

    public void setOperatingScope(String operatingScope) {
        OperatingScope = operatingScope;
    }

    public void setRegistrationAuthority(String registrationAuthority) {
        RegistrationAuthority = registrationAuthority;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the line would
     * only assign the parameter to itself and the field would stay null.
     */
    public void setQR(String QR) {
        this.QR = QR;
    }

    /**
     * The other setters can assign without this. because their parameter names start in lower case
     * and the fields in upper case.
     */
    public void setCopy(String copy) {
        Copy = copy;
    }
}
