/*
 * Holds one source record of a member as a mutable bean, and Data keeps a list of them. The only
 * constructor is the empty one, and the accessors store and return values unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

public class MemberSource implements Serializable {

    /**
     * sourceId is a String while id, memberId and creatorId are longs, so the two kinds of
     * identifier cannot be compared without a conversion.
     */
    private String sourceId;
    private String createDate;
    private String lastUpdate;
    private long memberId;
    private long type;
    private long id;
    private long creatorId;
    private String sourceName;

    public MemberSource() {
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public long getType() {
        return type;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * type is a long here but sourceType is an int in the register requests, so values past
     * Integer.MAX_VALUE wrap when cast, as 2147483648L becomes -2147483648.
     */
    public void setType(long type) {
        this.type = type;
    }
}
