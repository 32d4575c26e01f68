/*
 * Holds one train trip as a serializable bean and derives display strings from its raw date
 * fields. NgayDi, NgayDen and NgayXP are read with the pattern yyyy-MM-dd'T'HH:mm:ss'Z'. The Z in
 * that pattern is a quoted literal, so the text is parsed in the default time zone, and most of
 * the formatters then add seven hours before printing. NgayGioDi and NgayGioDen carry day, month
 * and clock time but no year, so the duration methods take the year from the shifted NgayDi or
 * NgayDen. Each formatter is created inside its own method, so no SimpleDateFormat instance is
 * shared between calls. Parse failures are printed and give an empty string, zero, or, in
 * getStartTimeAsDate, the current time.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Setters assign references directly, so the ToaXes list stays shared with whoever passed it in.
 * Serializing an instance also serializes that list, so every ToaXe element must itself be
 * serializable.
 */
public class VimoTrain implements Serializable {
    private int Id;
    private String MacTau;
    private String DMTauVatLy;
    /**
     * Expected in the form 2024-03-05T20:00:00Z. It is read by getNgayDiInTrainformat,
     * getNgayDiInformat and both duration methods.
     */
    private String NgayDi;
    private String NgayDen;
    private String GioDi;
    private String GioDen;
    private String MaGaDi;
    private String MaGaDen;
    private String TenGaDi;
    private String TenGaDen;
    private int GaDiKM;
    private int GaDenKM;
    /**
     * Parsed after a year prefix with yyyy/dd/MM HH:mm:ss, so it must read day/month HH:mm, for
     * example 05/03 08:30. getStartTimeAsDate also relies on the space before the clock time.
     */
    private String NgayGioDi;
    private String NgayGioDen;
    private String NgayXP;
    private int TongChoCon;
    private int TongChoLock;
    private int Ngay;
    private String BangGiaVes;
    private String BangGiaVeKeys;
    private ArrayList<ToaXe> ToaXes;
    private int DMTauVatLyId;

    /**
     * Reformats any timestamp in the NgayDi layout to dd/MM/yyyy without the seven-hour shift the
     * getters apply. So 2024-03-05T20:00:00Z gives 05/03/2024 here but 06/03/2024 from
     * getNgayDiInTrainformat. Only ParseException is caught, and it yields an empty string.
     */
    public String choseTrainDateFomat(String inputTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        String timeClean = "";
        try {
            calendar.setTime(simpleDateFormat.parse(inputTime));
            timeClean = outputFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeClean;
    }

    public String getBangGiaVeKeys() {
        return BangGiaVeKeys;
    }

    public String getBangGiaVes() {
        return BangGiaVes;
    }

    public String getDMTauVatLy() {
        return DMTauVatLy;
    }

    public int getDMTauVatLyId() {
        return DMTauVatLyId;
    }

    public int getGaDenKM() {
        return GaDenKM;
    }

    public int getGaDiKM() {
        return GaDiKM;
    }

    public String getGioDen() {
        return GioDen;
    }

    public String getGioDi() {
        return GioDi;
    }

    public int getId() {
        return Id;
    }

    public String getMaGaDen() {
        return MaGaDen;
    }

    public String getMaGaDi() {
        return MaGaDi;
    }

    public String getMacTau() {
        return MacTau;
    }

    /**
     * Returns the minutes between departure and arrival. Each side is built by prefixing the year
     * of the shifted NgayDi or NgayDen to NgayGioDi or NgayGioDen and appending seconds. Example:
     * with year 2024, 05/03 08:30 and 05/03 16:45 differ by 29,700,000 ms, and dividing by 60,000
     * gives 495. Integer division drops any leftover seconds, and a ParseException leaves the
     * result at 0.
     */
    public long getMovingTImeInMinuteLong() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy/dd/MM HH:mm:ss", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        Date date0, date1;
        long minutesDiff = 0;
        try {
            getNgayDi();
            // The seven-hour shift can move the year. For example, 2024-12-31T20:00:00Z becomes 1
            // January 2025 03:00, so the year used is 2025.
            calendar.setTime(DateUtils.addHours(simpleDateFormat.parse(getNgayDi()), 7));
            // With the example values this parses 2024/05/03 08:30:00, which is read day first, as
            // 5 March.
            date0 = simpleDateFormat3.parse(
                    calendar.get(Calendar.YEAR)
                            + "/" + getNgayGioDi()
                            + ":00"
            );
            calendar.setTime(DateUtils.addHours(simpleDateFormat.parse(getNgayDen()), 7));
            date1 = simpleDateFormat3.parse(
                    calendar.get(Calendar.YEAR)
                            + "/" + getNgayGioDen()
                            + ":00"
            );
            long diff = date1.getTime() - date0.getTime();
            minutesDiff = diff / (1000 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutesDiff;
    }

    /**
     * Repeats the computation of getMovingTImeInMinuteLong, then splits the minutes into hours and
     * remainder. Keep the two methods in step when changing either.
     */
    public String getMovingTimeinMinute() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy/dd/MM HH:mm:ss", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        Date date0, date1;
        long minutesDiff = 0;
        try {
            getNgayDi();
            calendar.setTime(DateUtils.addHours(simpleDateFormat.parse(getNgayDi()), 7));
            date0 = simpleDateFormat3.parse(
                    calendar.get(Calendar.YEAR)
                            + "/" + getNgayGioDi()
                            + ":00"
            );
            calendar.setTime(DateUtils.addHours(simpleDateFormat.parse(getNgayDen()), 7));
            date1 = simpleDateFormat3.parse(
                    calendar.get(Calendar.YEAR)
                            + "/" + getNgayGioDen()
                            + ":00"
            );
            long diff = date1.getTime() - date0.getTime();
            minutesDiff = diff / (1000 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 495 minutes gives hour 8 and minute 15, formatted below as 08h15'. A parse failure gives
        // 00h00'.
        long hour = minutesDiff / 60;
        long minute = minutesDiff % 60;
        // Values under 10 get a leading zero. Hours of 100 or more print as they are, so 6000
        // minutes shows as 100h00'.
        String result = (hour < 10 ? "0" + hour : hour) + "h" + (minute < 10 ? "0" + minute : minute) + "'";
        return result;
    }

    public int getNgay() {
        return Ngay;
    }

    public String getNgayDen() {
        return NgayDen;
    }

    /**
     * Shifts NgayDen by seven hours and prints it as dd/MM/yyyy. A parse failure returns an empty
     * string.
     */
    public String getNgayDenInTrainformat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        String strReturn = "";
        try {
            calendar.setTime(DateUtils.addHours(simpleDateFormat.parse(getNgayDen()), 7));
            strReturn = simpleDateFormat2.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strReturn;
    }

    public String getNgayDi() {
        return NgayDi;
    }

    /**
     * Same conversion as getNgayDenInTrainformat, applied to NgayDi.
     */
    public String getNgayDiInTrainformat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        String strReturn = "";
        try {
            calendar.setTime(DateUtils.addHours(simpleDateFormat.parse(getNgayDi()), 7));
            strReturn = simpleDateFormat2.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strReturn;
    }

    /**
     * Prints the shifted NgayDi as yyyy-MM-dd, so 2024-03-05T20:00:00Z becomes 2024-03-06.
     */
    public String getNgayDiInformat() {
        SimpleDateFormat simpleDateFormatInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat simpleDateFormatOutput = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        String strBirthday = "";
        try {
            calendar.setTime(DateUtils.addHours(simpleDateFormatInput.parse(getNgayDi()), 7));
            strBirthday = simpleDateFormatOutput.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strBirthday;
    }

    public String getNgayGioDen() {
        return NgayGioDen;
    }

    public String getNgayGioDi() {
        return NgayGioDi;
    }

    public String getNgayXP() {
        return NgayXP;
    }

    /**
     * Same conversion as getNgayDiInformat, applied to NgayXP.
     */
    public String getNgayXpInformat() {
        SimpleDateFormat simpleDateFormatInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        SimpleDateFormat simpleDateFormatOutput = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        String strBirthday = "";
        try {
            calendar.setTime(DateUtils.addHours(simpleDateFormatInput.parse(getNgayXP()), 7));
            strBirthday = simpleDateFormatOutput.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strBirthday;
    }

    /**
     * Takes the text after the first space of NgayGioDi and parses it as HH:mm, so 05/03 08:30
     * yields 08:30 on the formatter's default date of 1 January 1970. A null value, or one with no
     * space, throws, because only ParseException is caught. A bad clock time returns the current
     * moment from the initial new Date().
     */
    public Date getStartTimeAsDate() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        Date dBegin = new Date();
        try {
            dBegin = inputFormat.parse(getNgayGioDi().split(" ")[1]);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dBegin;
    }

    public String getTenGaDen() {
        return TenGaDen;
    }

    public String getTenGaDi() {
        return TenGaDi;
    }

    public ArrayList<ToaXe> getToaXes() {
        return ToaXes;
    }

    public int getTongChoCon() {
        return TongChoCon;
    }

    public int getTongChoLock() {
        return TongChoLock;
    }

    public void setBangGiaVeKeys(String bangGiaVeKeys) {
        BangGiaVeKeys = bangGiaVeKeys;
    }

    public void setBangGiaVes(String bangGiaVes) {
        BangGiaVes = bangGiaVes;
    }

    public void setDMTauVatLy(String DMTauVatLy) {
        this.DMTauVatLy = DMTauVatLy;
    }

    public void setDMTauVatLyId(int DMTauVatLyId) {
        this.DMTauVatLyId = DMTauVatLyId;
    }

    public void setGaDenKM(int gaDenKM) {
        GaDenKM = gaDenKM;
    }

    public void setGaDiKM(int gaDiKM) {
        GaDiKM = gaDiKM;
    }

    public void setGioDen(String gioDen) {
        GioDen = gioDen;
    }

    public void setGioDi(String gioDi) {
        GioDi = gioDi;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMaGaDen(String maGaDen) {
        MaGaDen = maGaDen;
    }

    public void setMaGaDi(String maGaDi) {
        MaGaDi = maGaDi;
    }

    public void setMacTau(String macTau) {
        MacTau = macTau;
    }

    public void setNgay(int ngay) {
        Ngay = ngay;
    }

    public void setNgayDen(String ngayDen) {
        NgayDen = ngayDen;
    }

    public void setNgayDi(String ngayDi) {
        NgayDi = ngayDi;
    }

    public void setNgayGioDen(String ngayGioDen) {
        NgayGioDen = ngayGioDen;
    }

    public void setNgayGioDi(String ngayGioDi) {
        NgayGioDi = ngayGioDi;
    }

    public void setNgayXP(String ngayXP) {
        NgayXP = ngayXP;
    }

    public void setTenGaDen(String tenGaDen) {
        TenGaDen = tenGaDen;
    }

    public void setTenGaDi(String tenGaDi) {
        TenGaDi = tenGaDi;
    }

    public void setToaXes(ArrayList<ToaXe> toaXes) {
        ToaXes = toaXes;
    }

    public void setTongChoCon(int tongChoCon) {
        TongChoCon = tongChoCon;
    }

    public void setTongChoLock(int tongChoLock) {
        TongChoLock = tongChoLock;
    }
}
