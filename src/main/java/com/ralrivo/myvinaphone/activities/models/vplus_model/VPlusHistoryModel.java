/*
 * Gson fills this item from the capitalized keys in its annotations. compareTo gives it a natural
 * order on date_created, so a list of items can be sorted with Collections.sort.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VPlusHistoryModel implements Comparable<VPlusHistoryModel> {
    @SerializedName("Date_action")
    @Expose
    private String date_action;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * A Date, unlike the String date_action; it is set through setDate_created and read only by
     * compareTo.
     */
    @SerializedName("Date_created")
    @Expose
    private Date date_created;

    public String getDate_action() {
        return date_action;
    }

    public void setDate_action(String date_action) {
        this.date_action = date_action;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate_created(Date date_created) {
        this.date_created = date_created;
    }

    /**
     * Newest first by date_created; entries whose date did not parse (null) go last.
     */
    @Override
    public int compareTo(VPlusHistoryModel other) {
        if (date_created == null) {
            return other.date_created == null ? 0 : 1;
        }
        if (other.date_created == null) {
            return -1;
        }
        // The operands are swapped to reverse the order: with this date at 2000 ms and the other's
        // at 1000 ms, the result is negative, so this item sorts first. other must not be null.
        return other.date_created.compareTo(date_created);
    }
}
