/*
 * Builds a new list of carrier entries on every call, pairing each name with its short code by
 * position in two parallel arrays.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Supplier;

import java.util.ArrayList;
import java.util.List;

//supplier "Vinaphone", "Viettel", "Mobifone"
//value "VP", "VT", "MB"
public class SupplierCommon {
    public static List<SupplierValue> getValues(){
        List<SupplierValue> iList = new ArrayList<>();
        String[] supplier = {"Vinaphone", "Viettel", "Mobifone"};
        String[] value = {"VP", "VT", "MB"};
        // The bound 3 is fixed rather than taken from the arrays, so both arrays need at least
        // three entries and only the first three pairs are listed; entry i of one array matches
        // entry i of the other.
        for (int i = 0; i < 3; i++){
            SupplierValue obv = new SupplierValue();
            obv.setSupplier(supplier[i]);
            obv.setValue(value[i]);
            iList.add(obv);
        }
        return iList;
    }
}
