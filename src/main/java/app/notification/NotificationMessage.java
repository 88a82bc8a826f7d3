/*
 * Holds one message row as the notification DAO's message insert binds it, with value equality
 * over all six fields. The main constructor rejects a null username, message or groupusername
 * through Kotlin's parameter checks. The second constructor takes a bit mask that swaps chosen
 * arguments for 0 and then delegates to the main one. The fields are public and mutable, so equals
 * and hashCode follow whatever values they hold at the time of the call.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationMessage {

    public int id;
    public String userName;
    public String message;
    public long postTime;
    public String groupUserName;
    public int isDeleted;

    public NotificationMessage(int mid, String username, String message, long post_time, String groupusername, int isdeleted) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(groupusername, "groupusername");
        this.id = mid;
        this.userName = username;
        this.message = message;
        this.postTime = post_time;
        this.groupUserName = groupusername;
        this.isDeleted = isdeleted;
    }

    // Uses 0 for the id and the deleted flag when their bits are set in defaultsMask.
    public NotificationMessage(int mid, String username, String message, long post_time, String groupusername, int isdeleted, int defaultsMask) {
        // Bit 1 resets the id and bit 32 resets the deleted flag. For example, a mask of 33 gives
        // id 0 and isDeleted 0, while a mask of 2 keeps both arguments.
        this((defaultsMask & 1) != 0 ? 0 : mid, username, message, post_time, groupusername, (defaultsMask & 32) != 0 ? 0 : isdeleted);
    }

    @Override
    public boolean equals( Object o) {
        if (this != o) {
            if (o instanceof NotificationMessage) {
                NotificationMessage param = (NotificationMessage) o;
                // Compares the same six fields that hashCode uses, with the strings compared
                // null-safely.
                if (this.id == param.id && Intrinsics.areEqual(this.userName, param.userName) && Intrinsics.areEqual(this.message, param.message) && this.postTime == param.postTime && Intrinsics.areEqual(this.groupUserName, param.groupUserName) && this.isDeleted == param.isDeleted) {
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
        // Folds in exactly the fields that equals compares, using the usual multiply-by-31 step,
        // so equal objects get equal hashes; a null string counts as 0.
        int result = this.id;
        String userName = this.userName;
        result = (result * 31 + (userName == null ? 0 : userName.hashCode())) * 31;
        String message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;

        long postTime = this.postTime;
        String groupUserName = this.groupUserName;
        // postTime is folded to an int by XORing its high and low halves. For example, 4294967297
        // (2^32 + 1) becomes 2^32, which casts to 0.
        result = (result + (int) (postTime ^ (postTime >>> 32))) * 31 + (groupUserName == null ? 0 : groupUserName.hashCode());

        return result * 31 + this.isDeleted;
    }

    @Override
    public String toString() {
        return new StringBuilder("NotificationMessageModel(mid=").append(this.id).append(", username=").append(this.userName).append(", message=").append(this.message).append(", post_time=").append(this.postTime).append(", groupusername=").append(this.groupUserName).append(", Isdeleted=").append(this.isDeleted).append(")").toString();
    }
}
