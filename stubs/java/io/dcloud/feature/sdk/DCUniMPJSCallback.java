/*
 * Stand-in for the mini-program host SDK (io.dcloud.feature.sdk): the answer channel back to the
 * mini-program that sent an event.
 */
package io.dcloud.feature.sdk;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
