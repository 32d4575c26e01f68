/*
 * Carries one title string, set only by the constructor and read back through its getter.
 */
package com.ralrivo.myvinaphone.activities.eventbus.home;

public class HomeAccount {
    public static final String SWITCH_ACCOUNT = "switch account";

    private String title;

    public HomeAccount(String title){
        this.title = title;
    }

    public String getTitle(){
        return title;
    }
}
