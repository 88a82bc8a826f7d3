// Declaration only, for Kotlin's view of the sources while the real WhatsCleanerActivity is still out of the build (README).
package com.wellelin.whatsweb.Activities;

public class WhatsCleanerActivity extends app.ads.AdsActivity {
}
