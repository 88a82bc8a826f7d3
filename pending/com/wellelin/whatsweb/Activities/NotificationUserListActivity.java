// Declaration only, for Kotlin's view of the sources while the real NotificationUserListActivity is still out of the build (README).
package com.wellelin.whatsweb.Activities;

public class NotificationUserListActivity extends app.ads.AdsActivity {
}
