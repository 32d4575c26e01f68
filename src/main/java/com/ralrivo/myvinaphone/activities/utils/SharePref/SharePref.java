/*
 * Keeps app data in one private SharedPreferences file named after the package, which init opens
 * once, and exposes it through static helpers for single string, boolean and int values and for
 * lists kept as Gson JSON strings under fixed keys. Each list follows the same cycle: a store
 * method serialises a whole ArrayList with apply, or only the codes or names taken from service
 * details, and a load method parses it back, giving an empty list when the key is absent. The add
 * and remove helpers load a list, change it in memory and store the whole list again. init must
 * run before any method that uses mSharedPref; only the two Context-taking preference methods work
 * without it, and they read the default preferences file instead.
 */
package com.ralrivo.myvinaphone.activities.utils.SharePref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrivo.myvinaphone.activities.models.InvoiceModelNew;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.ProvincesModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;

import java.util.ArrayList;

public class SharePref {

    /**
     * These key values double as list identifiers: addArrayListSerice and removeArrayListSerice
     * switch on the exact strings of KMCB, DATA_KMCB, LIST_DIGILIFE, LIST_DATA and LIST_VAS.
     * Changing a value therefore changes what callers must pass, and it leaves data already stored
     * under the old key unread.
     */
    private static final String LIST_DATA = "list_data";
    private static final String DATA_KMCB = "list_data_kmcb";
    private static final String KMCB = "list_kmcb";
    private static final String LIST_DIGILIFE = "list_digilife";
    private static final String LIST_VAS = "list_vas";
    private static final String LIST_SO_GIU_SIM = "giu_sim";
    private static final String LIST_STRING_PHONE = "list_string_phone";
    private static final String LIST_PROVINCE = "list_province";
    private static final String LIST_PROVINCE_1800 = "list_province_1800";
    private static final String PHONE_CONVERTED = "phone_converted";
    private static final String LIST_THANH_TOAN = "list_thanh_toan";

    /**
     * Keys for the VPlus catalogue lists; each holds full model objects serialised as one JSON
     * array and rewritten whole on every store.
     */
    private static final String LIST_DMGIAYTOVPLUS = "list_dmgiayto";
    private static final String LIST_DMDICHVUVPLUS = "list_dmdichvu";
    private static final String LIST_DMLOAIUUDAI = "list_dmloaiuudai";
    private static final String LIST_DMNHOMUUDAI = "list_dmnhomuudai";
    private static final String LIST_DMLOAICTUUDAI = "list_dmloaictuudai";
    private static final String LIST_DMHANGHOIVIEN = "list_dmhanghoivien";
    private static final String LIST_DM_DIABAN = "list_dmprivince";

    /**
     * Set once by init and shared by every static call; it stays null until init runs.
     */
    private static SharedPreferences mSharedPref;

    /**
     * Only static members exist, so the constructor is private and no instance is ever created.
     */
    private SharePref() {
    }

    /**
     * Only the first call opens the file; later calls, even with a different Context, keep the
     * instance already held. Naming the file after the package keeps it apart from the default
     * preferences file used by getStringPreference and setStringPreference.
     */
    public static void init(Context context) {
        if (mSharedPref == null)
            mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    public static void write(String key, String value) {
        // commit blocks the calling thread until the value reaches disk and returns a success
        // flag, which is dropped here; the list stores below use apply instead, which updates
        // memory at once and writes in the background.
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    public static boolean read(String key, boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }

    public static void write(String key, boolean value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    /**
     * getInt returns a primitive that is boxed into the Integer result, so this method never
     * returns null.
     */
    public static Integer read(String key, int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    /**
     * value is unboxed for putInt, so a null Integer cannot be written through this overload.
     */
    public static void write(String key, Integer value) {
        mSharedPref.edit().putInt(key, value).commit();
    }


    /**
     * Reads the default preferences file, not the package-named one behind read and write, so a
     * key saved with write is not found here and the other way round.
     */
    public static String getStringPreference(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defValue);
        } else {
            return null;
        }
    }

    public static boolean setStringPreference(Context context, String key, String value) {
        boolean success = false;
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A null or empty key skips the write and returns false; otherwise the result is the flag
        // that commit reports.
        if (sharedPreferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            success = editor.commit();
        }
        return success;
    }

    /**
     * Save list of Data
     *
     * @param datas
     */

    public static void storeArrayListData(final ArrayList<String> datas) {
        // Replaces the whole LIST_DATA entry. storeArrayListDataVer2 writes the same key, so
        // whichever of the two runs last decides what loadDatas returns.
        mSharedPref.edit().putString(LIST_DATA, new Gson().toJson(datas)).apply();
    }


    /**
     * Keeps only each detail's code, in input order, so loadDatas later returns plain strings
     * rather than detail objects.
     */
    public static void storeArrayListDataVer2(final ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> datas) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        ArrayList<String> entities = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            entities.add(datas.get(i).getCode());
        }
        editor.putString(LIST_DATA, new Gson().toJson(entities)).apply();
    }

    public static void storeArrayListPhoneConverted(final ArrayList<String> datas) {
        mSharedPref.edit().putString(PHONE_CONVERTED, new Gson().toJson(datas)).apply();
    }

    public static void storeArrayListString(final ArrayList<String> datas) {
        mSharedPref.edit().putString(LIST_STRING_PHONE, new Gson().toJson(datas)).apply();
    }


    /**
     * Unlike the code-based stores, this keeps each detail's name, so removeArrayListSerice on
     * LIST_VAS must be given a name to find a match.
     */
    public static void storeArrayListVAS(final ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> datas) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        ArrayList<String> entities = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            entities.add(datas.get(i).getName());
        }
        editor.putString(LIST_VAS, new Gson().toJson(entities)).apply();
    }

    public static void storeArrayListSoGiuSim(final ArrayList<String> datas) {
        mSharedPref.edit().putString(LIST_SO_GIU_SIM, new Gson().toJson(datas)).apply();
    }

    /**
     * Method store the codes of the Digilife services
     *
     * @param datas
     */
    public static void storeArrayListDigiLife(final ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> datas) {
        // Builds the code list in a new ArrayList, so the caller's list of details is left
        // unchanged.
        SharedPreferences.Editor editor = mSharedPref.edit();
        ArrayList<String> entities = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            entities.add(datas.get(i).getCode());
        }
        editor.putString(LIST_DIGILIFE, new Gson().toJson(entities)).apply();
    }


    /**
     * Same code extraction as the DigiLife store but under KMCB. DATA_KMCB, written by
     * storeArrayListDATAKMCB, is a separate key, so the two lists never overwrite each other.
     */
    public static void storeArrayListKMCB(final ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> datas) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        ArrayList<String> entities = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            entities.add(datas.get(i).getCode());
        }
        editor.putString(KMCB, new Gson().toJson(entities)).apply();
    }

    public static void storeArrayListDATAKMCB(final ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> datas) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        ArrayList<String> entities = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            entities.add(datas.get(i).getCode());
        }
        editor.putString(DATA_KMCB, new Gson().toJson(entities)).apply();
    }

    /**
     * Method store list provinces
     *
     * @param provinces
     */
    public static void storeArrayListProvince(final ArrayList<ProvincesModel.ProvicesListModel> provinces) {
        // Stores the full province objects, so every field Gson can serialise is kept and comes
        // back as new instances through loadProvinceList.
        mSharedPref.edit().putString(LIST_PROVINCE, new Gson().toJson(provinces)).apply();
    }

    public static void storeArrayListDMGiayTo(final ArrayList<VPlusGetDMResModel.DmGiayToDinhDanh> provinces) {
        mSharedPref.edit().putString(LIST_DMGIAYTOVPLUS, new Gson().toJson(provinces)).apply();
    }

    public static void storeArrayListDMDichVu(final ArrayList<VPlusGetDMResModel.DmDichVu> dmDichVus) {
        mSharedPref.edit().putString(LIST_DMDICHVUVPLUS, new Gson().toJson(dmDichVus)).apply();
    }

    public static void storeArrayListDMLoaiUudai(final ArrayList<VPlusGetDMResModel.DmLoaiUuDai> dmLoaiUuDais) {
        mSharedPref.edit().putString(LIST_DMLOAIUUDAI, new Gson().toJson(dmLoaiUuDais)).apply();
    }

    public static void storeArrayListDMNhomUuDai(final ArrayList<VPlusGetDMResModel.DmNhomUuDai> dmNhomUuDais) {
        mSharedPref.edit().putString(LIST_DMNHOMUUDAI, new Gson().toJson(dmNhomUuDais)).apply();
    }

    public static void storeArrayListDMLoaiCTUuDai(final ArrayList<VPlusGetDMResModel.DmLoaiChuongTrinhUuDai> dmLoaiChuongTrinhUuDais) {
        mSharedPref.edit().putString(LIST_DMLOAICTUUDAI, new Gson().toJson(dmLoaiChuongTrinhUuDais)).apply();
    }

    public static void storeArrayListDMHangHoiVien(final ArrayList<VPlusGetDMResModel.DmHangHoiVien> dmHangHoiViens) {
        mSharedPref.edit().putString(LIST_DMHANGHOIVIEN, new Gson().toJson(dmHangHoiViens)).apply();
    }

    public static void storeArrayListDMDiaBan(final ArrayList<VPlusProvinceResModel.DiaBan> diaBans) {
        mSharedPref.edit().putString(LIST_DM_DIABAN, new Gson().toJson(diaBans)).apply();
    }


    /**
     * Method store list provinces 1800
     *
     * @param provinces
     */
    public static void storeArrayListProvince1800(final ArrayList<Province1800Model.Province1800Result> provinces) {
        // Kept under its own key, so this list and the one from storeArrayListProvince never
        // replace each other.
        mSharedPref.edit().putString(LIST_PROVINCE_1800, new Gson().toJson(provinces)).apply();
    }

    public static void storeArrayListThanhToan(final ArrayList<InvoiceModelNew> datas) {
        // Holds the invoice list; addMaThanhToan keeps the newest invoice at index 0, and
        // removeListThanhToan rewrites the list after a removal.
        mSharedPref.edit().putString(LIST_THANH_TOAN, new Gson().toJson(datas)).apply();
    }

    /**
     * Method load Data
     */
    public static ArrayList<String> loadDatas() {
        // An absent key yields a fresh empty list. A list stored as null is written by Gson as the
        // JSON text null and parses back to null, which is why the add helpers check the loaded
        // list for null.
        String json = mSharedPref.getString(LIST_DATA, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass carries the full generic type, so Gson builds a
            // list of String; the same pattern in the other loaders produces the matching model
            // objects.
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    /**
     * Method load converted phone numbers
     */
    public static ArrayList<String> loadPhoneConverted() {
        String json = mSharedPref.getString(PHONE_CONVERTED, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public static ArrayList<String> loadDataGiuSim() {
        String json = mSharedPref.getString(LIST_SO_GIU_SIM, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public static ArrayList<InvoiceModelNew> loadListThanhToan() {
        String json = mSharedPref.getString(LIST_THANH_TOAN, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            // Every call parses new InvoiceModelNew objects, so changing a returned item alters
            // nothing stored until the list is written back with storeArrayListThanhToan.
            return new Gson().fromJson(json, new TypeToken<ArrayList<InvoiceModelNew>>() {
            }.getType());
        }
    }

    public static ArrayList<ProvincesModel.ProvicesListModel> loadProvinceList() {
        String json = mSharedPref.getString(LIST_PROVINCE, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<ProvincesModel.ProvicesListModel>>() {
            }.getType());
        }
    }

    public static ArrayList<VPlusGetDMResModel.DmGiayToDinhDanh> loadDMGiayToVPlus() {
        String json = mSharedPref.getString(LIST_DMGIAYTOVPLUS, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<VPlusGetDMResModel.DmGiayToDinhDanh>>() {
            }.getType());
        }
    }


    public static ArrayList<VPlusGetDMResModel.DmDichVu> loadDMDichVuVPlus() {
        String json = mSharedPref.getString(LIST_DMDICHVUVPLUS, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<VPlusGetDMResModel.DmDichVu>>() {
            }.getType());
        }
    }

    public static ArrayList<VPlusGetDMResModel.DmLoaiUuDai> loadDMLoaiUuDaiVPlus() {
        String json = mSharedPref.getString(LIST_DMLOAIUUDAI, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<VPlusGetDMResModel.DmLoaiUuDai>>() {
            }.getType());
        }
    }

    public static ArrayList<VPlusGetDMResModel.DmNhomUuDai> loadDMNhomUuDaiVPLus() {
        String json = mSharedPref.getString(LIST_DMNHOMUUDAI, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<VPlusGetDMResModel.DmNhomUuDai>>() {
            }.getType());
        }
    }

    public static ArrayList<VPlusGetDMResModel.DmLoaiChuongTrinhUuDai> loadDMLoaiCTUuDai() {
        String json = mSharedPref.getString(LIST_DMLOAICTUUDAI, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<VPlusGetDMResModel.DmLoaiChuongTrinhUuDai>>() {
            }.getType());
        }
    }

    public static ArrayList<VPlusGetDMResModel.DmHangHoiVien> loadDMHangHoiVien() {
        String json = mSharedPref.getString(LIST_DMHANGHOIVIEN, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<VPlusGetDMResModel.DmHangHoiVien>>() {
            }.getType());
        }
    }

    public static ArrayList<VPlusProvinceResModel.DiaBan> loadDMDiaBan() {
        String json = mSharedPref.getString(LIST_DM_DIABAN, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<VPlusProvinceResModel.DiaBan>>() {
            }.getType());
        }
    }

    /**
     * Method load provinces 1800
     */

    public static ArrayList<Province1800Model.Province1800Result> loadProvinceList1800() {
        String json = mSharedPref.getString(LIST_PROVINCE_1800, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<Province1800Model.Province1800Result>>() {
            }.getType());
        }
    }

    /**
     * Method load Phone Number
     */
    public static ArrayList<String> loadListStringPhone() {
        String json = mSharedPref.getString(LIST_STRING_PHONE, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    /**
     * Method load VAS
     */
    public static ArrayList<String> loadVAS() {
        String json = mSharedPref.getString(LIST_VAS, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    /**
     * Method load KMCB
     */
    public static ArrayList<String> loadKMCB() {
        String json = mSharedPref.getString(KMCB, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public static ArrayList<String> loadDigiLife() {
        String json = mSharedPref.getString(LIST_DIGILIFE, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public static ArrayList<String> loadDataKMCB() {
        String json = mSharedPref.getString(DATA_KMCB, null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    /**
     * Method save Phone Number
     *
     * @param phone
     */

    public static void addPhone(final String phone) {
        // Loads, prepends and stores the whole list, so the most recent number sits at index 0 and
        // repeats are kept. Example: with ["b"] stored, addPhone("a") stores ["a","b"], and a
        // second addPhone("a") stores ["a","a","b"].
        ArrayList<String> phoneNumbers = loadListStringPhone();
        // Covers a list that was stored as JSON null; the loader's own empty-list fallback only
        // applies when the key is absent.
        if (phoneNumbers == null) {
            phoneNumbers = new ArrayList<>();
        }
        phoneNumbers.add(0, phone);
        storeArrayListString(phoneNumbers);
    }

    public static void addPhoneConverted(final String phone) {
        // Same prepend cycle as addPhone, but on the converted-number key, which is kept apart
        // from the plain phone list.
        ArrayList<String> phoneNumbers = loadPhoneConverted();
        if (phoneNumbers == null) {
            phoneNumbers = new ArrayList<>();
        }
        phoneNumbers.add(0, phone);
        storeArrayListPhoneConverted(phoneNumbers);
    }

    public static void addMaThanhToan(final InvoiceModelNew invoice) {
        // Prepends the invoice, so the newest one comes first; the list does not check whether an
        // invoice with the same payment code already exists.
        ArrayList<InvoiceModelNew> figureAmounts = loadListThanhToan();
        if (figureAmounts == null) {
            figureAmounts = new ArrayList<>();
        }
        figureAmounts.add(0, invoice);
        storeArrayListThanhToan(figureAmounts);
    }

    public static void addPhoneNumber(final String phone) {
        // Prepends to the giu_sim list, so its last entry is always the oldest one added;
        // removePhoneNumberDuplicate depends on that order.
        ArrayList<String> phones = loadDataGiuSim();
        if (phones == null) {
            phones = new ArrayList<>();
        }
        phones.add(0, phone);

        storeArrayListSoGiuSim(phones);
    }

    /**
     * Removes only the first invoice whose payment code equals maThanhToan; equals is called on
     * each stored code, so those codes must not be null. The list is written back even when
     * nothing matched.
     */
    public static void removeListThanhToan(final String maThanhToan) {
        ArrayList<InvoiceModelNew> arrThanhToan = loadListThanhToan();
        if (arrThanhToan != null) {
            for (int i=0; i<arrThanhToan.size(); i++) {
                if (arrThanhToan.get(i).getMaThanhToan().equals(maThanhToan)) {
                    arrThanhToan.remove(i);
                    // Stopping right after the removal means later invoices with the same code are
                    // kept; continuing the loop would shift the indexes under it.
                    break;
                }
            }
            storeArrayListThanhToan(arrThanhToan);
        }
    }

    /**
     * Because addPhoneNumber inserts at the front, the last entry is the oldest, and this drops
     * it. Example: ["c","b","a"] becomes ["c","b"]. A list of zero or one entry is left as it is
     * and not rewritten.
     */
    public static void removePhoneNumberDuplicate() {
        ArrayList<String> phones = loadDataGiuSim();
        if (phones != null && phones.size() > 1) {
            phones.remove(phones.size()-1);
            storeArrayListSoGiuSim(phones);
        }
    }


    /**
     * Add item if Arraylist saved
     * listName {
     * DATA_KMCB,LIST_DATA,KMCB,LIST_DIGILIFE,LIST_VAS
     * }
     *
     * @param name
     */
    public static void addArrayListSerice(String name, String listName) {
        // listName must be one of the five key values, such as "list_kmcb", because the constants
        // are private. The switch uses it to pick a loader, and the same string is the key written
        // back.
        SharedPreferences.Editor editor = mSharedPref.edit();
        ArrayList<String> arrayList = new ArrayList<>();

        // pick the saved list by its key
        ArrayList<String> array = null;
        // A switch on a String compares with equals, and a null listName throws
        // NullPointerException before any case is checked.
        switch (listName) {
            case KMCB:
                array = loadKMCB();
                break;
            case DATA_KMCB:
                array = loadDataKMCB();
                break;
            case LIST_DIGILIFE:
                array = loadDigiLife();
                break;
            case LIST_DATA:
                array = loadDatas();
                break;
            case LIST_VAS:
                array=loadVAS();
                break;
            default:
                break;
        }

        // the loop designed to get the entire array "array" and building the array "arrayList"
        for (int index = 0; index < array.size(); index++) {
            // Copying into a fresh list and then appending puts name at the end after every
            // existing entry. No duplicate check is made, so adding a name already present stores
            // it twice.
            arrayList.add(array.get(index));
        }

        // since we are done with building an array "arrayList", we add on to it item "name"
        arrayList.add(name);

        // adjust the shared preferences accordingly
        editor.putString(listName, new Gson().toJson(arrayList)).apply();
    }

    /**
     * Mirrors addArrayListSerice: it loads the list chosen by listName, removes name and writes
     * the result under the same key.
     */
    public static void removeArrayListSerice(String name, String listName) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        ArrayList<String> arrayList = new ArrayList<>();

        //  pick the saved list by its key
        ArrayList<String> array = null;
        switch (listName) {
            case KMCB:
                array = loadKMCB();
                break;
            case DATA_KMCB:
                array = loadDataKMCB();
                break;
            case LIST_DIGILIFE:
                array = loadDigiLife();
                break;
            case LIST_DATA:
                array = loadDatas();
                break;
            case LIST_VAS:
                array=loadVAS();
                break;
            default:
                break;
        }

//  the loop designed to get the entire array "array" and building the array "arrayList"
        for (int index = 0; index < array.size(); index++) {
            // The later remove call takes a String, so it resolves to remove(Object) and drops
            // only the first equal entry. Example: ["A","B","A"] without "A" stores ["B","A"]. A
            // name that is absent leaves the contents unchanged, but the list is still rewritten.
            arrayList.add(array.get(index));
        }

//  the array "arrayList" get rid of item "name"
        arrayList.remove(name);

//  adjust the shared preferences accordingly
        editor.putString(listName, new Gson().toJson(arrayList)).apply();
    }
}
