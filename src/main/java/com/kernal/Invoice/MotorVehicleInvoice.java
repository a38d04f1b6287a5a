/*
 * Serializable value object for the fields read from a motor vehicle sales invoice, each kept as a
 * private String behind a getter and setter pair. No field has an initializer, so every getter
 * returns null until its setter has been called. Amounts, rates and dates stay as text and are
 * never parsed or checked here. The class uses default serialization without a declared
 * serialVersionUID, so renaming, adding or removing a field changes the serialized form, and
 * copies stored before the change fail to deserialize.
 */
package com.kernal.Invoice;

import java.io.Serializable;

/***************************************************
 * 机动车发票识别要素数结构体
 *
 */
public class MotorVehicleInvoice implements Serializable {

    /**
     * Returns the stored reference as set, or null if nothing was set.
     */
    public String getFpCarType() {
        return FpCarType;
    }

    /**
     * Stores the value as given; null and empty strings are accepted and nothing is trimmed.
     */
    public void setFpCarType(String fpCarType) {
        FpCarType = fpCarType;
    }

    public String getFpBrandModel() {
        return FpBrandModel;
    }

    public void setFpBrandModel(String fpBrandModel) {
        FpBrandModel = fpBrandModel;
    }

    public String getFpOriginPlace() {
        return FpOriginPlace;
    }

    public void setFpOriginPlace(String fpOriginPlace) {
        FpOriginPlace = fpOriginPlace;
    }

    public String getFpCertificateNumber() {
        return FpCertificateNumber;
    }

    public void setFpCertificateNumber(String fpCertificateNumber) {
        FpCertificateNumber = fpCertificateNumber;
    }

    public String getFpImportCertificate() {
        return FpImportCertificate;
    }

    public void setFpImportCertificate(String fpImportCertificate) {
        FpImportCertificate = fpImportCertificate;
    }

    public String getFpCiSingleNumber() {
        return FpCiSingleNumber;
    }

    public void setFpCiSingleNumber(String fpCiSingleNumber) {
        FpCiSingleNumber = fpCiSingleNumber;
    }

    /**
     * Kept as text so letters and leading zeros survive unchanged.
     */
    public String getFpEngineNumber() {
        return FpEngineNumber;
    }

    public void setFpEngineNumber(String fpEngineNumber) {
        FpEngineNumber = fpEngineNumber;
    }

    public String getFpPhoneNum() {
        return FpPhoneNum;
    }

    public void setFpPhoneNum(String fpPhoneNum) {
        FpPhoneNum = fpPhoneNum;
    }

    public String getFpAccountNum() {
        return FpAccountNum;
    }

    public void setFpAccountNum(String fpAccountNum) {
        FpAccountNum = fpAccountNum;
    }

    public String getFpAddress() {
        return FpAddress;
    }

    /**
     * The address is one free-text string; the class does not split it into parts.
     */
    public void setFpAddress(String fpAddress) {
        FpAddress = fpAddress;
    }

    public String getFpOpeningBank() {
        return FpOpeningBank;
    }

    public void setFpOpeningBank(String fpOpeningBank) {
        FpOpeningBank = fpOpeningBank;
    }

    public String getFpCTAuthorities() {
        return FpCTAuthorities;
    }

    public void setFpCTAuthorities(String fpCTAuthorities) {
        FpCTAuthorities = fpCTAuthorities;
    }

    public String getFpLimitPeoples() {
        return FpLimitPeoples;
    }

    public void setFpLimitPeoples(String fpLimitPeoples) {
        FpLimitPeoples = fpLimitPeoples;
    }

    public String getFpTicketHolder() {
        return FpTicketHolder;
    }

    public void setFpTicketHolder(String fpTicketHolder) {
        FpTicketHolder = fpTicketHolder;
    }

    /**
     * Returns the text exactly as set; parse it at the call site before doing arithmetic with it.
     */
    public String getFpNoTaxamount() {
        return FpNoTaxamount;
    }

    public void setFpNoTaxamount(String fpNoTaxamount) {
        FpNoTaxamount = fpNoTaxamount;
    }

    public String getFpLowerCaseSum() {
        return FpLowerCaseSum;
    }

    public void setFpLowerCaseSum(String fpLowerCaseSum) {
        FpLowerCaseSum = fpLowerCaseSum;
    }

    public String getFpSellerName() {
        return FpSellerName;
    }

    public void setFpSellerName(String fpSellerName) {
        FpSellerName = fpSellerName;
    }

    public String getFpBuyerName() {
        return FpBuyerName;
    }

    public void setFpBuyerName(String fpBuyerName) {
        FpBuyerName = fpBuyerName;
    }

    /**
     * Held as text, so any letters in the number are kept as given.
     */
    public String getFpBuyerIdcardNumber() {
        return FpBuyerIdcardNumber;
    }

    public void setFpBuyerIdcardNumber(String fpBuyerIdcardNumber) {
        FpBuyerIdcardNumber = fpBuyerIdcardNumber;
    }

    /**
     * taxCode, FpCode and taxAuthoritiesCode are separate fields with their own accessors, and
     * setting one leaves the others unchanged.
     */
    public String getTaxCode() {
        return taxCode;
    }

    /**
     * Needs "this." because the parameter has the field's name; setters for the capitalized fields
     * differ by case and need no prefix.
     */
    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    /**
     * FpCode and FpNum are independent, so read the accessor that matches the field the caller
     * filled.
     */
    public String getFpCode() {
        return FpCode;
    }

    public void setFpCode(String fpCode) {
        FpCode = fpCode;
    }

    public String getFpNum() {
        return FpNum;
    }

    public void setFpNum(String fpNum) {
        FpNum = fpNum;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    /**
     * Returned in whatever format the setter received; no date parsing happens here.
     */
    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getFpSellerTaxNo() {
        return FpSellerTaxNo;
    }

    public void setFpSellerTaxNo(String fpSellerTaxNo) {
        FpSellerTaxNo = fpSellerTaxNo;
    }

    /**
     * Independent of taxCode even though both are strings of the same kind; nothing copies one
     * into the other.
     */
    public String getTaxAuthoritiesCode() {
        return taxAuthoritiesCode;
    }

    public void setTaxAuthoritiesCode(String taxAuthoritiesCode) {
        this.taxAuthoritiesCode = taxAuthoritiesCode;
    }

    public String getFpBuyerTaxNo() {
        return FpBuyerTaxNo;
    }

    public void setFpBuyerTaxNo(String fpBuyerTaxNo) {
        FpBuyerTaxNo = fpBuyerTaxNo;
    }

    /**
     * No percent conversion or numeric check is applied; the text is returned as set.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Letters and digits are kept as given, with no length or format check.
     */
    public String getVinNumber() {
        return vinNumber;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }

    /**
     * Nothing here keeps totalPriceTax, FpTax and FpNoTaxamount consistent with each other; each
     * holds only what its setter stored.
     */
    public String getTotalPriceTax() {
        return totalPriceTax;
    }

    public void setTotalPriceTax(String totalPriceTax) {
        this.totalPriceTax = totalPriceTax;
    }

    /**
     * Independent of the tax fields of the other invoice classes, which keep their own copies.
     */
    public String getFpTax() {
        return FpTax;
    }

    public void setFpTax(String fpTax) {
        FpTax = fpTax;
    }

    /**
     * 车辆类型
     */
    private String FpCarType;
    /**
     * 厂牌车型
     */
    private String FpBrandModel;
    /**
     * 产地
     */
    private String FpOriginPlace;
    /**
     * 合格证
     */
    private String FpCertificateNumber;
    /**
     * 进口证明书
     */
    private String FpImportCertificate;
    /**
     * 商检单号
     */
    private String FpCiSingleNumber;
    /**
     * 发动机号码
     */
    private String FpEngineNumber;
    /**
     * 电话
     */
    private String FpPhoneNum;
    /**
     * 账号
     */
    private String FpAccountNum;
    /**
     * 地址
     */
    private String FpAddress;
    /**
     * 开户行
     */
    private String FpOpeningBank;
    /**
     * 完税凭证号码
     */
    private String FpCTAuthorities;
    /**
     * 限乘人数
     */
    private String FpLimitPeoples;
    /**
     * 持证人
     */
    private String FpTicketHolder;
    /**
     * 不含税价
     */
    private String FpNoTaxamount;
    /**
     * 金额小写
     */
    private String FpLowerCaseSum;
    /**
     * 销售方名称
     */
    private String FpSellerName;
    /**
     * 购买方名称
     */
    private String FpBuyerName;
    /**
     * 购买方身份证号
     */
    private String FpBuyerIdcardNumber;
    /**
     * 发票代码
     */
    private String taxCode;
    /**
     * 发票号码
     */
    private String FpCode;
    /**
     * 发票号码
     */
    private String FpNum;
    /**
     * 税控码
     */
    private String machineCode;
    /**
     * 开票日期
     */
    private String invoiceDate;
    /**
     * 销方纳税人识别号码
     */
    private String FpSellerTaxNo;
    /**
     * 发票代码
     */
    private String taxAuthoritiesCode;
    /**
     * 购方纳税号码
     */
    private String FpBuyerTaxNo;
    /**
     * 税率
     */
    private String taxRate;
    /**
     * 车辆识别代号/车架号
     */
    private String vinNumber;
    /**
     * 合计
     */
    private String totalPriceTax;
    /**
     * 合计右
     */
    private String FpTax;
}
