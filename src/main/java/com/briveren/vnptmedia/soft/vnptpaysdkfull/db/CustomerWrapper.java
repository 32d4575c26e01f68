/*
 * Saves and looks up customer records in the Customer table of the shared SQLite file, keyed by
 * service, customer id and type. Inserts take plain strings; lookups return CustomerService
 * objects, either the first match or every match newest first. Each method opens and closes the
 * database itself, and failures come back as 0, -1 or null. A single-row lookup returns null both
 * for no match and for an exception. updateListCustomerService is the batch write and runs inside
 * one transaction.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Second helper over FenbeNo.db at version 8. Its onCreate must create the same three tables as
 * AirTicketWrapper, since only the first helper to open the file runs onCreate.
 */
public class CustomerWrapper extends SQLiteOpenHelper {
    public CustomerWrapper(Context context) {
        super(context, "FenbeNo.db", null, 8);
    }

    /**
     * Stores the customer name as an empty string. Returns the row id, or -1 if the insert is
     * rejected or throws (the inner try catches the throw), or 0 if opening the database throws.
     */
    public long addCustomerService(String service, String customerId, String type, String provinceId) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_service", service);
            contentValues.put("_customerid", customerId);
            contentValues.put("_customername", "");
            contentValues.put("_provinceid", provinceId);
            contentValues.put("_type", type);
            Log.e("dbtrace", "===========log: 1");
            long insert = -1;
            try {
                insert = writableDatabase.insert("Customer", null, contentValues);
            } catch (Exception e) {
            }
            Log.e("dbtrace", "===========log: 2 " + insert);
            writableDatabase.close();
            return insert;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same as the four-argument version but saves customerName. It has no inner try, so an insert
     * exception gives 0 rather than -1.
     */
    public long addCustomerService(String service, String customerId, String type, String provinceId, String customerName) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_service", service);
            contentValues.put("_customerid", customerId);
            contentValues.put("_customername", customerName);
            contentValues.put("_provinceid", provinceId);
            contentValues.put("_type", type);
            Log.e("dbtrace", "===========log: 1");
            long insert = writableDatabase.insert("Customer", null, contentValues);
            Log.e("dbtrace", "===========log: 2 " + insert);
            writableDatabase.close();
            return insert;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns one row matching service and customer id, whatever its type, or null when none
     * matches or a call throws. No ORDER BY is given, so when there are duplicates SQLite decides
     * which row comes back.
     */
    public CustomerService getByServiceCustomerId(String service, String customerId) {
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor query = readableDatabase.query("Customer", new String[]{"_id", "_service"
                    , "_customerid", "_type"}, "_service =?  and _customerid =? "
                    , new String[]{service, customerId}, null, null, null);
            Log.e("dbtrace", "===========loggetvnpt:count " + query.getCount());
            // The empty case closes the cursor and the database before returning, so neither is
            // left open.
            if (query.getCount() == 0) {
                query.close();
                readableDatabase.close();
                return null;
            }
            query.moveToFirst();
            Log.e("dbtrace", "===========loggetvnpt:detail " + query.getString(0) + "/" + query.getString(1) + "/" + query.getString(2) + "/" + query.getString(3));
            // Only _id, _service, _customerid and _type are read, so provinceId and customername
            // are null on the result.
            CustomerService customerService = new CustomerService(Integer.parseInt(query.getString(0)), query.getString(1), query.getString(2), query.getString(3));
            Log.e("dbtrace", "===========loggetvnpt: " + customerService);
            query.close();
            readableDatabase.close();
            return customerService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like getByServiceCustomerId but also requires the type to match.
     */
    public CustomerService getByServiceCustomerIdType(String service, String customerId, String type) {
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor query = readableDatabase.query("Customer", new String[]{"_id", "_service"
                    , "_customerid", "_type"}
                    , "_service =?  and _customerid =?  and _type =? ", new String[]{service, customerId, type}
                    , null, null, null);
            Log.e("dbtrace", "===========loggetvnpt:count " + query.getCount());
            if (query.getCount() == 0) {
                query.close();
                readableDatabase.close();
                return null;
            }
            query.moveToFirst();
            Log.e("dbtrace", "===========loggetvnpt:detail " + query.getString(0) + "/" + query.getString(1) + "/" + query.getString(2) + "/" + query.getString(3));
            CustomerService customerService = new CustomerService(Integer.parseInt(query.getString(0)), query.getString(1), query.getString(2), query.getString(3));
            Log.e("dbtrace", "===========loggetvnpt: " + customerService);
            query.close();
            readableDatabase.close();
            return customerService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * types goes straight into the SQL text inside IN (...), so it must already be a
     * comma-separated list of SQL values; for example "'1','2'" matches _type 1 or 2. Only service
     * is bound as an argument. The result is newest first, empty when nothing matches, and null on
     * failure.
     */
    public List<CustomerService> getListByServiceArrType(String service, String types) {
        List<CustomerService> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor query = readableDatabase.query("Customer", new String[]{"_id", "_service"
                    , "_customerid", "_type", "_provinceid", "_customername"}
                    , "_service =?  and _type IN (" + types + ") ", new String[]{service}
                    , null, null, "_id desc");
            Log.e("dbtrace", "===SQL:count " + query.getCount());
            if (query.moveToFirst()) {
                do {
                    CustomerService customerService = new CustomerService();
                    // The indexes follow the projection above: 0 id, 1 service into account, 2
                    // customer id, 3 type, 4 province id, 5 name.
                    customerService.setId(Integer.parseInt(query.getString(0)));
                    customerService.setAccount(query.getString(1));
                    customerService.setCustomerid(query.getString(2));
                    customerService.setType(query.getString(3));
                    customerService.setProvinceId(query.getString(4));
                    customerService.setCustomername(query.getString(5));
                    arrayList.add(customerService);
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
     * Exact-type version of getListByServiceArrType, with both values bound as arguments.
     */
    public List<CustomerService> getListByServiceType(String service, String type) {
        List<CustomerService> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor query = readableDatabase.query("Customer", new String[]{"_id", "_service"
                    , "_customerid", "_type", "_provinceid"
                    , "_customername"}, "_service =?  and _type =? "
                    , new String[]{service, type}, null, null, "_id desc");
            Log.e("dbtrace", "===SQL:count " + query.getCount());
            if (query.moveToFirst()) {
                do {
                    CustomerService customerService = new CustomerService();
                    customerService.setId(Integer.parseInt(query.getString(0)));
                    customerService.setAccount(query.getString(1));
                    customerService.setCustomerid(query.getString(2));
                    customerService.setType(query.getString(3));
                    customerService.setProvinceId(query.getString(4));
                    customerService.setCustomername(query.getString(5));
                    arrayList.add(customerService);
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
     * Each create sits in its own try. When onUpgrade calls this after dropping only Customer, the
     * creates of the TransactionHistory and Airticket tables that still exist fail without
     * stopping anything.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            database.execSQL("create table Customer(_id integer primary key autoincrement, _service text,_customerid text,_provinceid text,_customername text,_type text);");
        } catch (Exception e) {
        }
        try {
            database.execSQL("create table TransactionHistory (_id integer primary key autoincrement, _purchaseDetail text,_time text);");
        } catch (Exception e2) {
        }
        try {
            database.execSQL("create table Airticket(_id integer primary key autoincrement, _holdId text,_outBound text,_inBound text,_transactionId text,_bookingCode text,_departTime text,_arrivalTime text,_isRoundTrip integer, _sumAmount integer, _searchFlyRequest text,_createOrderRequest text, _fromWeight integer, _toWeight integer, _time text);");
        } catch (Exception e3) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drops only Customer, so saved customers are lost on a version change while tickets and
        // history rows stay.
        database.execSQL("DROP TABLE IF EXISTS Customer");
        onCreate(database);
    }

    /**
     * Writes service, customer id and type back to each row by its id; province id and name are
     * left unchanged. A list item whose id matches no row updates nothing and raises no error.
     */
    public void updateListCustomerService(List<CustomerService> list) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        if (writableDatabase != null) {
            try {
                // If any update throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back every update in the batch. A null list has the same effect.
                writableDatabase.beginTransaction();
                for (CustomerService customerService : list) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_service", customerService.getAccount());
                    contentValues.put("_customerid", customerService.getCustomerid());
                    contentValues.put("_type", customerService.getType());
                    writableDatabase.update("Customer", contentValues, "_id = ?", new String[]{String.valueOf(customerService.getId())});
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                writableDatabase.endTransaction();
            }
            writableDatabase.close();
        }
    }
}
