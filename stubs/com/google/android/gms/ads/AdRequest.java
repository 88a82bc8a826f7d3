// Stand-in for Google Mobile Ads (not to be had here): no ad ever loads.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only custom event extras, keyed by adapter class name; the real builder's other request
 * options are absent.
 */
public class AdRequest {
    private final Map<String, Bundle> customEventExtras;

    private AdRequest(Builder builder) {
        this.customEventExtras = builder.customEventExtras;
    }

    public static class Builder {
        private final Map<String, Bundle> customEventExtras = new HashMap<>();

        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras) {
            customEventExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
