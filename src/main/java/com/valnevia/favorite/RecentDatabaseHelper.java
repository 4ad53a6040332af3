/*
 * Reuses DatabaseHelper for the recentfavourite table: an id check on that table, and an insert
 * passed unchanged to addFavourite, into whichever table the caller names.
 */
package com.valnevia.favorite;

import android.content.ContentValues;
import android.content.Context;

/**
 * The recently opened videos, in DatabaseHelper's table recentfavourite.
 */
public class RecentDatabaseHelper extends DatabaseHelper {

    public RecentDatabaseHelper(Context context) {
        super(context);
    }

    public boolean getFavouriteByIdRecent(String id) {
        return hasId("recentfavourite", id);
    }

    public void addFavouriteRecent(String table, ContentValues values, String nullColumnHack) {
        addFavourite(table, values, nullColumnHack);
    }
}
