package com.teltenex.myapplication.mobile;

/**
 * One equipment of the user (INSTALL list). id is a String: a number that went through the
 * untyped ReturnsMobile object reads back as "12.0", so callers split it on ".".
 */
public class my_install_mobile {
    private String id;
    private String equipmentName;
    private String capacity;
    /**
     * True for the equipment the monitor shows (set through NOW_DISPLAY).
     */
    private boolean nowDisplay;

    public String getId() {
        return id;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getCapacity() {
        return capacity;
    }

    public boolean isNowDisplay() {
        return nowDisplay;
    }
}
