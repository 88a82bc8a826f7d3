/*
 * Holds one notification summary row as the DAO reads and writes it, with value equality over id,
 * user name, last message and post time. The main constructor rejects a null username or
 * lastmessage. The mask constructor can replace the id with 0 before delegating to it.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationModel {

    public int id;
    public String userName;
    public String lastMessage;
    public long postTime;

    public NotificationModel(int mid, String username, String lastmessage, long post_time) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(lastmessage, "lastmessage");
        this.id = mid;
        this.userName = username;
        this.lastMessage = lastmessage;
        this.postTime = post_time;
    }

    // Uses 0 for the id when its bit is set in defaultsMask.
    public NotificationModel(int mid, String username, String lastmessage, long post_time, int defaultsMask) {
        // Any odd mask, such as 1, gives id 0, which the DAO's insert then binds as NULL; a mask
        // of 0 keeps mid.
        this((defaultsMask & 1) != 0 ? 0 : mid, username, lastmessage, post_time);
    }

    @Override
    public boolean equals( Object o) {
        if (this != o) {
            if (o instanceof NotificationModel) {
                NotificationModel param = (NotificationModel) o;
                // Compares the same four fields that hashCode uses, with the strings compared
                // null-safely.
                if (this.id == param.id && Intrinsics.areEqual(this.userName, param.userName) && Intrinsics.areEqual(this.lastMessage, param.lastMessage) && this.postTime == param.postTime) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.id;
        String userName = this.userName;
        result = (result * 31 + (userName == null ? 0 : userName.hashCode())) * 31;
        String lastMessage = this.lastMessage;
        result = (result + (lastMessage == null ? 0 : lastMessage.hashCode())) * 31;
        
        long postTime = this.postTime;
        // Same scheme as NotificationMessage: each field is multiplied in by 31, nulls count as 0,
        // and postTime is folded by XORing its two halves.
        return result + (int) (postTime ^ (postTime >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NotificationModel(id=").append(this.id).append(", username=").append(this.userName).append(", lastmessage=").append(this.lastMessage).append(", post_time=").append(this.postTime).append(")");
        return builder.toString();
    }
}
