/*
 * Holds process-wide static values: the current user and user list, the preferences file name that
 * the base activity and fragment share, and string keys and network addresses.
 */
package com.solvelor.smartpeace.gathersx.constant;

import com.solvelor.smartpeace.gathersx.entity.User;

import java.util.List;

public class Constant {
    public static User userinfo;
    public static List<User> userList;

    public final static String SP_NAME = "sp_config";

    public static String registerFinish = "register";

    public static String deptChooseFinish = "dept_choose";// 部门选择完成

    public final static String BASE_URL = "http://tunnel.example/expressoutnetapi/";
    public static String GATEWAY;
}
