/*
 * Holds a staff post as an integer code together with its display name; both are set through
 * setters, and staffPost is 0 until set.
 */
package com.solvelor.smartpeace.gathersx.entity;

public class JobEntity {

    private int staffPost;
    private String staffPostName;

    public int getStaffPost() {
        return staffPost;
    }

    public void setStaffPost(int staffPost) {
        this.staffPost = staffPost;
    }

    public String getStaffPostName() {
        return staffPostName;
    }

    public void setStaffPostName(String staffPostName) {
        this.staffPostName = staffPostName;
    }

}
