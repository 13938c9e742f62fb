/*
 * ContentProvider over one SQLite file with two tables, matched by URI path: code 1 for promotions
 * and code 2 for launch records. Every operation maps the URI to its table through table, then
 * passes the caller's projection, selection and arguments to SQLiteDatabase unchanged.
 */
package com.leo.iswipe.promotion;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.leo.iswipe.PromotionsContract;

/**
 * Holds the promotions table and the launch-records table (PromotionsContract).
 */
public class PromotionsProvider extends ContentProvider {

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(PromotionsContract.AUTHORITY, PromotionsContract.TABLE_PROMOTIONS, 1);
        MATCHER.addURI(PromotionsContract.AUTHORITY, PromotionsContract.TABLE_LAUNCH_RECORDS, 2);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new DbHelper(getContext());
        return true;
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
        case 1:
            return PromotionsContract.TABLE_PROMOTIONS;
        case 2:
            return PromotionsContract.TABLE_LAUNCH_RECORDS;
        default:
            // Any other URI, including a table URI with a row id appended, fails every operation
            // with this exception.
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is declared for either table.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        // insert returns -1 on failure, which becomes null; otherwise the row id is appended, so
        // id 7 gives the table URI plus "/7".
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table; the number of removed rows is returned.
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Database version 1 in promotions.db; onCreate builds both tables the first time the
            // file is created.
            super(context, "promotions.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + PromotionsContract.TABLE_PROMOTIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " promotions_type TEXT, title TEXT, content TEXT, img_url TEXT, download_type TEXT,"
                    + " url TEXT, gp_url TEXT, img BLOB, update_time INTEGER)");
            db.execSQL("CREATE TABLE " + PromotionsContract.TABLE_LAUNCH_RECORDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " package TEXT, launch_count INTEGER, last_launcher_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
