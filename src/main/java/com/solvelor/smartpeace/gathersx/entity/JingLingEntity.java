/*
 * Holds the identity details of one person as strings, read through getters only. Unlike the
 * choice entities, it isn't Serializable, so it can't be passed to ACache.put.
 */
package com.solvelor.smartpeace.gathersx.entity;

/**
 * The person behind a 网证 code (license/queryInfoByQrcode). cardGroup is the nation.
 */
public class JingLingEntity {
    private String cardIdentity;
    private String nickName;
    private String cardGroup;
    /**
     * Sex is kept as whatever string was filled in; no mapping is done here.
     */
    private String sex;
    private String address;

    public String getCardIdentity() {
        return cardIdentity;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCardGroup() {
        return cardGroup;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }
}
