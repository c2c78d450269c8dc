/*
 * Unwraps the phone change result as data.success, which stays false when the reply omits it.
 */
package cn.welraria.login.model;

/**
 * Reply of shanks-authentication-service/user/modMobile.
 */
public class ModMobileResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
