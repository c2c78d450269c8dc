/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served) and the QQ app it talks to: a share
 * handed to it is kept as the last share (target, parameters) and reported complete, as the QQ app
 * would after the user sends it.
 */
package com.tencent.tauth;

/** The outcome of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
