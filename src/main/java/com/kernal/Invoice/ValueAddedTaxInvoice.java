/*
 * Serializable value object for the fields read from a value-added tax invoice, each a private
 * String behind a getter and setter. Every field starts as null and keeps the text the setter
 * received, so amounts, dates, codes and the QR content are never parsed, validated or
 * cross-checked here. Default serialization ties the stored form to these field names, so renaming
 * or removing a field breaks earlier saved copies.
 */
package com.kernal.Invoice;

import java.io.Serializable;

/***************************************************
 * 增值税发票识别要素数结构体
 *
 */
public class ValueAddedTaxInvoice implements Serializable {

    /**
     * Returns the stored text, or null if the setter was never called.
     */
    public String getFpYSCode() {
        return FpYSCode;
    }

    public void setFpYSCode(String fpYSCode) {
        FpYSCode = fpYSCode;
    }

    /**
     * FpYSSerialNo and FpVerifyNo are separate fields with separate accessors; nothing copies one
     * into the other.
     */
    public String getFpYSSerialNo() {
        return FpYSSerialNo;
    }

    public void setFpYSSerialNo(String fpYSSerialNo) {
        FpYSSerialNo = fpYSSerialNo;
    }

    /**
     * Stored independently of FpSum and FpTotal; no check confirms that the amounts agree.
     */
    public String getFpDXSum() {
        return FpDXSum;
    }

    public void setFpDXSum(String fpDXSum) {
        FpDXSum = fpDXSum;
    }

    /**
     * One string holds both address and phone; the class does not split them.
     */
    public String getFpBuyerAddressAndPhoneNumber() {
        return FpBuyerAddressAndPhoneNumber;
    }

    public void setFpBuyerAddressAndPhoneNumber(String fpBuyerAddressAndPhoneNumber) {
        FpBuyerAddressAndPhoneNumber = fpBuyerAddressAndPhoneNumber;
    }

    public String getFpSellerAddressAndPhoneNumber() {
        return FpSellerAddressAndPhoneNumber;
    }

    public void setFpSellerAddressAndPhoneNumber(String fpSellerAddressAndPhoneNumber) {
        FpSellerAddressAndPhoneNumber = fpSellerAddressAndPhoneNumber;
    }

    /**
     * Only the seller has a bank field in this class; there is no buyer counterpart.
     */
    public String getFpSellerBankNumAndAccount() {
        return FpSellerBankNumAndAccount;
    }

    public void setFpSellerBankNumAndAccount(String fpSellerBankNumAndAccount) {
        FpSellerBankNumAndAccount = fpSellerBankNumAndAccount;
    }

    public String getFpPayee() {
        return FpPayee;
    }

    public void setFpPayee(String fpPayee) {
        FpPayee = fpPayee;
    }

    public String getFpRecheck() {
        return FpRecheck;
    }

    public void setFpRecheck(String fpRecheck) {
        FpRecheck = fpRecheck;
    }

    public String getFpDrawer() {
        return FpDrawer;
    }

    public void setFpDrawer(String fpDrawer) {
        FpDrawer = fpDrawer;
    }

    public String getFpBeiZhu() {
        return FpBeiZhu;
    }

    public void setFpBeiZhu(String fpBeiZhu) {
        FpBeiZhu = fpBeiZhu;
    }

    public String getFpInvoice() {
        return FpInvoice;
    }

    public void setFpInvoice(String fpInvoice) {
        FpInvoice = fpInvoice;
    }

    /**
     * One string for all detail content; any line structure stays inside the text.
     */
    public String getFpDetailContent() {
        return FpDetailContent;
    }

    public void setFpDetailContent(String fpDetailContent) {
        FpDetailContent = fpDetailContent;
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
     * FpCode and FpSerialNo are two fields; setting one does not touch the other.
     */
    public String getFpCode() {
        return FpCode;
    }

    public void setFpCode(String fpCode) {
        FpCode = fpCode;
    }

    public String getFpSerialNo() {
        return FpSerialNo;
    }

    public void setFpSerialNo(String fpSerialNo) {
        FpSerialNo = fpSerialNo;
    }

    /**
     * Date text as given, with no format conversion.
     */
    public String getFpDate() {
        return FpDate;
    }

    public void setFpDate(String fpDate) {
        FpDate = fpDate;
    }

    public String getFpMachineNo() {
        return FpMachineNo;
    }

    public void setFpMachineNo(String fpMachineNo) {
        FpMachineNo = fpMachineNo;
    }

    public String getFpBuyerTaxNo() {
        return FpBuyerTaxNo;
    }

    public void setFpBuyerTaxNo(String fpBuyerTaxNo) {
        FpBuyerTaxNo = fpBuyerTaxNo;
    }

    public String getFpSellerTaxNo() {
        return FpSellerTaxNo;
    }

    public void setFpSellerTaxNo(String fpSellerTaxNo) {
        FpSellerTaxNo = fpSellerTaxNo;
    }

    /**
     * FpSum, FpTax and FpTotal are set separately, so FpSum plus FpTax equals FpTotal only if the
     * caller stored matching values.
     */
    public String getFpSum() {
        return FpSum;
    }

    public void setFpSum(String fpSum) {
        FpSum = fpSum;
    }

    public String getFpTax() {
        return FpTax;
    }

    public void setFpTax(String fpTax) {
        FpTax = fpTax;
    }

    public String getFpTotal() {
        return FpTotal;
    }

    public void setFpTotal(String fpTotal) {
        FpTotal = fpTotal;
    }

    public String getFpVerifyNo() {
        return FpVerifyNo;
    }

    public void setFpVerifyNo(String fpVerifyNo) {
        FpVerifyNo = fpVerifyNo;
    }

    /**
     * Holds the QR content as text; no decoding happens here.
     */
    public String getFpQR() {
        return FpQR;
    }

    public void setFpQR(String fpQR) {
        FpQR = fpQR;
    }

    /**
     * Kept as opaque text and returned unchanged.
     */
    public String getFpCryptograph() {
        return FpCryptograph;
    }

    public void setFpCryptograph(String fpCryptograph) {
        FpCryptograph = fpCryptograph;
    }

    /**
     * 金额大写文本
     */
    private String FpYSCode;
    /**
     * 校验码
     */
    private String FpYSSerialNo;
    /**
     * 金额大写文本
     */
    private String FpDXSum;
    /**
     * 购买方地址、电话
     */
    private String FpBuyerAddressAndPhoneNumber;
    /**
     * 销售方地址、电话
     */
    private String FpSellerAddressAndPhoneNumber;
    /**
     * 销售方开户行及账号 
     */
    private String FpSellerBankNumAndAccount;

    /**
     * 收款人
     */
    private String FpPayee;
    /**
     * 复核人
     */
    private String FpRecheck;
    /**
     * 开票人
     */
    private String FpDrawer;
    /**
     * 备注
     */
    private String FpBeiZhu;
    /**
     * 发票联
     */
    private String FpInvoice;
    /**
     * 详细内容
     */
    private String FpDetailContent;
    /**
     * 销售方
     */
    private String FpSellerName;
    /**
     * 购买方
     */
    private String FpBuyerName;
    /**
     * 发票代码
     */
    private String FpCode;
    /**
     * 发票号码
     */
    private String FpSerialNo;
    /**
     * 开票日期
     */
    private String FpDate;
    /**
     * 机器编号
     */
    private String FpMachineNo;
    /**
     * 购买方纳税识别号
     */
    private String FpBuyerTaxNo;
    /**
     * 销售方纳税识别号 
     */
    private String FpSellerTaxNo;
    /**
     * 合计金额 
     */
    private String FpSum;
    /**
     * 合计税额 
     */
    private String FpTax;
    /**
     * 价税合计 
     */
    private String FpTotal;
    /**
     * 校验码
     */
    private String FpVerifyNo;
    /**
     * 二维码
     */
    private String FpQR;
    /**
     * 密码区
     */
    private String FpCryptograph;
}
