/*
 * Holds the same text summary figures as activity_monitor_mobile plus a list of numeric chart
 * rows, one per time bucket. The nested histogramList type stores each bucket's income, carbon
 * reduction, generation, grid electricity and power as doubles, with a text time label.
 * HistogramView takes a list of these rows and reads getPowerGeneration for bar heights and
 * getTime for labels. It also creates zero-valued rows with an empty label to pad both ends of the
 * chart.
 */
package com.teltenex.myapplication.mobile;

import java.util.List;

public class mobile_monitor_date {

   /**
    * Public as well as behind accessors, so callers can replace or edit the list directly. The
    * field and the nested class share the name histogramList, which is why the accessor types
    * spell out mobile_monitor_date.histogramList.
    */
   public List<histogramList> histogramList;

    public List<mobile_monitor_date.histogramList>getHistogramList() {
        return histogramList;
    }

    public void setHistogramList(List<mobile_monitor_date.histogramList> histogramList) {
        this.histogramList = histogramList;
    }

    String actualIncome;
    String todayPower;
    String gridElectricityes;
    String generateElectricityHours;
    String carbonEmissionReductionses;
    String numberOfTrees;
    String preloadedCapacity;
    String paybackPeriod;
    String roi;
    String todayCarbonEmissionReductions;
    String equipmentType;

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getActualIncome() {
        return actualIncome;
    }

    public void setActualIncome(String actualIncome) {
        this.actualIncome = actualIncome;
    }

    public String getTodayPower() {
        return todayPower;
    }

    public void setTodayPower(String todayPower) {
        this.todayPower = todayPower;
    }

    public String getGridElectricityes() {
        return gridElectricityes;
    }

    public void setGridElectricityes(String gridElectricityes) {
        this.gridElectricityes = gridElectricityes;
    }

    public String getGenerateElectricityHours() {
        return generateElectricityHours;
    }

    public void setGenerateElectricityHours(String generateElectricityHours) {
        this.generateElectricityHours = generateElectricityHours;
    }

    public String getCarbonEmissionReductionses() {
        return carbonEmissionReductionses;
    }

    public void setCarbonEmissionReductionses(String carbonEmissionReductionses) {
        this.carbonEmissionReductionses = carbonEmissionReductionses;
    }

    public String getNumberOfTrees() {
        return numberOfTrees;
    }

    public void setNumberOfTrees(String numberOfTrees) {
        this.numberOfTrees = numberOfTrees;
    }

    public String getPreloadedCapacity() {
        return preloadedCapacity;
    }

    public void setPreloadedCapacity(String preloadedCapacity) {
        this.preloadedCapacity = preloadedCapacity;
    }

    public String getPaybackPeriod() {
        return paybackPeriod;
    }

    public void setPaybackPeriod(String paybackPeriod) {
        this.paybackPeriod = paybackPeriod;
    }

    public String getRoi() {
        return roi;
    }

    public void setRoi(String roi) {
        this.roi = roi;
    }

    public String getTodayCarbonEmissionReductions() {
        return todayCarbonEmissionReductions;
    }

    public void setTodayCarbonEmissionReductions(String todayCarbonEmissionReductions) {
        this.todayCarbonEmissionReductions = todayCarbonEmissionReductions;
    }

    public String getShareEquipmentUrl() {
        return shareEquipmentUrl;
    }

    public void setShareEquipmentUrl(String shareEquipmentUrl) {
        this.shareEquipmentUrl = shareEquipmentUrl;
    }

    String shareEquipmentUrl;

    /**
     * Static nested, so rows can be built without an outer instance. Unlike
     * activity_monitor_mobile.listmobile, its values are doubles and can be drawn without parsing.
     */
    public static class histogramList{
        /**
         * The only constructor takes all six values, so every row starts fully populated.
         */
        double income;
        double carbonEmissionReductionses;
        double powerGeneration;
        double gridElectricity;
        /**
         * Printed under the bar as its axis label. The padding rows made by HistogramView use an
         * empty string, so their slots show no label.
         */
        String time;
        double power;

        /**
         * Argument order is income, carbon reduction, generation, grid electricity, power, then
         * time, which differs from the field order and from HistogramMobils' constructor. Passing
         * the five doubles in the wrong order still compiles but silently swaps the values.
         */
        public histogramList(double income, double carbonEmissionReductionses, double powerGeneration, double gridElectricity, double power, String time) {
            this.income = income;
            this.carbonEmissionReductionses = carbonEmissionReductionses;
            this.powerGeneration = powerGeneration;
            this.gridElectricity = gridElectricity;
            this.time = time;
            this.power = power;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public double getCarbonEmissionReductionses() {
            return carbonEmissionReductionses;
        }

        public void setCarbonEmissionReductionses(double carbonEmissionReductionses) {
            this.carbonEmissionReductionses = carbonEmissionReductionses;
        }

        /**
         * Drives the bar height in HistogramView and the maximum it scales every bar against.
         */
        public double getPowerGeneration() {
            return powerGeneration;
        }

        public void setPowerGeneration(double powerGeneration) {
            this.powerGeneration = powerGeneration;
        }

        public double getGridElectricity() {
            return gridElectricity;
        }

        public void setGridElectricity(double gridElectricity) {
            this.gridElectricity = gridElectricity;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getPower() {
            return power;
        }

        public void setPower(double power) {
            this.power = power;
        }
    }
}
