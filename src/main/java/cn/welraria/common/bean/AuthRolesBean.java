/*
 * Holds two fields with no logic. setAuthRoles keeps the list reference it is given, so later
 * changes to that list show through getAuthRoles.
 */
package cn.welraria.common.bean;

import java.util.List;

/**
 * The signed-in user's id and roles (shanks-authorization-service/getAuthInfo).
 */
public class AuthRolesBean {

    private List<String> authRoles;
    private String userId;

    public List<String> getAuthRoles() {
        return authRoles;
    }

    public void setAuthRoles(List<String> authRoles) {
        this.authRoles = authRoles;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
