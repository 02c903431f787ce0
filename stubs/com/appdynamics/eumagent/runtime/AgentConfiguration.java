// Stand-in for the AppDynamics EUM agent (not served here): the agent's start settings.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class AgentConfiguration {
    public final String appKey;
    public final Context context;
    public final String collectorURL;
    public final String screenshotURL;
    public final int loggingLevel;

    private AgentConfiguration(Builder b) {
        appKey = b.appKey;
        context = b.context;
        collectorURL = b.collectorURL;
        screenshotURL = b.screenshotURL;
        loggingLevel = b.loggingLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "appKey=" + appKey + ", collectorURL=" + collectorURL + ", screenshotURL=" + screenshotURL
            + ", loggingLevel=" + loggingLevel;
    }

    public static final class Builder {
        private String appKey;
        private Context context;
        private String collectorURL = "https://mobile.eum-appdynamics.com";
        private String screenshotURL = "https://image.eum-appdynamics.com";
        /**
         * No setter changes this level in this stub, so every configuration built here keeps 2,
         * unlike the agent's Builder, which offers withLoggingLevel.
         */
        private int loggingLevel = 2;

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withCollectorURL(String collectorURL) {
            this.collectorURL = collectorURL;
            return this;
        }

        public Builder withScreenshotURL(String screenshotURL) {
            this.screenshotURL = screenshotURL;
            return this;
        }

        public AgentConfiguration build() {
            if (appKey == null || appKey.isEmpty()) {
                throw new IllegalArgumentException("App key is required.");
            }
            if (context == null) {
                throw new IllegalArgumentException("Context is required.");
            }
            return new AgentConfiguration(this);
        }
    }
}
