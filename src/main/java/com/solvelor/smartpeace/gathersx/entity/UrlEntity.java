/*
 * Holds a configuration payload as a plain object tree, with one UrlEntity wrapping a single
 * SysConfigBean of four strings and a String-to-String map. Unlike the other types, it is not
 * Parcelable, so it cannot be put into a Parcel directly.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.util.Map;

/**
 *
 * Description:  基础变量配置接口请求返回实体类
 */

public class UrlEntity {
    /**
     * null until setSys_config is called, so callers must check it before reaching into the nested
     * values.
     */
    private SysConfigBean sys_config;

    public SysConfigBean getSys_config() {
        return sys_config;
    }

    public void setSys_config(SysConfigBean sys_config) {
        this.sys_config = sys_config;
    }

    /**
     * Being a static nested class, a SysConfigBean can be created on its own, without any outer
     * UrlEntity instance.
     */
    public static class SysConfigBean {

        private String instruction;
        private String qrcode;
        private String img_upload;
        private String api_host;
        /**
         * getImg_host returns this same map object, so changes a caller makes to it are visible
         * through this bean.
         */
        private Map<String, String> img_host;

        public String getInstruction() {
            return instruction;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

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

        public String getApi_host() {
            return api_host;
        }

        public void setApi_host(String api_host) {
            this.api_host = api_host;
        }

        public Map<String, String> getImg_host() {
            return img_host;
        }

        public void setImg_host(Map<String, String> img_host) {
            this.img_host = img_host;
        }
    }
}
