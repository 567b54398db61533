package com.tencent.mmkv;

/** Replacement for MMKV's log level (see MMKV; the replacement writes no log). */
public enum MMKVLogLevel {
    LevelNone
}
