/* Stand-in for the game's native side (libhelloWd and the engine's Cocos callbacks): the helpers
   the natives in sdk_natives.c and cocos_callbacks.c share. Plain C, no platform specifics.
   See README. */
#define _POSIX_C_SOURCE 200809L /* open_memstream */
#include "helloWd.h"

#include <stdarg.h>
#include <stdlib.h>

/* Prints s in double quotes on one line: quote, backslash and line breaks are escaped. */
static void print_string(JNIEnv *env, FILE *out, jstring s)
{
    const char *chars;
    const char *p;

    if (s == NULL) {
        fputs("null", out);
        return;
    }
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL) {
        (*env)->ExceptionClear(env);
        fputs("?", out);
        return;
    }
    fputc('"', out);
    for (p = chars; *p != '\0'; p++) {
        switch (*p) {
        case '"': fputs("\\\"", out); break;
        case '\\': fputs("\\\\", out); break;
        case '\n': fputs("\\n", out); break;
        case '\r': fputs("\\r", out); break;
        default: fputc(*p, out);
        }
    }
    fputc('"', out);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

/* Prints an object as <its class name>, or null. */
static void print_object(JNIEnv *env, FILE *out, jobject o)
{
    jclass cls;
    jclass class_class;
    jmethodID get_name;
    jstring name;
    const char *chars;

    if (o == NULL) {
        fputs("null", out);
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
    fprintf(out, "<%s>", chars != NULL ? chars : "object");
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, name, chars);
    }
}

void print_call(JNIEnv *env, const char *name, const char *types, ...)
{
    va_list args;
    const char *t;
    char *line = NULL;
    size_t length = 0;
    FILE *out = open_memstream(&line, &length);
    jclass system;
    jfieldID out_field;
    jobject java_out;
    jmethodID println;

    if (out == NULL) {
        return;
    }
    va_start(args, types);
    fprintf(out, "native %s(", name);
    for (t = types; *t != '\0'; t++) {
        if (t != types) {
            fputs(", ", out);
        }
        switch (*t) {
        case 's': print_string(env, out, va_arg(args, jstring)); break;
        case 'i': fprintf(out, "%d", (int)va_arg(args, jint)); break;
        case 'j': fprintf(out, "%lld", (long long)va_arg(args, jlong)); break;
        case 'z': fputs(va_arg(args, int) ? "true" : "false", out); break;
        case 'd': fprintf(out, "%.15g", va_arg(args, jdouble)); break;
        case 'o': print_object(env, out, va_arg(args, jobject)); break;
        default: fputs("?", out); break;
        }
    }
    fputs(")", out);
    va_end(args);
    fclose(out);
    /* The line goes to Java's System.out, so a run's console and a test's capture both see it. */
    system = (*env)->FindClass(env, "java/lang/System");
    out_field = system != NULL ? (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;") : NULL;
    java_out = out_field != NULL ? (*env)->GetStaticObjectField(env, system, out_field) : NULL;
    println = java_out != NULL ? (*env)->GetMethodID(env, (*env)->GetObjectClass(env, java_out), "println", "(Ljava/lang/String;)V") : NULL;
    if (println != NULL) {
        (*env)->CallVoidMethod(env, java_out, println, (*env)->NewStringUTF(env, line));
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    free(line);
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
