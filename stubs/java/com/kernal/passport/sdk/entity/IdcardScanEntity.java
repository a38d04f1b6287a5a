package com.kernal.passport.sdk.entity;

import java.io.Serializable;

/**
 * Stand-in for the ID-card OCR SDK's result entity (the SDK is not available): the fields that the
 * app's screens read from the "idcard_result" extra. Unrecognised fields are empty, never null.
 */
public class IdcardScanEntity implements Serializable {

    private String cardNum = "";
    private String name = "";
    private String nation = "";
    private String gender = "";
    private String address = "";

    public String getCardNum() {
        return cardNum;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }
}
