/*
 * Holds the code and message of the reply, which are read only through toString.
 */
package cn.welraria.login.model;

/**
 * Reply of authentication/user/getMobileCode; only logged.
 */
public class GetCodeResult {
    private int code;
    private String message;

    @Override
    public String toString() {
        return "GetCodeResult{code=" + code + ", message='" + message + "'}";
    }
}
