// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): the push settings,
// kept as given; the publish url must be a valid URI.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {
    private URI mPublishUrl;
    private EncoderRCModes mEncoderRCMode;
    private int mPictureStreamingResourceId;
    private float mPictureStreamingFps;
    private YuvFilterMode mYuvFilterMode;
    private StreamStatusConfig mStreamStatusConfig;
    private int mEncodingWidth, mEncodingHeight;
    private AVProfile mAVProfile;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        mPublishUrl = new URI(url);
        return this;
    }

    public URI getPublishUrl() {
        return mPublishUrl;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        mEncoderRCMode = mode;
        return this;
    }

    /** 关闭摄像头时推送的图片 */
    public StreamingProfile setPictureStreamingResourceId(int resourceId) {
        mPictureStreamingResourceId = resourceId;
        return this;
    }

    public StreamingProfile setPictureStreamingFps(float fps) {
        mPictureStreamingFps = fps;
        return this;
    }

    public StreamingProfile setYuvFilterMode(YuvFilterMode mode) {
        mYuvFilterMode = mode;
        return this;
    }

    public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) {
        mStreamStatusConfig = config;
        return this;
    }

    public StreamingProfile setPreferredVideoEncodingSize(int width, int height) {
        mEncodingWidth = width;
        mEncodingHeight = height;
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        mAVProfile = profile;
        return this;
    }

    public enum EncoderRCModes {
        QUALITY_PRIORITY, BITRATE_PRIORITY
    }

    public enum YuvFilterMode {
        None, Linear, Bilinear, Box
    }

    public enum H264Profile {
        BASELINE, MAIN, HIGH
    }

    public static class StreamStatusConfig {
        public final int intervalSeconds;

        public StreamStatusConfig(int intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }
    }

    public static class AudioProfile {
        public final int sampleRate;
        public final int bitRate;

        public AudioProfile(int sampleRate, int bitRate) {
            this.sampleRate = sampleRate;
            this.bitRate = bitRate;
        }
    }

    public static class VideoProfile {
        public final int fps;
        public final int bitRate;
        public final int maxKeyFrameInterval;
        public final H264Profile h264Profile;

        public VideoProfile(int fps, int bitRate, int maxKeyFrameInterval, H264Profile h264Profile) {
            this.fps = fps;
            this.bitRate = bitRate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
            this.h264Profile = h264Profile;
        }
    }

    public static class AVProfile {
        public final VideoProfile videoProfile;
        public final AudioProfile audioProfile;

        public AVProfile(VideoProfile videoProfile, AudioProfile audioProfile) {
            this.videoProfile = videoProfile;
            this.audioProfile = audioProfile;
        }
    }

    /** 推流统计 */
    public static class StreamStatus {
        public int audioFps;
        public int videoFps;
        public long totalAVBitrate;
    }
}
