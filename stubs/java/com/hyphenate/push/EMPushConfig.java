// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 厂商推送设置：只保存启用了哪些通道和它们的 key，这里不运行任何厂商推送
 */
public class EMPushConfig {
    private final List<EMPushType> enabledPushTypes;
    private final String miAppId;
    private final String miAppKey;
    private final String oppoAppKey;
    private final String oppoAppSecret;
    private final String mzAppId;
    private final String mzAppKey;

    private EMPushConfig(Builder builder) {
        enabledPushTypes = Collections.unmodifiableList(new ArrayList<>(builder.types));
        miAppId = builder.miAppId;
        miAppKey = builder.miAppKey;
        oppoAppKey = builder.oppoAppKey;
        oppoAppSecret = builder.oppoAppSecret;
        mzAppId = builder.mzAppId;
        mzAppKey = builder.mzAppKey;
    }

    public List<EMPushType> getEnabledPushTypes() {
        return enabledPushTypes;
    }

    public static class Builder {
        private final List<EMPushType> types = new ArrayList<>();
        private String miAppId;
        private String miAppKey;
        private String oppoAppKey;
        private String oppoAppSecret;
        private String mzAppId;
        private String mzAppKey;

        public Builder(Context context) {
        }

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            add(EMPushType.MIPUSH);
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            oppoAppKey = appKey;
            oppoAppSecret = appSecret;
            add(EMPushType.OPPOPUSH);
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            mzAppId = appId;
            mzAppKey = appKey;
            add(EMPushType.MEIZUPUSH);
            return this;
        }

        /**
         * This stub only records the channel, while the SDK's builder reads vivo's app id and key
         * from manifest meta-data through the Builder's context, which is ignored here.
         */
        public Builder enableVivoPush() {
            add(EMPushType.VIVOPUSH);
            return this;
        }

        public Builder enableHWPush() {
            add(EMPushType.HMSPUSH);
            return this;
        }

        private void add(EMPushType type) {
            if (!types.contains(type)) {
                types.add(type);
            }
        }

        public EMPushConfig build() {
            return new EMPushConfig(this);
        }
    }
}
