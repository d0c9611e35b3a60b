// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming), a live-push engine
// not on this device: which encoders to use.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_HW_AUDIO_CODEC
}
