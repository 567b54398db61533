/* Stand-in for the game's native side (libhelloWd and the engine's Cocos callbacks): the helpers
   the natives in sdk_natives.c and cocos_callbacks.c share. Plain C, no platform specifics.
   See README. */
#define _POSIX_C_SOURCE 200809L /* flockfile */
#include "helloWd.h"

#include <stdarg.h>

/* Prints s in double quotes on one line: quote, backslash and line breaks are escaped. */
static void print_string(JNIEnv *env, jstring s)
{
    const char *chars;
    const char *p;

    if (s == NULL) {
        fputs("null", stdout);
        return;
    }
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL) {
        (*env)->ExceptionClear(env);
        fputs("?", stdout);
        return;
    }
    putchar('"');
    for (p = chars; *p != '\0'; p++) {
        switch (*p) {
        case '"': fputs("\\\"", stdout); break;
        case '\\': fputs("\\\\", stdout); break;
        case '\n': fputs("\\n", stdout); break;
        case '\r': fputs("\\r", stdout); break;
        default: putchar(*p);
        }
    }
    putchar('"');
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

/* Prints an object as <its class name>, or null. */
static void print_object(JNIEnv *env, jobject o)
{
    jclass cls;
    jclass class_class;
    jmethodID get_name;
    jstring name;
    const char *chars;

    if (o == NULL) {
        fputs("null", stdout);
        return;
    }
    cls = (*env)->GetObjectClass(env, o);
    class_class = (*env)->FindClass(env, "java/lang/Class");
    get_name = class_class != NULL ? (*env)->GetMethodID(env, class_class, "getName", "()Ljava/lang/String;") : NULL;
    name = get_name != NULL ? (jstring)(*env)->CallObjectMethod(env, cls, get_name) : NULL;
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        name = NULL;
    }
    chars = name != NULL ? (*env)->GetStringUTFChars(env, name, NULL) : NULL;
    printf("<%s>", chars != NULL ? chars : "object");
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, name, chars);
    }
}

void print_call(JNIEnv *env, const char *name, const char *types, ...)
{
    va_list args;
    const char *t;

    va_start(args, types);
    flockfile(stdout);
    printf("native %s(", name);
    for (t = types; *t != '\0'; t++) {
        if (t != types) {
            fputs(", ", stdout);
        }
        switch (*t) {
        case 's': print_string(env, va_arg(args, jstring)); break;
        case 'i': printf("%d", (int)va_arg(args, jint)); break;
        case 'j': printf("%lld", (long long)va_arg(args, jlong)); break;
        case 'z': fputs(va_arg(args, int) ? "true" : "false", stdout); break;
        case 'd': printf("%.15g", va_arg(args, jdouble)); break;
        case 'o': print_object(env, va_arg(args, jobject)); break;
        default: fputs("?", stdout); break;
        }
    }
    fputs(")\n", stdout);
    fflush(stdout);
    funlockfile(stdout);
    va_end(args);
}

const char *server_base(JNIEnv *env, char *buf, size_t size)
{
    jclass system;
    jmethodID get_property;
    jstring base = NULL;
    const char *chars;

    system = (*env)->FindClass(env, "java/lang/System");
    get_property = system != NULL ? (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;") : NULL;
    if (get_property != NULL) {
        base = (jstring)(*env)->CallStaticObjectMethod(env, system, get_property,
                (*env)->NewStringUTF(env, "sdk.server.url"), (*env)->NewStringUTF(env, DEFAULT_SERVER_URL));
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        base = NULL;
    }
    chars = base != NULL ? (*env)->GetStringUTFChars(env, base, NULL) : NULL;
    snprintf(buf, size, "%s", chars != NULL ? chars : DEFAULT_SERVER_URL);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, base, chars);
    }
    return buf;
}

jstring server_url(JNIEnv *env, const char *path)
{
    char base[512];
    char url[1024];

    snprintf(url, sizeof url, "%s%s", server_base(env, base, sizeof base), path);
    return (*env)->NewStringUTF(env, url);
}
