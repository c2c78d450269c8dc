/*
 * Stand-in for OpenCV's native library libopencv_java3.so, which MediaPipe's native library needs
 * and the activities load with it (MediaPipe is not served). Nothing in the app calls OpenCV, so
 * it holds nothing but its load hook.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
