/*
 * Stand-in for the game's native engine (libtimetravel.so), not the engine itself: it renders
 * nothing and keeps no game state. Each native method that the Java layer calls logs its name and
 * arguments through android.util.Log.i with tag "timetravel" and returns the default value
 * (false, 0), so nativeBackPressed never consumes Back.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

/* String.valueOf(value), as UTF-8, into buf */
static const char *text(JNIEnv *env, jobject value, char *buf, size_t size)
{
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	jstring s = (jstring) (*env)->CallStaticObjectMethod(env, string, valueOf, value);
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return buf;
}

static void logCall(JNIEnv *env, const char *format, ...)
{
	char message[2048];
	va_list args;
	va_start(args, format);
	vsnprintf(message, sizeof message, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "timetravel"), (*env)->NewStringUTF(env, message));
}

#define BOOL(b) ((b) ? "true" : "false")
#define ZRENDERER(name) Java_com_zaldelix_zframework_ZRenderer_##name
#define BILLING(name) Java_com_zaldelix_zframework_billing_ZBillingManager_##name
#define HELPER(name) Java_com_zaldelix_zframework_billing_drateno_Yodo1SDKHelper_##name

JNIEXPORT void JNICALL ZRENDERER(nativeInit)(JNIEnv *env, jobject self, jobject jniManager)
{
	char a[512];
	logCall(env, "nativeInit(%s)", text(env, jniManager, a, sizeof a));
}

JNIEXPORT void JNICALL ZRENDERER(nativeResize)(JNIEnv *env, jobject self, jint width, jint height)
{
	logCall(env, "nativeResize(%d, %d)", width, height);
}

JNIEXPORT void JNICALL ZRENDERER(nativeRender)(JNIEnv *env, jobject self)
{
	logCall(env, "nativeRender()");
}

JNIEXPORT jboolean JNICALL ZRENDERER(nativeTouch)(JNIEnv *env, jobject self, jint action, jfloat x, jfloat y)
{
	logCall(env, "nativeTouch(%d, %.1f, %.1f)", action, x, y);
	return JNI_FALSE;
}

JNIEXPORT void JNICALL ZRENDERER(nativeAccelerometer)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat z)
{
	logCall(env, "nativeAccelerometer(%.2f, %.2f, %.2f)", x, y, z);
}

JNIEXPORT jboolean JNICALL ZRENDERER(nativeBackPressed)(JNIEnv *env, jobject self)
{
	logCall(env, "nativeBackPressed()");
	return JNI_FALSE;
}

JNIEXPORT void JNICALL ZRENDERER(nativeMenuPressed)(JNIEnv *env, jobject self)
{
	logCall(env, "nativeMenuPressed()");
}

JNIEXPORT void JNICALL ZRENDERER(nativeOnPause)(JNIEnv *env, jobject self)
{
	logCall(env, "nativeOnPause()");
}

JNIEXPORT void JNICALL ZRENDERER(nativeOnResume)(JNIEnv *env, jobject self)
{
	logCall(env, "nativeOnResume()");
}

JNIEXPORT void JNICALL ZRENDERER(nativeOnDestroy)(JNIEnv *env, jobject self)
{
	logCall(env, "nativeOnDestroy()");
}

JNIEXPORT void JNICALL ZRENDERER(nativeSaveState)(JNIEnv *env, jobject self, jobject state)
{
	char a[1024];
	logCall(env, "nativeSaveState(%s)", text(env, state, a, sizeof a));
}

JNIEXPORT void JNICALL ZRENDERER(nativeRestoreState)(JNIEnv *env, jobject self, jobject state)
{
	char a[1024];
	logCall(env, "nativeRestoreState(%s)", text(env, state, a, sizeof a));
}

JNIEXPORT void JNICALL Java_com_zaldelix_zframework_ZActivities_systemOKCancelPopupFinished(JNIEnv *env, jobject self, jboolean ok)
{
	logCall(env, "systemOKCancelPopupFinished(%s)", BOOL(ok));
}

JNIEXPORT void JNICALL Java_com_zaldelix_zframework_ZActivities_systemTextPopupFinished(JNIEnv *env, jobject self, jstring input)
{
	char a[1024];
	logCall(env, "systemTextPopupFinished(%s)", text(env, input, a, sizeof a));
}

JNIEXPORT void JNICALL Java_com_zaldelix_zframework_ZVideoActivity_nativePlaybackFinished(JNIEnv *env, jclass cls)
{
	logCall(env, "nativePlaybackFinished()");
}

JNIEXPORT void JNICALL BILLING(purchased)(JNIEnv *env, jobject self, jstring productId)
{
	char a[512];
	logCall(env, "purchased(%s)", text(env, productId, a, sizeof a));
}

JNIEXPORT void JNICALL BILLING(purchaseCanceled)(JNIEnv *env, jobject self, jstring productId)
{
	char a[512];
	logCall(env, "purchaseCanceled(%s)", text(env, productId, a, sizeof a));
}

JNIEXPORT void JNICALL BILLING(productDataReceived)(JNIEnv *env, jobject self, jstring productId, jstring price, jint amount)
{
	char a[512], b[128];
	logCall(env, "productDataReceived(%s, %s, %d)", text(env, productId, a, sizeof a), text(env, price, b, sizeof b), amount);
}

JNIEXPORT void JNICALL BILLING(productDataRequestCompleted)(JNIEnv *env, jobject self)
{
	logCall(env, "productDataRequestCompleted()");
}

JNIEXPORT void JNICALL HELPER(setExit)(JNIEnv *env, jclass cls, jboolean exit)
{
	logCall(env, "setExit(%s)", BOOL(exit));
}

JNIEXPORT void JNICALL HELPER(setShowActivationCode)(JNIEnv *env, jclass cls, jboolean show)
{
	logCall(env, "setShowActivationCode(%s)", BOOL(show));
}

JNIEXPORT void JNICALL Java_com_zaldelix_zframework_ads_interstitial_ZAdInterstitial_nativeResumeGameAfterShow(JNIEnv *env, jobject self, jint type)
{
	logCall(env, "nativeResumeGameAfterShow(%d)", type);
}
