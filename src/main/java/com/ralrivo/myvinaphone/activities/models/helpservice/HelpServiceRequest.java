/*
 * Holds one title string, set only by the constructor and read back through its getter, next to
 * six public string constants.
 */
package com.ralrivo.myvinaphone.activities.models.helpservice;

public class HelpServiceRequest {
    /**
     * These are compile-time constants, so other classes that use them get the text copied in when
     * they are compiled, and changing a value means recompiling those classes too.
     */
    public static final String DIENTHOAIDIDONG = "Điện thoại di động";
    public static final String DIENTHOAICODINH = "Điện thoại cố định";
    public static final String HOMEINTERNET = "Home Internet";
    public static final String MYTV = "MyTV";
    public static final String HOMETV = "Home TV";
    public static final String HOMECOMBO = "Home Combo";

    private String title;

    public HelpServiceRequest(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
