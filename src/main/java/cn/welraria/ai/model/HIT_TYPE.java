/*
 * Gives each hit mode the int code that value() returns: OR 1, ALL 2.
 */
package cn.welraria.ai.model;

public enum HIT_TYPE {
    OR(1),
    ALL(2);

    private int code = 1;

    HIT_TYPE(int code) {
        this.code = code;
    }

    public int value() {
        return this.code;
    }
}
