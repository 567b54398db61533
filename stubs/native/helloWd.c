/* Stand-in for the game's native side (libhelloWd and the engine's Cocos callbacks); see README. */
#include <jni.h>
