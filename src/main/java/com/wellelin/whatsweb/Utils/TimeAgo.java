package com.wellelin.whatsweb.Utils;

import android.content.Context;

/**
 * Turns a file's modification time into a short age text such as "5 minutes ago".
 */
public class TimeAgo {
    public static final long SECOND_MILLIS = 1000;
    public static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    public Context context;

    public TimeAgo(Context context) {
        this.context = context;
    }

    public String getTimeAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        // A time in the future (clock change) counts as now.
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < HOUR_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 2 * HOUR_MILLIS) {
            return "an hour ago";
        } else if (diff < DAY_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 2 * DAY_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }
}
