/* Stand-in for the game's native side (libhelloWd and the engine's Cocos callbacks): shared helpers.
   See README. */
#ifndef HELLOWD_H
#define HELLOWD_H

#include <jni.h>
#include <stddef.h>
#include <stdio.h>

/* Where the stand-in server runs unless the Java system property sdk.server.url says otherwise. */
#define DEFAULT_SERVER_URL "http://127.0.0.1:8765"

/* Prints one line "native NAME(args)" on Java's System.out. types holds one letter per
   argument: s jstring (quoted), i jint, j jlong, z jboolean, d jdouble, o jobject (its class). */
void print_call(JNIEnv *env, const char *name, const char *types, ...);

/* Copies System.getProperty("sdk.server.url", DEFAULT_SERVER_URL) into buf (cut to size) and
   returns buf. */
const char *server_base(JNIEnv *env, char *buf, size_t size);

/* The server's base URL + path, as a Java string. */
jstring server_url(JNIEnv *env, const char *path);

#endif
