/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served) and the QQ app it talks to: a share
 * handed to it is kept as the last share (target, parameters) and reported complete, as the QQ app
 * would after the user sends it.
 */
package com.tencent.tauth;

/** Why a QQ request failed. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
