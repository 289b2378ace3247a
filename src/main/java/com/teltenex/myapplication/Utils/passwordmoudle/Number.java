package com.teltenex.myapplication.Utils.passwordmoudle;

/**
 * 密码格式校验
 */
public class Number {
    /**
     * True when the first length characters of the password hold at least one digit and one
     * letter, and the whole password is made of ASCII letters and digits only (the rule of
     * Regist_activity.stringtest).
     */
    public static Boolean stringtest(String string, int length) {
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < length; i++) {
            if (Character.isDigit(string.charAt(i))) {
                isDigit = true;
            }
            if (Character.isLetter(string.charAt(i))) {
                isLetter = true;
            }
        }
        return isDigit && isLetter && string.matches("^[a-zA-Z0-9]+$");
    }
}
