package com.tenjin.android;

import java.util.Map;

/** Stand-in for Tenjin's deferred deep link callback (shrunk name; see e_2 and README). */
public interface a {
    void a(boolean clickedTenjinLink, boolean isFirstSession, Map<String, String> data);
}
