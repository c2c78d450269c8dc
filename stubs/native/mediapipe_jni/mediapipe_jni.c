/*
 * Stand-in for MediaPipe's native library libmediapipe_jni.so (MediaPipe is not served). The
 * activities load it before they use MediaPipe; the stand-in's MediaPipe classes are plain Java
 * (stubs/java/com/google/mediapipe), so it holds nothing but its load hook.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
