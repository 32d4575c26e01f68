/*
 * Stores purchase-detail strings with a local timestamp in SQLite and reads them back as
 * TransactionHistoryBean lists, either every row or only those within a range of days.
 * addTransactionHistory stamps each row with text that getAllTransactionHistoryByDate later
 * filters with SQLite's date(). Both readers order by _id descending, so the newest insert comes
 * first. Every public method catches its own exceptions and logs them through PLog instead of
 * throwing.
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
 * SQLite helper for the "FenbeNo.db" database. It owns the TransactionHistory table and also
 * creates the Customer and Airticket tables when the database is first built.
 */
public class TransactionHistoryWrapper extends SQLiteOpenHelper {

    private static final String TAG = TransactionHistoryWrapper.class.getName();

    public TransactionHistoryWrapper(Context context) {
        // When an installed database has a version below 8, SQLiteOpenHelper calls onUpgrade on
        // first open; a fresh install runs onCreate instead.
        super(context, "FenbeNo.db", null, 8);
    }


    /**
     * Save a purchase detail with the current time into the transaction history table.
     *
     * @param purchaseDetail purchase detail to store
     * @return new rowId, -1 if the insert failed, 0 on any other error.
     */
    public long addTransactionHistory(String purchaseDetail) {
        // Failures while opening the database land in the outer catch and return 0, which callers
        // must tell apart from a real rowId (autoincrement ids start at 1) and from -1.
        try {
            // Lets open the db
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            // Lets construct the helper objects for db
            ContentValues values = new ContentValues();
            values.put("_purchaseDetail", purchaseDetail);
            // Zero-padded 24-hour text sorts in time order as plain strings and is a form SQLite's
            // date() parses, which the date-range query relies on; it uses the device's default
            // time zone.
            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            values.put("_time", dateTime);
            // Starts at -1 so an exception from insert, swallowed below, returns the same value as
            // insert reporting failure.
            long result = -1;
            try {
                result = sqLiteDatabase.insert("TransactionHistory", null, values);
            }catch (Exception ex){

            }
            PLog.d(TAG, PLog.LogCategory.UI, "===========result inserted = " + result);
            sqLiteDatabase.close();// Closing database connection
            return result;

        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
        }
        return 0;
    }

    /**
     * getAllTransactionHistory
     * @return all transaction history rows, newest first
     */
    public List<TransactionHistoryBean> getAllTransactionHistory() {
        List<TransactionHistoryBean> transactionHistoryBeans = new ArrayList<>();

        try {
            // SELECT * relies on the column order from onCreate: index 0 is _id, 1 is
            // _purchaseDetail and 2 is _time.
            String selectQuery = "SELECT  * FROM " + "TransactionHistory" + " ORDER BY _id DESC";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    TransactionHistoryBean transactionHistoryBean = new TransactionHistoryBean();
                    transactionHistoryBean.setId(Integer.parseInt(cursor.getString(0)));
                    transactionHistoryBean.setPurchaseDetail(cursor.getString(1));
                    transactionHistoryBean.setTime(cursor.getString(2));

                    transactionHistoryBeans.add(transactionHistoryBean);
                } while (cursor.moveToNext());
            }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws; the
                // database stays open.
                cursor.close();
            }
        }catch (Exception ex){
            PLog.e(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
        }
        // On an error the list holds only the rows read before it, possibly none.
        return transactionHistoryBeans;
    }

    /**
     * getAllTransactionHistoryByDate
     * @return transaction history rows whose date lies between fromDate and toDate, newest first
     */
    public List<TransactionHistoryBean> getAllTransactionHistoryByDate(String fromDate, String toDate) {
        List<TransactionHistoryBean> transactionHistoryBeans = new ArrayList<>();

        try {
            // date(_time) keeps only the yyyy-MM-dd part and BETWEEN includes both ends, so a row
            // stamped late in the evening of toDate still matches. An argument date() can't parse
            // becomes NULL, and then no row matches.
            String selectQuery = "SELECT  * FROM " + "TransactionHistory" + " WHERE date(" + "_time" + ") " + "BETWEEN date(?) AND  date(?) ORDER BY _id DESC";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{fromDate, toDate});
            try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    TransactionHistoryBean transactionHistoryBean = new TransactionHistoryBean();
                    transactionHistoryBean.setId(Integer.parseInt(cursor.getString(0)));
                    transactionHistoryBean.setPurchaseDetail(cursor.getString(1));
                    transactionHistoryBean.setTime(cursor.getString(2));

                    transactionHistoryBeans.add(transactionHistoryBean);
                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }
        }catch (Exception ex){
            PLog.e(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
        }
        return transactionHistoryBeans;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String create2 = "create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);";
        PLog.d(TAG, PLog.LogCategory.UI, " - database query = " + create2);
        // Each table is created in its own try so one failing statement does not stop the rest.
        // onUpgrade reruns this method after dropping only TransactionHistory, so there the
        // Customer and Airticket creates throw because those tables exist, and the catches let
        // TransactionHistory be rebuilt.
        try {
            String createCustomer = "create table Customer(_id integer primary key autoincrement, _service text,_customerid text,_provinceid text,_customername text,_type text);";
            db.execSQL(createCustomer);
        } catch (Exception ex) {
        }
        try {
            String create = "create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);";
            db.execSQL(create);
        } catch (Exception ex) {
        }
        try {
            String create1 = "create table Airticket(_id integer primary key autoincrement, _holdId text,_outBound text,_inBound text,_transactionId " +
                    "text,_bookingCode text,_departTime text,_arrivalTime text,_isRoundTrip integer, _sumAmount integer, _searchFlyRequest text," +
                    "_createOrderRequest text, _fromWeight integer, _toWeight integer, _time text);";
            db.execSQL(create1);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored history row is lost on a version change, while Customer and Airticket keep
        // their rows.
        db.execSQL("DROP TABLE IF EXISTS " + "TransactionHistory");
        this.onCreate(db);
    }


}
