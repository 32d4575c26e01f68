/*
 * Carries a position and an isRegis flag in private fields. Getters and setters let a receiver
 * read or change them after construction, and the constructor sets both.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class UpdateDigiLifeStatus {
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean getIsRegis() {
        return isRegis;
    }

    public void setIsRegis(boolean regis) {
        isRegis = regis;
    }

    private int pos;

    private boolean isRegis;

    public UpdateDigiLifeStatus(int pos, boolean isRegis) {
        this.pos = pos;
        this.isRegis = isRegis;
    }
}
