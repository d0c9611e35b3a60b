// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): told each state change.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState streamingState, Object extra);
}
