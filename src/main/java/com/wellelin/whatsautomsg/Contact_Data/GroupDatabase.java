/*
 * Room database base type whose tables and open logic GroupDatabase_Impl supplies.
 */
package com.wellelin.whatsautomsg.Contact_Data;

import androidx.room.RoomDatabase;

public abstract class GroupDatabase extends RoomDatabase {
}
