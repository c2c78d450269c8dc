/*
 * Holds page paths for screens opened in an embedded uni-app. Each is relative, starts with pages/
 * and has no leading slash, unlike the routes in AppRoutingUri.
 */
package cn.welraria.common.modelUtil;

public class UniAppUrl {
    /**
     * 体测信息查询路由
     */
    public static final String testReportSearch = "pages/physicalTest/pages/studentInfoSearch";
    /**
     * 体测信息绑定路由
     */
    public static final String testReportBind = "pages/physicalTest/index";
    /**
     * 班级管理
     */
    public static final String classManagement = "pages/classManagement/index";
}
