// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): captured audio frames
// (the stand-in captures none).
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof);
}
