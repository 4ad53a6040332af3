/*
 * Keeps videos in two tables with the same text columns, favourite and recentfavourite, in
 * videos.db. Rows go in as ContentValues keyed by column name and are looked up and removed by id,
 * and the favourite table is read back as ItemMostView objects; each method opens the database
 * itself.
 */
package com.valnevia.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valnevia.item.ItemMostView;

import java.util.ArrayList;

/**
 * The favourite videos (table favourite) and, for RecentDatabaseHelper, the recent ones
 * (table recentfavourite), in one SQLite database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1: onCreate runs only when videos.db doesn't exist yet.
        super(context, "videos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"favourite", "recentfavourite"}) {
            db.execSQL("CREATE TABLE " + table + " (id TEXT, title TEXT, image TEXT, rate TEXT, type TEXT, playid TEXT, time TEXT, cname TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Package-private so RecentDatabaseHelper can check its own table; the id is bound as a
     * selection argument, and any number of matching rows above zero gives true.
     */
    boolean hasId(String table, String id) {
        Cursor cursor = getReadableDatabase().query(table, new String[]{"id"}, "id=?", new String[]{id}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public boolean getFavouriteById(String id) {
        return hasId("favourite", id);
    }

    public void removeFavouriteById(String id) {
        getWritableDatabase().delete("favourite", "id=?", new String[]{id});
    }

    /**
     * The caller names the table; a repeated id adds another row, so hasId is what tells whether
     * one is already there.
     */
    public void addFavourite(String table, ContentValues values, String nullColumnHack) {
        getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public ArrayList<ItemMostView> getFavourite() {
        ArrayList<ItemMostView> list = new ArrayList<>();
        // The column order fixes the indexes read below, 0 for id through 7 for cname; with no
        // ordering given, rows come back in whatever order SQLite yields.
        Cursor cursor = getReadableDatabase().query("favourite", new String[]{"id", "title", "image", "rate", "type", "playid", "time", "cname"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ItemMostView item = new ItemMostView();
            item.setId(cursor.getString(0));
            item.setVideoName(cursor.getString(1));
            item.setImageUrl(cursor.getString(2));
            // The rate column fills the view count, and time fills the duration.
            item.setViewC(cursor.getString(3));
            item.setType(cursor.getString(4));
            item.setVideoId(cursor.getString(5));
            item.setDuration(cursor.getString(6));
            item.setCategoryName(cursor.getString(7));
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
