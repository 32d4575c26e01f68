/*
 * Stand-in for the native library "appvnptpay" that vn.fenbeno.utils.HidingUtil loads (not part of these sources).
 * It holds no key or URL: each getter returns the Java system property "hidingutil.<getter name>" of the run,
 * or an empty string when that property is unset; decryptKey returns its argument as it is.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
                                                    (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

#define GETTER(method) \
    JNIEXPORT jstring JNICALL Java_vn_fenbeno_utils_HidingUtil_##method(JNIEnv *env, jobject self) { \
        return property(env, "hidingutil." #method); \
    }

GETTER(getSecretKeyCollection)
GETTER(getSecretKeyPayment)
GETTER(getSecretKeyWallet)
GETTER(getBearKeyDev)
GETTER(getPathUrlPro)
GETTER(getBearKeyPro)
GETTER(getAESKey)
GETTER(getSecretKeyMas)

JNIEXPORT jstring JNICALL Java_vn_fenbeno_utils_HidingUtil_decryptKey(JNIEnv *env, jobject self, jstring value) {
    return value;
}
