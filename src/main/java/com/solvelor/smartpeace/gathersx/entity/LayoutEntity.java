package com.solvelor.smartpeace.gathersx.entity;

/**
 * A module cell of the home grid (/mobi/homePageModule). menuUrl ends with the module code, menuIcon is
 * a path below api_host.
 */
public class LayoutEntity {
    private String menuName;
    private String menuUrl;
    private String menuIcon;

    public String getMenuName() {
        return menuName;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getMenuIcon() {
        return menuIcon;
    }
}
