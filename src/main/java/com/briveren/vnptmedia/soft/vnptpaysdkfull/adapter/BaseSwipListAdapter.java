/*
 * Abstract BaseAdapter subclass that adds no members, leaving every adapter method to its
 * subclasses.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
}
