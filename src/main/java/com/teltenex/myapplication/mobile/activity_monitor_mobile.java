/*
 * Carries one monitoring snapshot as text: summary figures such as income, today's power, carbon
 * reductions, tree count, capacity, payback period and return on investment, plus an equipment
 * type, a share link and a list of time-bucketed rows. The fields are package-private with public
 * accessors, and every setter stores its argument directly with no checks, so null or blank values
 * pass through. The nested row type listmobile holds one period's values, all as Strings, unlike
 * the double-valued rows of mobile_monitor_date that HistogramView draws.
 */
package com.teltenex.myapplication.mobile;

import java.util.List;

public class activity_monitor_mobile {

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

    /**
     * Chart rows, one per time bucket, kept in the order given; nothing here sorts or validates
     * them.
     */
    List<listmobile> histogramList;

    public String getRoi() {
        return roi;
    }

    public void setRoi(String roi) {
        this.roi = roi;
    }

    /**
     * Reads the field declared further down; Java lets methods use fields declared anywhere in the
     * class body.
     */
    public String getShareEquipmentUrl() {
        return shareEquipmentUrl;
    }


    public void setShareEquipmentUrl(String shareEquipmentUrl) {
        this.shareEquipmentUrl = shareEquipmentUrl;
    }

    String shareEquipmentUrl;

    public List<listmobile> getHistogramList() {
        return histogramList;
    }

    public void setHistogramList(List<listmobile> histogramList) {
        this.histogramList = histogramList;
    }

    public String getTodayCarbonEmissionReductions() {
        return todayCarbonEmissionReductions;
    }

    public void setTodayCarbonEmissionReductions(String todayCarbonEmissionReductions) {
        this.todayCarbonEmissionReductions = todayCarbonEmissionReductions;
    }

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

    /**
     * Static nested, so rows can be created without an enclosing activity_monitor_mobile. It has
     * only the implicit no-argument constructor, so each value must be set through its setter.
     */
    public static class listmobile {

        /**
         * Unlike its neighbours, this field name starts with a capital letter; its accessors are
         * still getIncome and setIncome.
         */
        String Income;
        String carbonEmissionReductionses;
        String power;
        String powerGeneration;
        /**
         * Period label kept as free text; nothing here parses or orders it.
         */
        String time;
        String gridElectricity;

        public String getIncome() {
            return Income;
        }

        /**
         * The parameter is lower-case income, so it does not shadow the field Income and the
         * assignment needs no this.
         */
        public void setIncome(String income) {
            Income = income;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getGridElectricity() {
            return gridElectricity;
        }

        public void setGridElectricity(String gridElectricity) {
            this.gridElectricity = gridElectricity;
        }

        public String getPowerGeneration() {
            return powerGeneration;
        }

        public void setPowerGeneration(String powerGeneration) {
            this.powerGeneration = powerGeneration;
        }

        public String getCarbonEmissionReductionses() {
            return carbonEmissionReductionses;
        }

        public void setCarbonEmissionReductionses(String carbonEmissionReductionses) {
            this.carbonEmissionReductionses = carbonEmissionReductionses;
        }
    }
}
