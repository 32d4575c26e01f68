/*
 * Presenter contract for the province picker: setView attaches the dialog, getProvince loads a
 * list for a type and level, and destroy releases the dialog.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdProvince;
import java.util.List;

/**
 * Presenter of the province picker dialog.
 */
public interface VnptIdProviceDialogPresenter {
    void setView(VnptIdProviceDialogView view);

    void destroy();

    void getProvince(int type, int level);
}
