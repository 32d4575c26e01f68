/*
 * Dialog retry action: exec reruns setCashInFragment, which refetches bank accounts only when no
 * fragment is shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

class RetryClosure implements Closure {
    final CashInActivity cashInActivity;

    RetryClosure(CashInActivity cashInActivity) {
        this.cashInActivity = cashInActivity;
    }
    @Override
    public void exec() {
        cashInActivity.setCashInFragment();
    }
}
