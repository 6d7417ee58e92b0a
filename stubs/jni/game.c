/* Stand-in for the native game (libgame.so), which is not part of this source: it holds only the
 * back key's exit, which hands the end of the game back to Leidian3.exit(). */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_brivotor_leidian3_Leidian3_onkeyBackCall(JNIEnv *env, jclass cls)
{
	jmethodID exitMethod = (*env)->GetStaticMethodID(env, cls, "exit", "()V");
	if (exitMethod != NULL)
		(*env)->CallStaticVoidMethod(env, cls, exitMethod);
}
