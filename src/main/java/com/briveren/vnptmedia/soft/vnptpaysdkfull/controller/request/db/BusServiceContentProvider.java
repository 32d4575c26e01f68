/*
 * Serves one SQLite table of bus destinations to other components through the Android content
 * provider interface. onCreate obtains the shared BusServiceDBHelper. Each data method then opens
 * the writable database from it and wraps its SQL in a transaction. On a SQLite error it logs and
 * returns an empty result (0, a null cursor, or a URI ending in 0) instead of throwing. Insert,
 * update and delete are serialized on the provider instance but query is not, and insert calls
 * query itself to skip rows whose _id already exists. The Uri arguments select no table; they
 * serve only for change notifications.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;

public class BusServiceContentProvider extends ContentProvider {

    private static final String TAG = BusServiceContentProvider.class.getSimpleName();

    /**
     * Base URI for this provider; insert appends the table name and row id to it for its
     * notification, and passes it to query, which ignores it.
     */
    public static final Uri BUS_SERVICE = Uri
            .parse("content://fenbeno.vnptmedia.vnpt.com.fenbeno.bus");

    /**
     * Set in onCreate; every data method dereferences it without a null check, so it must be
     * assigned before any of them runs.
     */
    BusServiceDBHelper mHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stays 0 if the database cannot be opened or the delete fails, so callers cannot tell a
        // failure from a delete that matched no rows.
        int delCount = 0;

        // Locking on the provider keeps this delete from interleaving with insert and update on
        // the same instance.
        synchronized (this) {
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                try {
                    db.beginTransaction();
                    // The Uri does not narrow the rows; a null selection deletes every row of the
                    // table, as SQLiteDatabase.delete does.
                    delCount = db.delete(BusServiceDBHelper.TABLE_NAME, selection,
                            selectionArgs);

                    db.setTransactionSuccessful();

                    // Observers of the caller's Uri are notified only when the delete did not
                    // throw, and this happens before endTransaction commits.
                    getContext().getContentResolver().notifyChange(uri, null);

                } catch (SQLException e) {
                    e.printStackTrace();
                    PLog.e(TAG, PLog.LogCategory.CACHE, "The DB delete is failed.");
                } finally {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                PLog.e(TAG, PLog.LogCategory.CACHE, "Failed to get writable database.: " + e.toString());
                e.printStackTrace();
            }
        }

        return delCount;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row's _id comes from the values themselves; if the caller gives none, id is null and
        // the existence check below is skipped.
        final String id = values.getAsString(BusServiceDBHelper.Table._ID);
        String SELECTION = BusServiceDBHelper.Table._ID + " =? ";
        String[] selectionArgs = {id};

        long insertCount = 0;
        synchronized (this) {
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                try {
                    // The existence check and the insert share one transaction, and the
                    // synchronized block keeps another insert on this provider from slipping in
                    // between them.
                    db.beginTransaction();

                    // Insert only when no row with this _id exists yet
                    Cursor c = id == null ? null : query(BUS_SERVICE, new String[]{BusServiceDBHelper.Table._ID}, SELECTION, selectionArgs, null);
                    // Example: values with _id 7 while row 7 exists give a count of 1, so nothing
                    // is inserted and insertCount stays 0. With no _id the cursor is null and the
                    // insert is attempted, letting AUTOINCREMENT pick the id.
                    if (c == null || c.getCount() <= 0) {
                        insertCount = db.insertOrThrow(BusServiceDBHelper.TABLE_NAME, null, values);
                    }

                    if (c != null) {
                        c.close();
                    }
                    db.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    PLog.e(TAG, PLog.LogCategory.CACHE, "The DB insert is failed.");
                } finally {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                PLog.e(TAG, PLog.LogCategory.CACHE, "Failed to get writable database.: " + e.toString());
                e.printStackTrace();
            }
        }

        // Built even when nothing was inserted or the insert failed; the URI then ends in
        // /BusDestination/0 and observers are still notified.
        Uri newUri = ContentUris.withAppendedId(Uri.withAppendedPath(
                BUS_SERVICE, BusServiceDBHelper.TABLE_NAME), insertCount);

        getContext().getContentResolver().notifyChange(newUri, null);
        PLog.d(TAG, PLog.LogCategory.COMMON, "Insert : update count = 0 , insert id = " + insertCount);
        return newUri;
    }

    @Override
    public boolean onCreate() {
        // getInstance returns the process-wide helper, so this provider shares one
        // SQLiteOpenHelper with any other user of it.
        mHelper = BusServiceDBHelper.getInstance(getContext());

        // The shown getInstance never yields null, so this branch returns true.
        if (mHelper != null) {
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Stays null when the database cannot be opened or the query throws, so callers must check
        // for null.
        Cursor cursor = null;
        try {
            // Opened writable rather than readable; the query runs in a non-exclusive transaction,
            // and the Uri argument is ignored, so only the fixed table name picks the rows.
            SQLiteDatabase db = mHelper.getWritableDatabase();
            try {
                db.beginTransactionNonExclusive();

                cursor = db.query(BusServiceDBHelper.TABLE_NAME, projection,
                        selection, selectionArgs, null, null, sortOrder);

                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                PLog.e(TAG, PLog.LogCategory.CACHE, "Database query operation failed.: " + e.toString());
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        } catch (SQLiteException e) {
            PLog.e(TAG, PLog.LogCategory.CACHE, "Failed to get writable database.: " + e.toString());
            e.printStackTrace();
        }

        // The cursor goes to the caller, who owns it and must close it.
        return cursor;
    }

    @Override
    public void shutdown() {

        super.shutdown();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        // Stays 0 on failure, the same result as an update that matched no rows.
        int updateCount = 0;

        synchronized (this) {
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                try {
                    db.beginTransaction();
                    // As in delete, the Uri does not narrow the rows; only selection and
                    // selectionArgs do.
                    updateCount = db.update(BusServiceDBHelper.TABLE_NAME,
                            values, selection, selectionArgs);

                    db.setTransactionSuccessful();

                    getContext().getContentResolver().notifyChange(uri, null);
                } catch (SQLException e) {
                    e.printStackTrace();
                    PLog.e(TAG, PLog.LogCategory.CACHE, "The DB update is failed.");
                } finally {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                PLog.e(TAG, PLog.LogCategory.CACHE, "Failed to get writable database.: " + e.toString());
                e.printStackTrace();
            }
        }

        return updateCount;
    }
}
