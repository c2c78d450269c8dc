/*
 * Holds the login reply. The tokens and user id live in DataBean, and toString prints the code,
 * message and that bean's short form.
 */
package cn.welraria.login.model;

/**
 * Reply of authentication/user/login: the tokens and id of the user, and whether the user has
 * already set a password.
 */
public class LoginByCodeResult {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LoginByCodeResult{code=" + code + ", message='" + message + "', data=" + data + "}";
    }

    public static class DataBean {
        private String token;
        private String refreshToken;
        private String id;
        private boolean initPassword;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getId() {
            return id;
        }

        public boolean isInitPassword() {
            return initPassword;
        }

        @Override
        public String toString() {
            // Prints only the id and initPassword and leaves both tokens out of the text.
            return "{id='" + id + "', initPassword=" + initPassword + "}";
        }
    }
}
