/*
 * Stand-in for the business-licence OCR engine's native library (libAndroidBussiness.so),
 * which is not available. It carries the JNI functions of
 * com.dalbelia.BussinessLicense.BusinessLicenseAPI so that the SDK's Java code loads and runs,
 * but it recognises nothing: StartBusinessLicense always refuses the licence, and every other
 * function returns failure or an empty value. No key, setting or input makes the check pass.
 */
#include <jni.h>

#define PREFIX(name) Java_com_dalbelia_BussinessLicense_BusinessLicenseAPI_##name
#define LICENCE_REFUSED (-10601)
#define FAILED (-1)

JNIEXPORT jint JNICALL PREFIX(StartBusinessLicense)(JNIEnv *env, jclass cls, jint version,
        jstring dllName, jstring funcName, jobject context, jstring licence) {
    return LICENCE_REFUSED;
}

JNIEXPORT jint JNICALL PREFIX(EndBusinessLicense)(JNIEnv *env, jobject self) { return FAILED; }

JNIEXPORT jstring JNICALL PREFIX(GetFieldContent)(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL PREFIX(GetFieldKeyword)(JNIEnv *env, jclass cls, jint index) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL PREFIX(isBLicenseImage)(JNIEnv *env, jobject self) { return JNI_FALSE; }

JNIEXPORT jint JNICALL PREFIX(RecognzeFromFile)(JNIEnv *env, jobject self, jstring file, jint type) {
    return LICENCE_REFUSED;
}

JNIEXPORT jint JNICALL PREFIX(RecognizeMemoryByteStream)(JNIEnv *env, jobject self, jbyteArray data,
        jint stride, jint height, jint channel, jint type) {
    return LICENCE_REFUSED;
}

JNIEXPORT jint JNICALL PREFIX(RecognizeMemory)(JNIEnv *env, jobject self, jintArray data,
        jint width, jint height, jint channel, jint type) {
    return LICENCE_REFUSED;
}

JNIEXPORT jint JNICALL PREFIX(DetectFrameLinesNV21)(JNIEnv *env, jobject self, jbyteArray data,
        jint width, jint height, jintArray xs, jintArray ys) {
    return LICENCE_REFUSED;
}

JNIEXPORT jint JNICALL PREFIX(SaveCropedImage)(JNIEnv *env, jobject self, jstring path, jint type) {
    return FAILED;
}

JNIEXPORT jstring JNICALL PREFIX(GetVersionNumber)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
