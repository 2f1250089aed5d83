/*
 * Stand-in for libSingSomethingAndroid, the game's native engine (not in this repository).
 * It is not the game: each native method that SingActivity, SingRenderer and FontBitmap declare
 * prints one line to stderr naming the call and what it received, and hands the same line to
 * the static record(String) of com.cysadex.SingSomethingFree.StartedApp when that (test) class
 * can be found.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *line)
{
    fprintf(stderr, "%s\n", line);
    jclass calls = (*env)->FindClass(env, "com/cysadex/SingSomethingFree/StartedApp");
    if (calls == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID record = (*env)->GetStaticMethodID(env, calls, "record", "(Ljava/lang/String;)V");
    if (record == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->CallStaticVoidMethod(env, calls, record, (*env)->NewStringUTF(env, line));
}

/* "N bytes M non-zero" for a byte array */
static void describe(JNIEnv *env, jbyteArray array, char *out, size_t size)
{
    if (array == NULL) {
        snprintf(out, size, "null");
        return;
    }
    jsize length = (*env)->GetArrayLength(env, array);
    jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);
    jsize lit = 0;
    for (jsize i = 0; i < length; i++)
        if (bytes[i] != 0)
            lit++;
    (*env)->ReleaseByteArrayElements(env, array, bytes, JNI_ABORT);
    snprintf(out, size, "%d bytes %d non-zero", (int) length, (int) lit);
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_SingActivity_nSetEnv(JNIEnv *env, jclass cls, jobject assets)
{
    report(env, assets != NULL ? "nSetEnv(AssetManager)" : "nSetEnv(null)");
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_SingActivity_alertCallBack(JNIEnv *env, jclass cls,
        jstring str, jint type, jint error, jint loginType, jbyteArray bytes, jint length)
{
    char line[1024], array[64];
    const char *text = str != NULL ? (*env)->GetStringUTFChars(env, str, NULL) : NULL;
    describe(env, bytes, array, sizeof array);
    snprintf(line, sizeof line, "alertCallBack(\"%s\", %d, %d, %d, %s, %d)",
             text != NULL ? text : "null", (int) type, (int) error, (int) loginType, array, (int) length);
    if (text != NULL)
        (*env)->ReleaseStringUTFChars(env, str, text);
    report(env, line);
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_SingActivity_warningAlertCallBack(JNIEnv *env, jclass cls)
{
    report(env, "warningAlertCallBack()");
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_SingRenderer_init(JNIEnv *env, jclass cls, jint width, jint height)
{
    char line[64];
    snprintf(line, sizeof line, "init(%d, %d)", (int) width, (int) height);
    report(env, line);
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_SingRenderer_Resize(JNIEnv *env, jclass cls, jint width, jint height)
{
    char line[64];
    snprintf(line, sizeof line, "Resize(%d, %d)", (int) width, (int) height);
    report(env, line);
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_SingRenderer_Done(JNIEnv *env, jclass cls)
{
    report(env, "Done()");
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_SingRenderer_initOpenGL(JNIEnv *env, jclass cls)
{
    report(env, "initOpenGL()");
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_SingRenderer_Render(JNIEnv *env, jclass cls)
{
    report(env, "Render()");
}

JNIEXPORT void JNICALL Java_com_cysadex_SingSomethingFree_FontBitmap_nativeInitBitmapDC(JNIEnv *env, jclass cls,
        jint width, jint height, jbyteArray pixels)
{
    char line[128], array[64];
    describe(env, pixels, array, sizeof array);
    snprintf(line, sizeof line, "nativeInitBitmapDC(%d, %d, %s)", (int) width, (int) height, array);
    report(env, line);
}
