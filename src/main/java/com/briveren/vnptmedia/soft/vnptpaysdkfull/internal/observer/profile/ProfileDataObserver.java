/*
 * Abstract DataObserver fixed to WalletCustom; its constructor implicitly calls DataObserver's
 * no-arg constructor, turning notify-all on.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer.profile;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer.DataObserver;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;

public abstract class ProfileDataObserver extends DataObserver<WalletCustom> {

    public ProfileDataObserver() {
    }
}
