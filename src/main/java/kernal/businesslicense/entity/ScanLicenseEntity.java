package kernal.businesslicense.entity;

import java.io.Serializable;

/**
 * What the business licence camera returns to its caller under "license_result".
 */
public class ScanLicenseEntity implements Serializable {

    private String unifiedSocialCreditCode;// 统一社会信用代码
    private String domicile;// 住所

    public String getUnifiedSocialCreditCode() {
        return unifiedSocialCreditCode;
    }

    public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) {
        this.unifiedSocialCreditCode = unifiedSocialCreditCode;
    }

    public String getDomicile() {
        return domicile;
    }
}
