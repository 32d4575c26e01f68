/*
 * Abstract DataObserver fixed to WalletCustom; its constructor implicitly calls DataObserver's
 * no-arg constructor, turning notify-all on.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer.setting;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer.DataObserver;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;

public abstract class SettingDataObserver extends DataObserver<WalletCustom> {

    public SettingDataObserver() {
    }
}
