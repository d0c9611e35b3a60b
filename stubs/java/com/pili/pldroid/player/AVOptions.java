// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), a video decoder not on this device:
// the player options, kept by name.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> mOptions = new HashMap<>();

    public void setInteger(String name, int value) {
        // This stub only stores the options; the real player applies them.
        mOptions.put(name, value);
    }
}
