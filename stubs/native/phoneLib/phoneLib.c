/*
 * Stand-in for the native library libphoneLib (the app's request signer), which can't be had.
 *
 * PhoneActivity.stringFromJNI(key, iv, phoneNumList, length) returns a sign computed from its
 * arguments: the 16 lower-case hex digits of the 64-bit FNV-1a hash of the UTF-8 text
 * "key|iv|phoneNumList|length". It does not reproduce the original algorithm.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static unsigned long long fnv(unsigned long long h, const char *s) {
    for (; s && *s; s++) {
        h ^= (unsigned char) *s;
        h *= 1099511628211ULL;
    }
    return h;
}

static unsigned long long fnv_jstring(JNIEnv *env, unsigned long long h, jstring js) {
    if (js == NULL) {
        return h;
    }
    const char *s = (*env)->GetStringUTFChars(env, js, NULL);
    h = fnv(h, s);
    (*env)->ReleaseStringUTFChars(env, js, s);
    return h;
}

JNIEXPORT jstring JNICALL
Java_cn_welraria_login_PhoneActivity_stringFromJNI(JNIEnv *env, jclass cls, jstring key, jstring iv,
                                                   jstring phoneNumList, jint length) {
    char number[16];
    char out[17];
    unsigned long long h = 14695981039346656037ULL;
    h = fnv_jstring(env, h, key);
    h = fnv(h, "|");
    h = fnv_jstring(env, h, iv);
    h = fnv(h, "|");
    h = fnv_jstring(env, h, phoneNumList);
    h = fnv(h, "|");
    snprintf(number, sizeof number, "%d", (int) length);
    h = fnv(h, number);
    snprintf(out, sizeof out, "%016llx", h);
    return (*env)->NewStringUTF(env, out);
}
