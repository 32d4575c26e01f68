/*
 * Describes one seat: a code, an int type and status, a group string, a nested SeatFilmData, and a
 * DataCoupleInput read from the JSON key "dataMovieInput". Gson can fill it, or the three-argument
 * constructor can build it from code, type and status, which leaves group, data and
 * dataCoupleInput null. The static comparator orders seats by their code strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class SeatFilm implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * type and status are ints, so they hold 0 when their keys are absent from the reply.
     */
    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("group")
    @Expose
    private String group;

    @SerializedName("data")
    @Expose
    private SeatFilmData data;

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * The field name differs from its JSON key "dataMovieInput". Renaming the field does not
     * change parsing, but changing the annotation changes which key is read.
     */
    @SerializedName("dataMovieInput")
    @Expose
    private DataCoupleInput dataCoupleInput;

    public SeatFilm() {
    }

    public SeatFilm(String code, int type, int status) {
        this.code = code;
        this.type = type;
        this.status = status;
    }

    /**
     * Uses String.compareTo, so seats are ordered by UTF-16 character values: "A10" sorts before
     * "A2" because '1' is less than '2', and "B1" sorts before "a1" because upper case comes
     * first. A seat with a null code throws NullPointerException during sorting.
     */
    public static Comparator<SeatFilm> COMPARE_BY_CODE_ASC = new Comparator<SeatFilm>() {
        @Override
        public int compare(SeatFilm o1, SeatFilm o2) {
            return o1.code.compareTo(o2.code);
        }
    };

    public String getCode() {
        return code;
    }

    public SeatFilmData getData() {
        return data;
    }

    public DataCoupleInput getDataCoupleInput() {
        return dataCoupleInput;
    }

    public String getGroup() {
        return group;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SeatFilmData data) {
        this.data = data;
    }

    public void setDataCoupleInput(DataCoupleInput dataCoupleInput) {
        this.dataCoupleInput = dataCoupleInput;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
