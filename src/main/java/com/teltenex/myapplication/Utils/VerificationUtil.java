package com.teltenex.myapplication.Utils;

/**
 * 手机号格式校验
 */
public class VerificationUtil {
    /**
     * A mainland mobile number: 11 digits, a leading 1 and a second digit from 3 to 9.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }
}
