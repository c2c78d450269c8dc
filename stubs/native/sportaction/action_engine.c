/*
 * Stand-in for the native action engine of libsportaction.so (cn.welraria.ai.engine.ActionEngine),
 * a closed library that can't be had. It works out from the 33 pose landmarks it is given what
 * the app reads back:
 *  - a body in frame: every landmark inside the frame (x and y in 0..1) with confidence >= 0.5;
 *    otherwise hint = 1 (the body should be repositioned) and status = 0;
 *  - the start pose: the file handed to init (start_pose_sample.csv; one line of 33 landmarks,
 *    4 numbers each: x, y, z, confidence) gives the standing pose. Its measure is how high the
 *    hips sit between the ankles and the nose: r = (ankleY - hipY) / (ankleY - noseY). A body in
 *    frame whose r is within 10% of the sample's starts the action: status = 1 from then on while
 *    the body stays in frame;
 *  - a repetition on each down-and-up: depth = 1 - r / r_start; going below depth 0.20 is "down",
 *    coming back above depth 0.08 is "up" and counts one repetition;
 *  - its grade and score from the deepest point reached: depth >= 0.40 perfect (3), >= 0.30 good
 *    (2), else done (1); score = 60 + 40 * min(1, depth / 0.5); avgScore is the mean over the
 *    repetitions.
 * setPause stops counting (isPaused = 1) until reProcess, which also asks for the start pose
 * again; counts are kept until the next init. The configuration text and the side flag are not
 * needed by this stand-in.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define POINTS 33
#define MAX_REPS 1024
#define DOWN_AT 0.20
#define UP_AT 0.08

typedef struct { float x, y, z, c; } point_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int ready = 0;        /* init read the start pose */
static double start_ratio = 0;
static int paused = 0;
static int started = 0;
static int down = 0;
static double max_depth = 0;
static int count = 0;
static int grades[MAX_REPS];
static double scores[MAX_REPS];

/* How high the hips sit between ankles and nose; 0 when the body has no height. */
static double hip_ratio(const point_t *p) {
    double ankle = (p[27].y + p[28].y) / 2.0;
    double hip = (p[23].y + p[24].y) / 2.0;
    double span = ankle - p[0].y;
    return span > 0 ? (ankle - hip) / span : 0;
}

static int in_frame(const point_t *p) {
    for (int i = 0; i < POINTS; i++) {
        if (p[i].x < 0 || p[i].x > 1 || p[i].y < 0 || p[i].y > 1 || p[i].c < 0.5f) return 0;
    }
    return 1;
}

static int read_start_pose(const char *path, point_t *p) {
    FILE *f = fopen(path, "r");
    if (!f) return 0;
    char line[8192];
    int ok = 0;
    while (!ok && fgets(line, sizeof line, f)) {
        char *s = line;
        while (*s == ' ' || *s == '\t') s++;
        if (*s == '#' || *s == '\n' || *s == '\r' || *s == 0) continue;
        int n = 0;
        char *end;
        while (n < POINTS * 4) {
            double v = strtod(s, &end);
            if (end == s) break;
            ((float *) p)[n++] = (float) v;
            s = end;
            while (*s == ',' || *s == ' ' || *s == '\t') s++;
        }
        ok = n == POINTS * 4;
        if (!ok) break;
    }
    fclose(f);
    return ok;
}

static void reset_counts(void) {
    paused = 0;
    started = 0;
    down = 0;
    max_depth = 0;
    count = 0;
}

JNIEXPORT jobject JNICALL
Java_cn_welraria_ai_engine_ActionEngine_init(JNIEnv *env, jobject self, jstring modelPath, jstring cfg) {
    (void) self;
    (void) modelPath;
    point_t sample[POINTS];
    const char *path = cfg ? (*env)->GetStringUTFChars(env, cfg, NULL) : NULL;
    int ok = path && read_start_pose(path, sample);
    if (path) (*env)->ReleaseStringUTFChars(env, cfg, path);
    pthread_mutex_lock(&lock);
    reset_counts();
    start_ratio = ok ? hip_ratio(sample) : 0;
    ready = start_ratio > 0;
    pthread_mutex_unlock(&lock);
    if (!ready) return NULL;
    jclass cls = (*env)->FindClass(env, "cn/welraria/ai/model/SportAction");
    if (!cls) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "()V");
    return ctor ? (*env)->NewObject(env, cls, ctor) : NULL;
}

JNIEXPORT jobject JNICALL
Java_cn_welraria_ai_engine_ActionEngine_process(JNIEnv *env, jobject self, jobjectArray keypoint, jboolean isLeft) {
    (void) self;
    (void) isLeft;
    if (!keypoint || (*env)->GetArrayLength(env, keypoint) != POINTS) return NULL;
    point_t p[POINTS];
    jclass pc = (*env)->FindClass(env, "cn/welraria/ai/model/PosePoint");
    if (!pc) return NULL;
    jfieldID fx = (*env)->GetFieldID(env, pc, "x", "F");
    jfieldID fy = (*env)->GetFieldID(env, pc, "y", "F");
    jfieldID fz = (*env)->GetFieldID(env, pc, "z", "F");
    jfieldID fc = (*env)->GetFieldID(env, pc, "confidence", "F");
    for (int i = 0; i < POINTS; i++) {
        jobject o = (*env)->GetObjectArrayElement(env, keypoint, i);
        if (!o) return NULL;
        p[i].x = (*env)->GetFloatField(env, o, fx);
        p[i].y = (*env)->GetFloatField(env, o, fy);
        p[i].z = (*env)->GetFloatField(env, o, fz);
        p[i].c = (*env)->GetFloatField(env, o, fc);
        (*env)->DeleteLocalRef(env, o);
    }

    int status, hint, n, grade, is_paused;
    double score = 0, avg = 0;
    int gcopy[MAX_REPS];
    pthread_mutex_lock(&lock);
    if (!ready) {
        pthread_mutex_unlock(&lock);
        return NULL;
    }
    int framed = in_frame(p);
    hint = framed ? 0 : 1;
    double r = hip_ratio(p);
    if (framed && !paused && !started && fabs(r - start_ratio) <= 0.1 * start_ratio) started = 1;
    if (framed && !paused && started) {
        double depth = 1 - r / start_ratio;
        if (!down) {
            if (depth >= DOWN_AT) {
                down = 1;
                max_depth = depth;
            }
        } else {
            if (depth > max_depth) max_depth = depth;
            if (depth <= UP_AT && count < MAX_REPS) {
                grades[count] = max_depth >= 0.40 ? 3 : max_depth >= 0.30 ? 2 : 1;
                scores[count] = 60 + 40 * (max_depth / 0.5 < 1 ? max_depth / 0.5 : 1);
                count++;
                down = 0;
                max_depth = 0;
            }
        }
    }
    status = framed && started ? 1 : 0;
    is_paused = paused;
    n = count;
    grade = n > 0 ? grades[n - 1] : 0;
    if (n > 0) {
        score = scores[n - 1];
        for (int i = 0; i < n; i++) avg += scores[i];
        avg /= n;
    }
    memcpy(gcopy, grades, sizeof(int) * n);
    pthread_mutex_unlock(&lock);

    jclass rc = (*env)->FindClass(env, "cn/welraria/ai/model/RecognitionResult");
    if (!rc) return NULL;
    jobject res = (*env)->NewObject(env, rc, (*env)->GetMethodID(env, rc, "<init>", "()V"));
    if (!res) return NULL;
    jintArray ga = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, ga, 0, n, gcopy);
    (*env)->SetIntField(env, res, (*env)->GetFieldID(env, rc, "status", "I"), status);
    (*env)->SetBooleanField(env, res, (*env)->GetFieldID(env, rc, "isPaused", "Z"), (jboolean) is_paused);
    (*env)->SetIntField(env, res, (*env)->GetFieldID(env, rc, "count", "I"), n);
    (*env)->SetIntField(env, res, (*env)->GetFieldID(env, rc, "grade", "I"), grade);
    (*env)->SetObjectField(env, res, (*env)->GetFieldID(env, rc, "grades", "[I"), ga);
    (*env)->SetIntField(env, res, (*env)->GetFieldID(env, rc, "hint", "I"), hint);
    (*env)->SetDoubleField(env, res, (*env)->GetFieldID(env, rc, "score", "D"), score);
    (*env)->SetDoubleField(env, res, (*env)->GetFieldID(env, rc, "avgScore", "D"), avg);
    return res;
}

JNIEXPORT void JNICALL
Java_cn_welraria_ai_engine_ActionEngine_reProcess(JNIEnv *env, jobject self) {
    (void) env;
    (void) self;
    pthread_mutex_lock(&lock);
    paused = 0;
    started = 0;
    down = 0;
    max_depth = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL
Java_cn_welraria_ai_engine_ActionEngine_setPause(JNIEnv *env, jobject self) {
    (void) env;
    (void) self;
    pthread_mutex_lock(&lock);
    paused = 1;
    pthread_mutex_unlock(&lock);
}
