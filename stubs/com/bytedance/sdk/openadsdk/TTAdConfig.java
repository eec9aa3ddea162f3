// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry;
// an ad service, so the stand-in serves no ads: every load answers "no ad". Here: the settings TTAdSdk.init takes.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private String appId;
    private TTCustomController customController;
    private int titleBarTheme;
    private boolean allowShowNotify = true;
    private boolean debug;
    private int[] directDownloadNetworkType = new int[0];
    private boolean supportMultiProcess;

    private TTAdConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            config.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            config.allowShowNotify = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        /** The network types on which downloads start without asking; none given means none. */
        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkType = types == null ? new int[0] : types.clone();
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
