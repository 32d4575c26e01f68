package com.ralrivo.myvinaphone.activities.utils;

import java.util.Calendar;

/**
 * Checks of the VPlus (loyalty) sign-up forms. Each check returns 0 when the value is valid and
 * otherwise the code of its error message: 1/2 user name length/characters, 3 password, 4 password
 * confirmation, 5 name, 6/7 phone length/digits, 8 birthday, 9 address, 10 id of a used service.
 */
public class ValidationVPlus {

    public static int validateUsername(String username) {
        if (username.length() < 6 || username.length() > 30) {
            return 1;
        }
        if (!username.matches("[A-Za-z0-9]+")) {
            return 2;
        }
        return 0;
    }

    public static int validatePassword(String password) {
        return password.length() < 6 ? 3 : 0;
    }

    public static int validateRePassword(String rePassword, String password) {
        return rePassword.equals(password) ? 0 : 4;
    }

    public static int validateName(String name) {
        return name.isEmpty() || name.length() > 100 ? 5 : 0;
    }

    public static int validatePhone(String phone) {
        if (phone.length() < 10 || phone.length() > 11) {
            return 6;
        }
        if (!phone.matches("[0-9]+")) {
            return 7;
        }
        return 0;
    }

    /**
     * Day, month and year separated by "/" or "-" (the two pickers write "d-M-yyyy" and
     * "dd/M/yyyy"); the date must exist and not lie in the future.
     */
    public static int validateBirthDay(String birthday) {
        String[] parts = birthday.split("[/-]");
        if (parts.length != 3) {
            return 8;
        }
        try {
            int day = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int year = Integer.parseInt(parts[2]);
            Calendar date = Calendar.getInstance();
            date.setLenient(false);
            date.clear();
            date.set(year, month - 1, day);
            if (date.getTimeInMillis() > System.currentTimeMillis()) {
                return 8;
            }
        } catch (RuntimeException e) {
            // not a number, or no such date
            return 8;
        }
        return 0;
    }

    public static int validateAddress(String address) {
        return address.isEmpty() ? 9 : 0;
    }

    public static int validateIdServicesUsed(String id) {
        return id.isEmpty() ? 10 : 0;
    }
}
