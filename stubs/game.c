/* Stand-in for the game's native library (cocos2d-x engine and card game in C++, not rebuilt):
 * only the natives the Java code declares, handing back or logging (tag "game") what they get. */
#include <jni.h>
#include <stdio.h>

/* Placeholders for the app's own MM app id and key */
#define MM_APP_ID "300000000000"
#define MM_APP_KEY "0000000000000000"

static void logToGame(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static const char *chars(JNIEnv *env, jstring s) {
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

JNIEXPORT void JNICALL Java_com_lanlalin_mm_MMPay_SetAppInfo(JNIEnv *env, jclass mmPay) {
	jmethodID set = (*env)->GetStaticMethodID(env, mmPay, "SetAppInfo", "(Ljava/lang/String;Ljava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, mmPay, set, (*env)->NewStringUTF(env, MM_APP_ID), (*env)->NewStringUTF(env, MM_APP_KEY));
}

JNIEXPORT void JNICALL Java_com_lanlalin_returnToC_returnToC_ByMMtoC(JNIEnv *env, jobject self, jstring rmb,
		jstring appID, jstring orderID, jstring tradeID, jstring dingdanhao) {
	char text[1024];
	snprintf(text, sizeof text, "ByMMtoC rmb=%s appID=%s orderID=%s tradeID=%s dingdanhao=%s", chars(env, rmb),
			chars(env, appID), chars(env, orderID), chars(env, tradeID), chars(env, dingdanhao));
	logToGame(env, text);
}

JNIEXPORT void JNICALL Java_com_lanlalin_returnToC_returnToC_notifyToServiceStruts(JNIEnv *env, jclass c,
		jstring url, jstring result) {
	char text[1024];
	snprintf(text, sizeof text, "notifyToServiceStruts url=%s result=%s", chars(env, url), chars(env, result));
	logToGame(env, text);
}
