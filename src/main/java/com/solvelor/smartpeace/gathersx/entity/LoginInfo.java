/*
 * Serializable holder for login credentials and server settings: username, password, an image
 * upload string, a map of image hosts, the API host, a qrcode string and an instruction string.
 * The constructor sets all seven fields at once, and each setter replaces a single value
 * afterwards. toString shows only username and password and leaves out the hosts, qrcode and
 * instruction.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;
import java.util.Map;

public class LoginInfo implements Serializable {
    private String username;
    private String password;
    private String img_upload;
    /**
     * Stores the same Map reference that was passed in, so the caller's later changes to that map
     * show up here. The map implementation must itself be serializable for this object to
     * serialize.
     */
    private Map<String, String> img_host;
    private String api_host;
    private String qrcode;
    private String instruction;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getImg_upload() {
        return img_upload;
    }

    public void setImg_upload(String img_upload) {
        this.img_upload = img_upload;
    }

    public Map<String, String> getImg_host() {
        return img_host;
    }

    public void setImg_host(Map<String, String> img_host) {
        this.img_host = img_host;
    }

    public String getApi_host() {
        return api_host;
    }

    public void setApi_host(String api_host) {
        this.api_host = api_host;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    /**
     * The name parameter becomes username. No argument is checked, so any of them may be null.
     */
    public LoginInfo(String name, String password, String img_upload, Map<String, String> img_host, String api_host, String qrcode, String instruction) {
        this.username = name;
        this.password = password;
        this.img_upload = img_upload;
        this.img_host = img_host;
        this.api_host = api_host;
        this.qrcode = qrcode;
        this.instruction = instruction;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // Only two of the seven fields appear in this string.
        return "LoginInfo{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
