/*
 * Carries one record of engine attributes as twenty-four String fields, each paired with a getter
 * and a setter that read or overwrite it directly. No constructor is declared, so a new object
 * starts with every field null. No method validates, converts or links the values: ratios, counts,
 * power, torque and speed figures are all held as whatever text the caller supplies.
 */
package com.evnetix.antusedcar.entity;

public class CarFadongjiInfo {
    private String APIID;
    private String CarID;
    /**
     * The ratio is stored as text rather than a number, so "10.5:1" and "10.5" are kept exactly as
     * given and nothing makes the two forms agree.
     */
    private String CompressionRatio;//压缩比
    private String CylinderBy;//汽缸排列形式(V型/直列)
    private String CylinderExhaustForm;
    private String CylinderHeadMeterial;//汽缸头材质
    private String CylinderMaterial;
    /**
     * The cylinder count is a String, so sorting or comparing counts as strings puts "12" before
     * "4", because the comparison is character by character.
     */
    private String Cylinders;
    /**
     * No unit is stored with the displacement; the supplied text is the only record of which unit
     * applies.
     */
    private String Displacement;
    private String EnvironmentalProtection;
    private String Fuel;
    private String FuelForm;
    private String FuleWay;
    private String GasDistrbutionMechanism;
    private String IntakeForm;
    /**
     * MaxHorsepower and MaxPower have separate fields and setters, so setting one never updates
     * the other. A caller that changes one must set both to keep them consistent.
     */
    private String MaxHorsepower;
    private String MaxPower;
    private String MaxPowerSpeed;//最大功率转速
    private String MaxTorque;
    /**
     * MaxTorqueSpeed pairs with MaxTorque the way MaxPowerSpeed pairs with MaxPower. All four are
     * set independently, and none is derived from another.
     */
    private String MaxTorqueSpeed;
    private String Model;//发动机型号
    private String SpecialTechnology;
    private String Trip;
    private String ValvePerCylinder;

    public String getAPIID() {
        return APIID;
    }

    public void setAPIID(String APIID) {
        this.APIID = APIID;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getCompressionRatio() {
        return CompressionRatio;
    }

    public void setCompressionRatio(String compressionRatio) {
        CompressionRatio = compressionRatio;
    }

    public String getCylinderBy() {
        return CylinderBy;
    }

    public void setCylinderBy(String cylinderBy) {
        CylinderBy = cylinderBy;
    }

    public String getCylinderExhaustForm() {
        return CylinderExhaustForm;
    }

    public void setCylinderExhaustForm(String cylinderExhaustForm) {
        CylinderExhaustForm = cylinderExhaustForm;
    }

    public String getCylinderHeadMeterial() {
        return CylinderHeadMeterial;
    }

    public void setCylinderHeadMeterial(String cylinderHeadMeterial) {
        CylinderHeadMeterial = cylinderHeadMeterial;
    }

    public String getCylinderMaterial() {
        return CylinderMaterial;
    }

    public void setCylinderMaterial(String cylinderMaterial) {
        CylinderMaterial = cylinderMaterial;
    }

    public String getCylinders() {
        return Cylinders;
    }

    public void setCylinders(String cylinders) {
        Cylinders = cylinders;
    }

    public String getDisplacement() {
        return Displacement;
    }

    public void setDisplacement(String displacement) {
        Displacement = displacement;
    }

    public String getEnvironmentalProtection() {
        return EnvironmentalProtection;
    }

    public void setEnvironmentalProtection(String environmentalProtection) {
        EnvironmentalProtection = environmentalProtection;
    }

    public String getFuel() {
        return Fuel;
    }

    public void setFuel(String fuel) {
        Fuel = fuel;
    }

    public String getFuelForm() {
        return FuelForm;
    }

    public void setFuelForm(String fuelForm) {
        FuelForm = fuelForm;
    }

    /**
     * Under JavaBeans naming this getter exposes the property fuleWay. Renaming the method changes
     * the property name that reflection-based mappers see.
     */
    public String getFuleWay() {
        return FuleWay;
    }

    public void setFuleWay(String fuleWay) {
        FuleWay = fuleWay;
    }

    public String getGasDistrbutionMechanism() {
        return GasDistrbutionMechanism;
    }

    public void setGasDistrbutionMechanism(String gasDistrbutionMechanism) {
        GasDistrbutionMechanism = gasDistrbutionMechanism;
    }

    public String getIntakeForm() {
        return IntakeForm;
    }

    public void setIntakeForm(String intakeForm) {
        IntakeForm = intakeForm;
    }

    public String getMaxHorsepower() {
        return MaxHorsepower;
    }

    public void setMaxHorsepower(String maxHorsepower) {
        MaxHorsepower = maxHorsepower;
    }

    public String getMaxPower() {
        return MaxPower;
    }

    public void setMaxPower(String maxPower) {
        MaxPower = maxPower;
    }

    public String getMaxPowerSpeed() {
        return MaxPowerSpeed;
    }

    public void setMaxPowerSpeed(String maxPowerSpeed) {
        MaxPowerSpeed = maxPowerSpeed;
    }

    public String getMaxTorque() {
        return MaxTorque;
    }

    public void setMaxTorque(String maxTorque) {
        MaxTorque = maxTorque;
    }

    public String getMaxTorqueSpeed() {
        return MaxTorqueSpeed;
    }

    public void setMaxTorqueSpeed(String maxTorqueSpeed) {
        MaxTorqueSpeed = maxTorqueSpeed;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getSpecialTechnology() {
        return SpecialTechnology;
    }

    public void setSpecialTechnology(String specialTechnology) {
        SpecialTechnology = specialTechnology;
    }

    public String getTrip() {
        return Trip;
    }

    public void setTrip(String trip) {
        Trip = trip;
    }

    public String getValvePerCylinder() {
        return ValvePerCylinder;
    }

    public void setValvePerCylinder(String valvePerCylinder) {
        ValvePerCylinder = valvePerCylinder;
    }
}
