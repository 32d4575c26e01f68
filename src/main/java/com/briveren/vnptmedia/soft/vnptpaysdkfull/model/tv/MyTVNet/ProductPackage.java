/*
 * Represents one package of a product, with id, name, days and price kept as strings plus a
 * selection flag. It can travel through an Android Parcel via CREATOR and writeToParcel or through
 * Java serialization. It can also be sorted by price with COMPARE_BY_SUMAMOUNT_ASC.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class ProductPackage implements Serializable, Parcelable {

    @SerializedName("PACKAGE_ID")
    private String packageId;

    @SerializedName("PACKAGE_NAME")
    private String packageName;

    @SerializedName("PACKAGE_DAYS")
    private String packageDays;

    @SerializedName("PACKAGE_PRICE")
    private String packagePrice;

    /**
     * isSelected has no annotation, so Gson maps it by its field name; with no no-argument
     * constructor, Gson creates instances without running a constructor, and the flag is false
     * only as the boolean default.
     */
    private boolean isSelected;

    /**
     * Android uses this static field to rebuild instances: createFromParcel defers to the Parcel
     * constructor, and newArray returns an array of the given length holding nulls.
     */
    public static final Parcelable.Creator<ProductPackage> CREATOR = new Parcelable.Creator<ProductPackage>() {
        @Override
        public ProductPackage createFromParcel(Parcel parcel) {
            return new ProductPackage(parcel);
        }

        @Override
        public ProductPackage[] newArray(int i) {
            return new ProductPackage[i];
        }
    };

    public static Comparator<ProductPackage> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<ProductPackage>() {
        @Override
        public int compare(ProductPackage packageO1, ProductPackage packageO2) {
            // A null or empty price sorts before any numeric price; two such prices compare equal.
            boolean missing1 = packageO1.packagePrice == null || packageO1.packagePrice.equals("");
            boolean missing2 = packageO2.packagePrice == null || packageO2.packagePrice.equals("");
            if(missing1 || missing2) {
                return missing1 == missing2 ? 0 : (missing1 ? -1 : 1);
            }
            // Both prices go through Integer.parseInt, so a non-numeric or out-of-range price
            // throws NumberFormatException; for example "3000" against "5000" gives -1, "5000"
            // against "5000" gives 0 and "7000" against "5000" gives 1, which sorts ascending.
            if(Integer.parseInt(packageO1.packagePrice) >= Integer.parseInt(packageO2.packagePrice)) {
                if (Integer.parseInt(packageO1.packagePrice) == Integer.parseInt(packageO2.packagePrice)) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        }
    };

    /**
     * Fields are read in the exact order writeToParcel writes them, and any nonzero byte means
     * true; changing either method without the other corrupts every value read after the change.
     */
    protected ProductPackage(Parcel parcel) {
        this.packageId = parcel.readString();
        this.packageName = parcel.readString();
        this.packageDays = parcel.readString();
        this.packagePrice = parcel.readString();
        this.isSelected = parcel.readByte() != 0;
    }

    public ProductPackage(String packageId, String packageName, String packageDays, String packagePrice) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.packageDays = packageDays;
        this.packagePrice = packagePrice;
        this.isSelected = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageDays() {
        return packageDays;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPackageDays(String packageDays) {
        this.packageDays = packageDays;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.packageId);
        parcel.writeString(this.packageName);
        parcel.writeString(this.packageDays);
        parcel.writeString(this.packagePrice);
        // The flag is written as the byte 1 or 0, which the Parcel constructor turns back into a
        // boolean.
        parcel.writeByte((byte) (this.isSelected ? 1 : 0));
    }
}
