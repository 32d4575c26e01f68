// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.x), which no registry here serves.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/** The chart a fill formatter is asked about: its data and its left axis. */
public interface LineDataProvider {
    LineData getLineData();
    YAxis getAxisLeft();
}
