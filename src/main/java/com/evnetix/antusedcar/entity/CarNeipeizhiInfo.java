/*
 * Holds a car's interior and steering-wheel equipment values as fifteen String fields, each read
 * by a getter and replaced by a setter with no checks. A new instance, made through the implicit
 * no-arg constructor, has every field null. Reading an unfilled field therefore gives null rather
 * than an empty string or any default marker.
 */
package com.evnetix.antusedcar.entity;

public class CarNeipeizhiInfo {
    private String APIID;
    private String CarID;
    private String CruiseControl;
    private String DrivingComputerDispaly;
    private String FullLCDPanel;
    /**
     * The bean property for getHUD stays HUD in capitals. By contrast, getFullLCDPanel yields
     * fullLCDPanel, because only its first letter is decapitalized.
     */
    private String HUD;
    private String LeatherSteeringWheel;
    private String MultifunctionSteeringWheel;
    /**
     * ParkingRadar and ReverseVideoPhotography are independent text values. The class does not
     * treat a camera as implying radar, or radar as implying a camera.
     */
    private String ParkingRadar;
    private String ReverseVideoPhotography;
    /**
     * The five steering-wheel fields (adjustment, heating, memory, electric control and shift) are
     * separate Strings. Setting one never touches the others, so the class accepts any combination
     * of values.
     */
    private String SteeringWheelAdjustment;
    private String SteeringWheelHeating;
    private String SteeringWheelMemory;
    private String SteeringWheelOfElectricControl;
    private String SteeringWheelShift;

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

    public String getCruiseControl() {
        return CruiseControl;
    }

    public void setCruiseControl(String cruiseControl) {
        CruiseControl = cruiseControl;
    }

    public String getDrivingComputerDispaly() {
        return DrivingComputerDispaly;
    }

    public void setDrivingComputerDispaly(String drivingComputerDispaly) {
        DrivingComputerDispaly = drivingComputerDispaly;
    }

    public String getFullLCDPanel() {
        return FullLCDPanel;
    }

    public void setFullLCDPanel(String fullLCDPanel) {
        FullLCDPanel = fullLCDPanel;
    }

    public String getHUD() {
        return HUD;
    }

    /**
     * The setter needs this.HUD because the parameter has exactly the same name as the field.
     * Without the qualifier the assignment would write the parameter to itself and leave the field
     * unchanged.
     */
    public void setHUD(String HUD) {
        this.HUD = HUD;
    }

    public String getLeatherSteeringWheel() {
        return LeatherSteeringWheel;
    }

    public void setLeatherSteeringWheel(String leatherSteeringWheel) {
        LeatherSteeringWheel = leatherSteeringWheel;
    }

    public String getMultifunctionSteeringWheel() {
        return MultifunctionSteeringWheel;
    }

    public void setMultifunctionSteeringWheel(String multifunctionSteeringWheel) {
        MultifunctionSteeringWheel = multifunctionSteeringWheel;
    }

    public String getParkingRadar() {
        return ParkingRadar;
    }

    public void setParkingRadar(String parkingRadar) {
        ParkingRadar = parkingRadar;
    }

    public String getReverseVideoPhotography() {
        return ReverseVideoPhotography;
    }

    public void setReverseVideoPhotography(String reverseVideoPhotography) {
        ReverseVideoPhotography = reverseVideoPhotography;
    }

    public String getSteeringWheelAdjustment() {
        return SteeringWheelAdjustment;
    }

    public void setSteeringWheelAdjustment(String steeringWheelAdjustment) {
        SteeringWheelAdjustment = steeringWheelAdjustment;
    }

    public String getSteeringWheelHeating() {
        return SteeringWheelHeating;
    }

    public void setSteeringWheelHeating(String steeringWheelHeating) {
        SteeringWheelHeating = steeringWheelHeating;
    }

    public String getSteeringWheelMemory() {
        return SteeringWheelMemory;
    }

    public void setSteeringWheelMemory(String steeringWheelMemory) {
        SteeringWheelMemory = steeringWheelMemory;
    }

    public String getSteeringWheelOfElectricControl() {
        return SteeringWheelOfElectricControl;
    }

    public void setSteeringWheelOfElectricControl(String steeringWheelOfElectricControl) {
        SteeringWheelOfElectricControl = steeringWheelOfElectricControl;
    }

    public String getSteeringWheelShift() {
        return SteeringWheelShift;
    }

    public void setSteeringWheelShift(String steeringWheelShift) {
        SteeringWheelShift = steeringWheelShift;
    }
}
