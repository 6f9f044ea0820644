package com.igexin.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The download rows at Downloads.CONTENT_URI, kept in SQLite. "download" is the whole table and
 * "download/#" one row by _id.
 */
public class DownloadProvider extends ContentProvider {

    private static final String DB_NAME = "downloads.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "downloads";

    private static final int DOWNLOADS = 1;
    private static final int DOWNLOADS_ID = 2;

    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(Downloads.AUTHORITY, "download", DOWNLOADS);
        sURIMatcher.addURI(Downloads.AUTHORITY, "download/#", DOWNLOADS_ID);
    }

    private SQLiteOpenHelper mOpenHelper;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "uri TEXT, "
                    + "no_integrity INTEGER, "
                    + "hint TEXT, "
                    + "_data TEXT, "
                    + "mimetype TEXT, "
                    + "destination INTEGER, "
                    + "visibility INTEGER, "
                    + "control INTEGER, "
                    + "status INTEGER, "
                    + "numfailed INTEGER, "
                    + "method INTEGER, "
                    + "lastmod INTEGER, "
                    + "createmod INTEGER, "
                    + "extras TEXT, "
                    + "cookiedata TEXT, "
                    + "useragent TEXT, "
                    + "referer TEXT, "
                    + "total_bytes INTEGER, "
                    + "current_bytes INTEGER, "
                    + "etag TEXT, "
                    + "data_1 TEXT, data_2 TEXT, data_3 TEXT, data_4 TEXT, data_5 TEXT, "
                    + "data_6 TEXT, data_7 TEXT, data_8 TEXT, data_9 TEXT, "
                    + "data_10 INTEGER, "
                    + "iswebicon INTEGER, "
                    + "scanned INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (sURIMatcher.match(uri)) {
            case DOWNLOADS:
                return "vnd.android.cursor.dir/download";
            case DOWNLOADS_ID:
                return "vnd.android.cursor.item/download";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Where where = new Where(uri, selection, selectionArgs);
        Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE, projection, where.selection, where.args,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), Downloads.CONTENT_URI);
        return cursor;
    }

    /**
     * A new row starts pending, with its creation and modification times set to now unless given.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (sURIMatcher.match(uri) != DOWNLOADS) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        long now = System.currentTimeMillis();
        if (!row.containsKey("status")) {
            row.put("status", Integer.valueOf(Downloads.STATUS_PENDING));
        }
        if (!row.containsKey("createmod")) {
            row.put("createmod", Long.valueOf(now));
        }
        if (!row.containsKey("lastmod")) {
            row.put("lastmod", Long.valueOf(now));
        }
        long id = mOpenHelper.getWritableDatabase().insert(TABLE, null, row);
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(Downloads.CONTENT_URI, null);
        return ContentUris.withAppendedId(Downloads.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Where where = new Where(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().update(TABLE, values, where.selection, where.args);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(Downloads.CONTENT_URI, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Where where = new Where(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().delete(TABLE, where.selection, where.args);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(Downloads.CONTENT_URI, null);
        }
        return count;
    }

    /**
     * The caller's selection, narrowed to the row's _id for a "download/#" URI.
     */
    private static class Where {
        final String selection;
        final String[] args;

        Where(Uri uri, String selection, String[] selectionArgs) {
            switch (sURIMatcher.match(uri)) {
                case DOWNLOADS:
                    this.selection = selection;
                    this.args = selectionArgs;
                    break;
                case DOWNLOADS_ID:
                    String idSelection = "_id = ?";
                    if (!TextUtils.isEmpty(selection)) {
                        idSelection = idSelection + " AND (" + selection + ")";
                    }
                    int extra = selectionArgs == null ? 0 : selectionArgs.length;
                    String[] idArgs = new String[extra + 1];
                    idArgs[0] = uri.getLastPathSegment();
                    if (extra > 0) {
                        System.arraycopy(selectionArgs, 0, idArgs, 1, extra);
                    }
                    this.selection = idSelection;
                    this.args = idArgs;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }
    }
}
