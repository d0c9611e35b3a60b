// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): stream statistics.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus);
}
