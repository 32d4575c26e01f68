/*
 * Holds one liveness reply decoded by Gson, with plain getters and setters over each field and no
 * checks on the values.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Object of the face and card liveness replies. liveness is "success" or "failure".
 */
public class LivenessResult {
    @SerializedName("liveness")
    private String liveness;
    @SerializedName("liveness_msg")
    private String liveness_msg;
    /**
     * is_eye_open and blur_face are kept as strings, so callers compare text rather than test a
     * boolean.
     */
    @SerializedName("is_eye_open")
    private String is_eye_open;
    @SerializedName("blur_face")
    private String blur_face;
    /**
     * Both booleans default to false, so a reply lacking fake_liveness or face_swapping reads the
     * same as one reporting false.
     */
    @SerializedName("fake_liveness")
    private boolean fake_liveness;
    @SerializedName("face_swapping")
    private boolean face_swapping;

    public String getLiveness() {
        return liveness;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    /**
     * liveness_msg is free text beside the liveness verdict, and nothing here relates the two.
     */
    public String getLiveness_msg() {
        return liveness_msg;
    }

    public void setLiveness_msg(String liveness_msg) {
        this.liveness_msg = liveness_msg;
    }

    public String getIs_eye_open() {
        return is_eye_open;
    }

    public void setIs_eye_open(String is_eye_open) {
        this.is_eye_open = is_eye_open;
    }

    public String getBlur_face() {
        return blur_face;
    }

    public void setBlur_face(String blur_face) {
        this.blur_face = blur_face;
    }

    public boolean isFake_liveness() {
        return fake_liveness;
    }

    public void setFake_liveness(boolean fake_liveness) {
        this.fake_liveness = fake_liveness;
    }

    public boolean isFace_swapping() {
        return face_swapping;
    }

    public void setFace_swapping(boolean face_swapping) {
        this.face_swapping = face_swapping;
    }
}
