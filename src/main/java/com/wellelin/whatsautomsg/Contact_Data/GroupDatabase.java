package com.wellelin.whatsautomsg.Contact_Data;

import f.x.g_2;

/**
 * Abstract database type. The concrete schema and open logic live in GroupDatabase_Impl.
 */
public abstract class GroupDatabase extends g_2 {
}
