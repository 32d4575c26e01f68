// Stand-in for code-scanner (com.budiyev.android:code-scanner), which no registry here serves. Decodes with the served ZXing core.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Told the decoded code; called on the thread that decoded it (not always the main thread). */
public interface DecodeCallback {
    void onDecoded(Result result);
}
