// Stand-in for the StartApp mediation adapter (not to be had here): it only packs the request extras.
package com.startapp.mediation.admob;

import android.os.Bundle;

public class StartappAdapter {
    public enum Mode {
        INTERSTITIAL, OFFERWALL
    }

    public static class Extras {
        public static class Builder {
            private final Bundle bundle = new Bundle();

            public Builder setAdTag(String adTag) {
                bundle.putString("adTag", adTag);
                return this;
            }

            public Builder setInterstitialMode(Mode mode) {
                bundle.putString("interstitialMode", mode.name());
                return this;
            }

            public Builder muteVideo() {
                bundle.putBoolean("muteVideo", true);
                return this;
            }

            public Builder setMinCPM(double minCpm) {
                bundle.putDouble("minCPM", minCpm);
                return this;
            }

            public Bundle toBundle() {
                return bundle;
            }
        }
    }
}
