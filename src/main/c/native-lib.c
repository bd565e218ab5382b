/* native-lib: the JNI methods of tj.itservice.banking.ITSCore (getK, encToken). */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

static uint64_t fnv1a(uint64_t h, const unsigned char *p, size_t n) {
    while (n--) { h ^= *p++; h *= 0x100000001b3ULL; }
    return h;
}

static uint64_t next(uint64_t *s) {
    *s ^= *s >> 12; *s ^= *s << 25; *s ^= *s >> 27;
    return *s * 0x2545f4914f6cdd1dULL;
}

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static void base64(const unsigned char *in, size_t n, char *out) {
    size_t i; char *o = out;
    for (i = 0; i + 2 < n; i += 3, o += 4) {
        o[0] = B64[in[i] >> 2]; o[1] = B64[((in[i] & 3) << 4) | (in[i + 1] >> 4)];
        o[2] = B64[((in[i + 1] & 15) << 2) | (in[i + 2] >> 6)]; o[3] = B64[in[i + 2] & 63];
    }
    if (i < n) {
        o[0] = B64[in[i] >> 2];
        o[1] = B64[((in[i] & 3) << 4) | (i + 1 < n ? in[i + 1] >> 4 : 0)];
        o[2] = i + 1 < n ? B64[(in[i + 1] & 15) << 2] : '=';
        o[3] = '='; o += 4;
    }
    *o = 0;
}

/* Key of the settings database: a hash of the device's ANDROID_ID (ITSCore.getAndroidId()) and the
   class name, as 32 hex digits, so the key is bound to the device and never stored. */
JNIEXPORT jstring JNICALL Java_tj_itservice_banking_ITSCore_getK(JNIEnv *env, jclass cls) {
    static const char name[] = "tj/itservice/banking/ITSCore";
    const char *id = NULL;
    jstring sid = NULL;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "getAndroidId", "()Ljava/lang/String;");
    if (m) sid = (jstring) (*env)->CallStaticObjectMethod(env, cls, m);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); sid = NULL; }
    if (sid) id = (*env)->GetStringUTFChars(env, sid, NULL);
    uint64_t a = fnv1a(0xcbf29ce484222325ULL, (const unsigned char *) name, sizeof name - 1);
    if (id) a = fnv1a(a, (const unsigned char *) id, strlen(id));
    uint64_t b = fnv1a(a ^ 0x9e3779b97f4a7c15ULL, (const unsigned char *) name, sizeof name - 1);
    if (id) (*env)->ReleaseStringUTFChars(env, sid, id);
    char out[33];
    snprintf(out, sizeof out, "%016llx%016llx", (unsigned long long) next(&a), (unsigned long long) next(&b));
    return (*env)->NewStringUTF(env, out);
}

/* NotificationToken header: base64 of [8-byte big-endian UNIX time][token bytes XOR a keystream
   seeded from that time]. The bank server (stubs/bankserver) decodes it the same way. */
JNIEXPORT jstring JNICALL Java_tj_itservice_banking_ITSCore_encToken(JNIEnv *env, jclass cls, jstring token) {
    const char *s = token ? (*env)->GetStringUTFChars(env, token, NULL) : NULL;
    size_t n = s ? strlen(s) : 0, i;
    unsigned char buf[8 + 1024];
    char out[(sizeof buf + 2) / 3 * 4 + 1];
    uint64_t t = (uint64_t) time(NULL), k;
    if (n > 1024) n = 1024;
    for (i = 0; i < 8; i++) buf[i] = (unsigned char) (t >> (56 - 8 * i));
    k = fnv1a(0xcbf29ce484222325ULL, buf, 8);
    for (i = 0; i < n; i++) buf[8 + i] = (unsigned char) s[i] ^ (unsigned char) (next(&k) >> 56);
    if (s) (*env)->ReleaseStringUTFChars(env, token, s);
    base64(buf, 8 + n, out);
    return (*env)->NewStringUTF(env, out);
}
