/*
 * Holds one weather entry: city, date, air condition and temperature, all as strings. It has
 * getters only.
 */
package com.teltenex.myapplication.mobile;

/**
 * One entry of the weather result.
 */
public class Mobile_weather {
    private String city;
    private String date;
    private String airCondition;
    private String temperature;

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public String getAirCondition() {
        return airCondition;
    }

    public String getTemperature() {
        return temperature;
    }
}
