// Plain stand-in for the ad SDK's settings (an ad service is not rebuilt here), written from the
// app's callers; the stand-in takes them and acts on none.
package com.bytedance.sdk.openadsdk;

/** Settings handed to the ad SDK. */
public final class TTAdConfig {
    private TTAdConfig() {
    }

    /** Builds a TTAdConfig. */
    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        /** A JSON array of name/value pairs, such as the personalised-ads switch. */
        public Builder data(String data) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
