/*
 * Stand-in for the Jiuyou NGA ad SDK: the settings init takes. Only the app id matters here.
 */
package cn.sirius.nga.shell;

public class AdConfig {
    public final String appId;

    private AdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /** No effect in this stand-in, which logs nothing of its own. */
        public Builder setDebug(boolean debug) {
            return this;
        }

        /** No effect in this stand-in, which serves no download ads. */
        public Builder showNotification(boolean show) {
            return this;
        }

        /** No effect in this stand-in, which recommends nothing. */
        public Builder supportPersonalizedAd(boolean support) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig(appId);
        }
    }
}
