/*
 * Pairs a train name with a chosen flag. The only constructor takes both, so no instance exists
 * without them, and setChose later changes the flag in place.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

public class VimoChoseTrainBottomSheet {
    private String trainName;
    private boolean isChose;
    public VimoChoseTrainBottomSheet(String trainName, boolean isChose) {
        this.trainName = trainName;
        this.isChose = isChose;
    }

    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }
}
