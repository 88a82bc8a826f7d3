// Declaration only, for Kotlin's view of the sources while the real VideoSplitterActivity is still out of the build (README).
package com.wellelin.whatsweb.Activities;

public class VideoSplitterActivity extends app.ads.AdsActivity {
}
