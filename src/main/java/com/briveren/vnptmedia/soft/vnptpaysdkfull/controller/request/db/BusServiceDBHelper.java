/*
 * Creates and opens the SQLite file behind BusServiceContentProvider, which holds one table whose
 * column names are published through Table. getInstance hands out a single lazily created helper
 * for the process, keeping the first Context passed. onCreate builds the table, and onUpgrade
 * drops it only when the old version is below 1, then recreates it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;

public class BusServiceDBHelper extends SQLiteOpenHelper {

    /**
     * Package-private so the provider in this package can name the table in its SQL calls.
     */
    static final String TABLE_NAME = "BusDestination";
    private static final String DATABASE_NAME = "BusService.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade when it opens an existing file.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TAG = BusServiceDBHelper.class.getSimpleName();

    /**
     * Guarded by the synchronized getInstance, so two threads cannot each create a helper.
     */
    private static BusServiceDBHelper mInstance;

    public static class Table {
        /**
         * Matches the literal _id column in onCreate; the provider reads this key from insert
         * values to skip duplicates.
         */
        public static final String _ID = "_id";
        public static final String NAME = "name";
        public static final String NAME_NO_SIGN = "name_no_sign";
        public static final String ID_CITY = "id_city";
        public static final String IS_CITY = "is_city";
    }

    private BusServiceDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized BusServiceDBHelper getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new BusServiceDBHelper(ctx);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this again without failing when the table was kept.
        final String DB_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + " _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Table.NAME + " text,"
                + Table.NAME_NO_SIGN + " text,"
                + Table.ID_CITY + " long,"
                + Table.IS_CITY + " long);";

        db.execSQL(DB_SQL);

        PLog.d(TAG, PLog.LogCategory.COMMON, "Create Drafts table!!");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only old versions below 1 lose their table; for any higher old version the table is kept
        // and onCreate changes nothing.
        if (oldVersion < 1) {
            PLog.d(TAG, PLog.LogCategory.COMMON, "Upgrade BusService table!!");
            PLog.d(TAG, PLog.LogCategory.COMMON, "oldVersion : " + oldVersion + ", newVersion : " + newVersion);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }
        onCreate(db);
    }
}
