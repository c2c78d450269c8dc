/*
 * Stand-in for the native hit tests of libsportaction.so (cn.welraria.ai.engine.HitEngine), a
 * closed library that can't be had. A body point "hits" a target when it is visible (confidence
 * >= 0.5) and lies inside the target: a rectangle spanned by the given corner points, or a circle
 * of the given radius around the target point (all in the frame's normalised coordinates). The
 * "ByBody" tests take any of the 33 points; the "ByPoints" tests take only the listed point
 * indices and need any of them (hit type 1, OR) or all of them (hit type 2, ALL) to hit.
 */
#include <jni.h>

#define POINTS 33
#define HIT_OR 1
#define HIT_ALL 2

typedef struct { float x, y, c; int ok; } hpoint_t;

static hpoint_t read_point(JNIEnv *env, jobject o) {
    hpoint_t p = {0, 0, 0, 0};
    if (!o) return p;
    jclass pc = (*env)->GetObjectClass(env, o);
    p.x = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, pc, "x", "F"));
    p.y = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, pc, "y", "F"));
    p.c = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, pc, "confidence", "F"));
    p.ok = 1;
    (*env)->DeleteLocalRef(env, pc);
    return p;
}

static int read_body(JNIEnv *env, jobjectArray arr, hpoint_t *body) {
    if (!arr || (*env)->GetArrayLength(env, arr) != POINTS) return 0;
    for (int i = 0; i < POINTS; i++) {
        jobject o = (*env)->GetObjectArrayElement(env, arr, i);
        body[i] = read_point(env, o);
        if (o) (*env)->DeleteLocalRef(env, o);
    }
    return 1;
}

typedef struct { float l, t, r, b; } rect_t;

static int read_rect(JNIEnv *env, jobjectArray arr, rect_t *rc) {
    jsize n = arr ? (*env)->GetArrayLength(env, arr) : 0;
    if (n == 0) return 0;
    for (jsize i = 0; i < n; i++) {
        jobject o = (*env)->GetObjectArrayElement(env, arr, i);
        hpoint_t p = read_point(env, o);
        if (o) (*env)->DeleteLocalRef(env, o);
        if (i == 0 || p.x < rc->l) rc->l = p.x;
        if (i == 0 || p.x > rc->r) rc->r = p.x;
        if (i == 0 || p.y < rc->t) rc->t = p.y;
        if (i == 0 || p.y > rc->b) rc->b = p.y;
    }
    return 1;
}

static int visible(const hpoint_t *p) {
    return p->ok && p->c >= 0.5f;
}

static int in_rect(const hpoint_t *p, const rect_t *rc) {
    return visible(p) && p->x >= rc->l && p->x <= rc->r && p->y >= rc->t && p->y <= rc->b;
}

static int in_circle(const hpoint_t *p, const hpoint_t *c, float radius) {
    float dx = p->x - c->x, dy = p->y - c->y;
    return visible(p) && dx * dx + dy * dy <= radius * radius;
}

/* Applies the hit type to the listed points: which = 0 rectangle, 1 circle. */
static jboolean hit_points(JNIEnv *env, const hpoint_t *body, jintArray idx, jint type,
                           int which, const rect_t *rc, const hpoint_t *c, float radius) {
    jsize n = idx ? (*env)->GetArrayLength(env, idx) : 0;
    if (n == 0) return JNI_FALSE;
    jint ids[POINTS * 4];
    if (n > POINTS * 4) n = POINTS * 4;
    (*env)->GetIntArrayRegion(env, idx, 0, n, ids);
    int hits = 0, listed = 0;
    for (jsize i = 0; i < n; i++) {
        if (ids[i] < 0 || ids[i] >= POINTS) continue;
        listed++;
        if (which == 0 ? in_rect(&body[ids[i]], rc) : in_circle(&body[ids[i]], c, radius)) hits++;
    }
    if (type == HIT_ALL) return listed > 0 && hits == listed ? JNI_TRUE : JNI_FALSE;
    return hits > 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_cn_welraria_ai_engine_HitEngine_hitCircleByBody(JNIEnv *env, jobject self, jobjectArray keypoint,
                                                     jobject targetPoint, jfloat targetRadius) {
    (void) self;
    hpoint_t body[POINTS];
    if (!read_body(env, keypoint, body)) return JNI_FALSE;
    hpoint_t c = read_point(env, targetPoint);
    for (int i = 0; i < POINTS; i++) {
        if (in_circle(&body[i], &c, targetRadius)) return JNI_TRUE;
    }
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_cn_welraria_ai_engine_HitEngine_hitCircleByPoints(JNIEnv *env, jobject self, jobjectArray keypoint,
                                                       jobject targetPoint, jfloat targetRadius,
                                                       jintArray keypointIndex, jint hitType) {
    (void) self;
    hpoint_t body[POINTS];
    if (!read_body(env, keypoint, body)) return JNI_FALSE;
    hpoint_t c = read_point(env, targetPoint);
    return hit_points(env, body, keypointIndex, hitType, 1, NULL, &c, targetRadius);
}

JNIEXPORT jboolean JNICALL
Java_cn_welraria_ai_engine_HitEngine_hitRectByBody(JNIEnv *env, jobject self, jobjectArray keypoint,
                                                   jobjectArray targetRect) {
    (void) self;
    hpoint_t body[POINTS];
    rect_t rc;
    if (!read_body(env, keypoint, body) || !read_rect(env, targetRect, &rc)) return JNI_FALSE;
    for (int i = 0; i < POINTS; i++) {
        if (in_rect(&body[i], &rc)) return JNI_TRUE;
    }
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_cn_welraria_ai_engine_HitEngine_hitRectByPoints(JNIEnv *env, jobject self, jobjectArray keypoint,
                                                     jobjectArray targetRect, jintArray keypointIndex,
                                                     jint hitType) {
    (void) self;
    hpoint_t body[POINTS];
    rect_t rc;
    if (!read_body(env, keypoint, body) || !read_rect(env, targetRect, &rc)) return JNI_FALSE;
    return hit_points(env, body, keypointIndex, hitType, 0, &rc, NULL, 0);
}
