/*
 * Declares two no-argument callbacks, one for success and one for failure.
 */
package cn.welraria.common.result.share;

public interface WxAPIonLinstener {
    /**
     * 成功
     */
    void setOnSuccess();

    /**
     * 失败
     */
    void setOnFailed();
}
