/*
 * Stores flight booking records in the Airticket table of a local SQLite file and reads them back
 * as AirTicketService objects. Each public method opens the database, runs one insert, delete or
 * query, then closes it, and turns exceptions into a sentinel return instead of throwing. Reads
 * either match one booking code or take every row stamped within the last day, newest id first.
 * onCreate builds all three tables of the shared file, and onUpgrade rebuilds only Airticket
 * before reusing onCreate.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Helper over the shared FenbeNo.db file. CustomerWrapper opens the same file name and version, so
 * both must keep the same version number and create the same schema.
 */
public class AirTicketWrapper extends SQLiteOpenHelper {
    private static final String TAG = AirTicketWrapper.class.getCanonicalName();


    /**
     * Raising the version number makes the next open of an older file run onUpgrade, which deletes
     * every stored ticket.
     */
    public AirTicketWrapper(Context context) {
        super(context, "FenbeNo.db", null, 8);
    }


    /**
     * Returns the new row id, -1 when SQLite rejects the insert, or 0 when opening the database or
     * any other step throws. The caller never supplies _time; it is stamped here.
     */
    public long addAirTicket(String holdId, String outBound, String inBound, String transactionId
            , String bookingCode, String departTime, String arrivalTime, boolean isRoundTrip
            , long sumAmount, String searchFlyRequest, String createOrderRequest, long fromWeight
            , long toWeight) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_holdId", holdId);
            contentValues.put("_outBound", outBound);
            contentValues.put("_inBound", inBound);
            contentValues.put("_transactionId", transactionId);
            contentValues.put("_bookingCode", bookingCode);
            contentValues.put("_departTime", departTime);
            contentValues.put("_arrivalTime", arrivalTime);
            // The column is integer, so the boolean is stored as 1 or 0; reads treat only 1 as
            // true.
            contentValues.put("_isRoundTrip", Integer.valueOf(isRoundTrip ? 1 : 0));
            contentValues.put("_sumAmount", Long.valueOf(sumAmount));
            contentValues.put("_searchFlyRequest", searchFlyRequest);
            contentValues.put("_createOrderRequest", createOrderRequest);
            contentValues.put("_fromWeight", Long.valueOf(fromWeight));
            contentValues.put("_toWeight", Long.valueOf(toWeight));
            // SimpleDateFormat uses the default time zone, which gives local time to match the
            // 'localtime' filter in getAllAirTicket24h. A different pattern would break that text
            // comparison.
            contentValues.put("_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            long insert = writableDatabase.insert("Airticket", null, contentValues);
            PLog.d(TAG, PLog.LogCategory.UI, "===========result inserted = " + insert);
            writableDatabase.close();
            return insert;
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
            return 0;
        }
    }

    /**
     * Removes every row with the given booking code and returns how many were removed: 0 when none
     * match, -1 when an exception is thrown.
     */
    public int deleteAirTicketByCode(String bookingCode) {
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            int count = readableDatabase.delete("Airticket", "_bookingCode = ?", new String[]{bookingCode});
            PLog.d(TAG, PLog.LogCategory.UI, "===SQL:count " + count);
            readableDatabase.close();
            return count;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns all rows with the booking code, highest _id first. An empty list means no match and
     * null means the query threw, so callers must check both.
     */
    public List<AirTicketService> getAirTicketByCode(String bookingCode) {
        List<AirTicketService> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            // This column order fixes the cursor indexes 0 to 14 used below; adding or moving a
            // column means renumbering every getter call.
            Cursor query = readableDatabase.query("Airticket", new String[]{"_id", "_holdId", "_outBound"
                    , "_inBound", "_transactionId", "_bookingCode", "_departTime"
                    , "_arrivalTime", "_isRoundTrip", "_sumAmount", "_searchFlyRequest"
                    , "_createOrderRequest", "_fromWeight", "_toWeight", "_time"}, "_bookingCode = ?", new String[]{bookingCode}, null, null, "_id desc");
            PLog.d(TAG, PLog.LogCategory.UI, "===SQL:count " + query.getCount());
            if (query.moveToFirst()) {
                do {
                    AirTicketService airTicketService = new AirTicketService();
                    // _id is read as text and then parsed; a value past Integer.MAX_VALUE throws,
                    // and the method then returns null.
                    airTicketService.setId(Integer.parseInt(query.getString(0)));
                    airTicketService.setHolcId(query.getString(1));
                    airTicketService.setOutBound(query.getString(2));
                    airTicketService.setInBound(query.getString(3));
                    airTicketService.setTransactionId(query.getString(4));
                    airTicketService.setBookingcode(query.getString(5));
                    airTicketService.setDepartTime(query.getString(6));
                    airTicketService.setArrivalTime(query.getString(7));
                    airTicketService.setIsRoundTrip(query.getInt(8) == 1);
                    airTicketService.setSumAmount(query.getLong(9));
                    airTicketService.setSearchFlyRequest(query.getString(10));
                    airTicketService.setCreateOrderRequest(query.getString(11));
                    airTicketService.setFromWeight(query.getLong(12));
                    airTicketService.setToWeight(query.getLong(13));
                    airTicketService.setTime(query.getString(14));
                    arrayList.add(airTicketService);
                } while (query.moveToNext());
            }
            query.close();
            readableDatabase.close();
            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same row mapping as getAirTicketByCode but filters by age instead of code. Returns
     * an empty list when nothing is recent and null on failure.
     */
    public List<AirTicketService> getAllAirTicket24h() {
        List<AirTicketService> arrayList = new ArrayList<>();
        try {
            // The filter compares text. With the pattern yyyy-MM-dd HH:mm:ss, string order equals
            // time order, so at a local time of 10:00 a row stamped 09:59 the previous day is left
            // out and one stamped 10:00 that day is kept.
            SQLiteDatabase readableDatabase = getReadableDatabase();
            // _time is stored as local "yyyy-MM-dd HH:mm:ss" text, so compare against the same format
            Cursor query = readableDatabase.query("Airticket", new String[]{"_id", "_holdId", "_outBound", "_inBound"
                    , "_transactionId", "_bookingCode", "_departTime", "_arrivalTime"
                    , "_isRoundTrip", "_sumAmount", "_searchFlyRequest"
                    , "_createOrderRequest", "_fromWeight", "_toWeight", "_time"}
                    , "_time >= datetime('now', 'localtime', '-1 day') ", null, null, null, "_id desc");
            PLog.d(TAG, PLog.LogCategory.UI, "===SQL:count " + query.getCount());
            if (query.moveToFirst()) {
                do {
                    AirTicketService airTicketService = new AirTicketService();
                    airTicketService.setId(Integer.parseInt(query.getString(0)));
                    airTicketService.setHolcId(query.getString(1));
                    airTicketService.setOutBound(query.getString(2));
                    airTicketService.setInBound(query.getString(3));
                    airTicketService.setTransactionId(query.getString(4));
                    airTicketService.setBookingcode(query.getString(5));
                    airTicketService.setDepartTime(query.getString(6));
                    airTicketService.setArrivalTime(query.getString(7));
                    airTicketService.setIsRoundTrip(query.getInt(8) == 1);
                    airTicketService.setSumAmount(query.getLong(9));
                    airTicketService.setSearchFlyRequest(query.getString(10));
                    airTicketService.setCreateOrderRequest(query.getString(11));
                    airTicketService.setFromWeight(query.getLong(12));
                    airTicketService.setToWeight(query.getLong(13));
                    airTicketService.setTime(query.getString(14));
                    arrayList.add(airTicketService);
                } while (query.moveToNext());
            }
            query.close();
            readableDatabase.close();
            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The Airticket schema must match the columns addAirTicket writes and both queries read.
        // It is logged before use.
        String createTableQuery = "create table Airticket(_id integer primary key autoincrement, _holdId text,_outBound text,_inBound text,_transactionId text,_bookingCode text,_departTime text,_arrivalTime text,_isRoundTrip integer, _sumAmount integer, _searchFlyRequest text,_createOrderRequest text, _fromWeight integer, _toWeight integer, _time text);";
        PLog.d(TAG, PLog.LogCategory.UI, " - database query = " + createTableQuery);
        // Each table is created in its own try with the error discarded. When onUpgrade calls this
        // on a file where Customer and TransactionHistory already exist, those creates fail
        // quietly and Airticket is still made.
        try {
            database.execSQL("create table Customer(_id integer primary key autoincrement, _service text,_customerid text,_provinceid text,_customername text,_type text);");
        } catch (Exception e) {
        }
        try {
            database.execSQL("create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);");
        } catch (Exception e2) {
        }
        try {
            database.execSQL(createTableQuery);
        } catch (Exception e3) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only Airticket is dropped, so stored tickets are lost on a version change while customer
        // and history rows stay. SQLiteOpenHelper runs this only for whichever helper first opens
        // the older file.
        database.execSQL("DROP TABLE IF EXISTS Airticket");
        onCreate(database);
    }
}
