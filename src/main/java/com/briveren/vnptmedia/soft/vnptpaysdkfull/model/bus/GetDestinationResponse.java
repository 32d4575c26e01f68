/*
 * Holds a destination lookup reply: an error code, a description, a creation date, a secure code
 * and a list of DestinationObject entries. The only declared constructor is the protected Parcel
 * one, so other code cannot create one with new from outside this package or its subclasses.
 * writeToParcel writes the four strings and then the list, and the Parcel constructor reads them
 * back in that order, rebuilding each entry with DestinationObject.CREATOR.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class GetDestinationResponse implements Serializable, Parcelable {
    private String errorCode;
    private String description;
    private String createDate;
    private String secureCode;
    private List<DestinationObject> destinations;

    protected GetDestinationResponse(Parcel in) {
        errorCode = in.readString();
        description = in.readString();
        createDate = in.readString();
        secureCode = in.readString();
        // A null list written by writeTypedList comes back as null rather than an empty list, so
        // readers of getDestinations must handle null.
        destinations = in.createTypedArrayList(DestinationObject.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(description);
        dest.writeString(createDate);
        dest.writeString(secureCode);
        dest.writeTypedList(destinations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetDestinationResponse> CREATOR = new Creator<GetDestinationResponse>() {
        @Override
        public GetDestinationResponse createFromParcel(Parcel in) {
            return new GetDestinationResponse(in);
        }

        @Override
        public GetDestinationResponse[] newArray(int size) {
            return new GetDestinationResponse[size];
        }
    };

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this
     * response.
     */
    public List<DestinationObject> getDestinations() {
        return destinations;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinations(List<DestinationObject> destinations) {
        this.destinations = destinations;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
