/*
 * Loads native phoneLib and declares its single native string function.
 */
package cn.welraria.login;

public class PhoneActivity {

    static {
        System.loadLibrary("phoneLib");
    }

    public static native String stringFromJNI(String key, String iv, String phoneNumList, int length);
}
