/*
 * Holds one chart row's income, carbon reduction, generation, grid electricity and power as
 * doubles, with a text time label, in a plain mutable bean.
 */
package com.teltenex.myapplication.other;

public class HistogramMobils{
    private double income;
    private double carbonEmissionReductionses;
    private double powerGeneration;
    private double gridElectricity;
    /**
     * Free-text label; nothing here parses it.
     */
    private String time;
    private double power;


    /**
     * Parameters run carbon reduction, grid electricity, income, power, generation, time, which
     * differs from the field order and from mobile_monitor_date.histogramList's constructor.
     * Because the first five are all doubles, a swapped argument still compiles and stores the
     * value in the wrong field.
     */
    public HistogramMobils(double carbonEmissionReductionses, double gridElectricity, double income, double power, double powerGeneration, String time) {
        this.income = income;
        this.carbonEmissionReductionses = carbonEmissionReductionses;
        this.powerGeneration = powerGeneration;
        this.gridElectricity = gridElectricity;
        this.time = time;
        this.power = power;
    }

    public double getCarbonEmissionReductionses() {
        return carbonEmissionReductionses;
    }

    public void setCarbonEmissionReductionses(double carbonEmissionReductionses) {
        this.carbonEmissionReductionses = carbonEmissionReductionses;
    }

    public double getGridElectricity() {
        return gridElectricity;
    }

    public void setGridElectricity(double gridElectricity) {
        this.gridElectricity = gridElectricity;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getPowerGeneration() {
        return powerGeneration;
    }

    public void setPowerGeneration(double powerGeneration) {
        this.powerGeneration = powerGeneration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
