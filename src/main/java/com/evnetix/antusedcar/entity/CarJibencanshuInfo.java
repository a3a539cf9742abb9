/*
 * Groups a car's basic specification values as seventeen String fields behind plain getters and
 * setters. Official and measured figures, such as acceleration and fuel consumption, sit in
 * separate fields that are set independently, and nothing here compares them or derives one from
 * another. With no declared constructor every field starts null, and each setter stores its
 * argument unchanged.
 */
package com.evnetix.antusedcar.entity;

public class CarJibencanshuInfo {
    /**
     * APIID keeps its capitals as the JavaBeans property name, because the first two letters are
     * upper case.
     */
    private String APIID;
    private String AverageConsumptionOfCertification;//工信部认证综合工况油耗
    private String BodyStructure;//车身结构
    private String CarID;
    /**
     * Engine and Gearbox are summary text only, not links to a CarFadongjiInfo object. Changing an
     * engine-detail object therefore leaves this value as it was.
     */
    private String Engine;//发动机
    private String Gearbox;//变速箱
    /**
     * LevelGrade also appears in CarPFInfo. The two fields are independent, and no code here
     * copies one into the other.
     */
    private String LevelGrade;//级别
    /**
     * Length, width and height share this one String, and the class neither splits it nor checks
     * its separator. Code that needs a single dimension must parse it itself.
     */
    private String LongHighWith;//长宽高
    private String Manufacturers;//生产企业
    /**
     * Speed, acceleration, braking and consumption values are Strings, so units and decimal format
     * come from the caller. A string comparison ranks "95" above "180", because '9' sorts after
     * '1'.
     */
    private String MaximumSpeed;//最大车速
    private String MeasuredAcceleration;//实测加速
    private String MeasuredBrake;//实测刹车
    private String MeasuredFuelConsumption;//实测油耗
    private String MeasuredGroundClearance;//实测离地间隙
    private String MinistryOfIntegratedFuelConsumption;//工信部综合油耗
    private String OfficialAcceleration;//官方加速
    private String VehicleQuality;//车辆质量

    public String getAPIID() {
        return APIID;
    }

    public void setAPIID(String APIID) {
        this.APIID = APIID;
    }

    public String getAverageConsumptionOfCertification() {
        return AverageConsumptionOfCertification;
    }

    public void setAverageConsumptionOfCertification(String averageConsumptionOfCertification) {
        AverageConsumptionOfCertification = averageConsumptionOfCertification;
    }

    public String getBodyStructure() {
        return BodyStructure;
    }

    public void setBodyStructure(String bodyStructure) {
        BodyStructure = bodyStructure;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getEngine() {
        return Engine;
    }

    public void setEngine(String engine) {
        Engine = engine;
    }

    public String getGearbox() {
        return Gearbox;
    }

    public void setGearbox(String gearbox) {
        Gearbox = gearbox;
    }

    public String getLevelGrade() {
        return LevelGrade;
    }

    public void setLevelGrade(String levelGrade) {
        LevelGrade = levelGrade;
    }

    public String getLongHighWith() {
        return LongHighWith;
    }

    public void setLongHighWith(String longHighWith) {
        LongHighWith = longHighWith;
    }

    public String getManufacturers() {
        return Manufacturers;
    }

    public void setManufacturers(String manufacturers) {
        Manufacturers = manufacturers;
    }

    public String getMaximumSpeed() {
        return MaximumSpeed;
    }

    public void setMaximumSpeed(String maximumSpeed) {
        MaximumSpeed = maximumSpeed;
    }

    public String getMeasuredAcceleration() {
        return MeasuredAcceleration;
    }

    public void setMeasuredAcceleration(String measuredAcceleration) {
        MeasuredAcceleration = measuredAcceleration;
    }

    public String getMeasuredBrake() {
        return MeasuredBrake;
    }

    public void setMeasuredBrake(String measuredBrake) {
        MeasuredBrake = measuredBrake;
    }

    public String getMeasuredFuelConsumption() {
        return MeasuredFuelConsumption;
    }

    public void setMeasuredFuelConsumption(String measuredFuelConsumption) {
        MeasuredFuelConsumption = measuredFuelConsumption;
    }

    public String getMeasuredGroundClearance() {
        return MeasuredGroundClearance;
    }

    public void setMeasuredGroundClearance(String measuredGroundClearance) {
        MeasuredGroundClearance = measuredGroundClearance;
    }

    public String getMinistryOfIntegratedFuelConsumption() {
        return MinistryOfIntegratedFuelConsumption;
    }

    public void setMinistryOfIntegratedFuelConsumption(String ministryOfIntegratedFuelConsumption) {
        MinistryOfIntegratedFuelConsumption = ministryOfIntegratedFuelConsumption;
    }

    public String getOfficialAcceleration() {
        return OfficialAcceleration;
    }

    public void setOfficialAcceleration(String officialAcceleration) {
        OfficialAcceleration = officialAcceleration;
    }

    public String getVehicleQuality() {
        return VehicleQuality;
    }

    public void setVehicleQuality(String vehicleQuality) {
        VehicleQuality = vehicleQuality;
    }
}
