// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): the SDK settings built before init.
// The stand-in has no debug or staging service, so the settings keep nothing.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setStaging(boolean staging) {
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
