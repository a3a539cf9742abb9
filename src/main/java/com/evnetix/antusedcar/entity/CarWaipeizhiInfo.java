/*
 * Keeps a car's exterior equipment values as eleven String fields, each with a getter and setter
 * that pass the reference straight through. All fields start null, and no method checks or
 * combines them.
 */
package com.evnetix.antusedcar.entity;

public class CarWaipeizhiInfo {
    private String APIID;
    /**
     * The equipment values are text rather than booleans, so the class accepts any wording the
     * caller uses and never reduces it to present or absent.
     */
    private String AluminumAlloyWheels;
    private String AppearancePackage;
    /**
     * CarID is one more independent copy of the identifier carried by the other detail classes.
     * Setting it here does not change any other object.
     */
    private String CarID;
    private String ElectricSkylight;
    private String ElectricSuctionDoor;//电吸门
    private String ElectricTrunk;//电动后备箱
    private String InductionReserve;
    /**
     * PanoramicSunroof and ElectricSkylight are separate fields, and the class does not derive one
     * from the other, so a caller must set each on its own.
     */
    private String PanoramicSunroof;
    private String RoofRack;//车顶行李架
    private String SlideDoor;

    public String getAPIID() {
        return APIID;
    }

    public void setAPIID(String APIID) {
        this.APIID = APIID;
    }

    public String getAluminumAlloyWheels() {
        return AluminumAlloyWheels;
    }

    public void setAluminumAlloyWheels(String aluminumAlloyWheels) {
        AluminumAlloyWheels = aluminumAlloyWheels;
    }

    public String getAppearancePackage() {
        return AppearancePackage;
    }

    public void setAppearancePackage(String appearancePackage) {
        AppearancePackage = appearancePackage;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getElectricSkylight() {
        return ElectricSkylight;
    }

    public void setElectricSkylight(String electricSkylight) {
        ElectricSkylight = electricSkylight;
    }

    public String getElectricSuctionDoor() {
        return ElectricSuctionDoor;
    }

    public void setElectricSuctionDoor(String electricSuctionDoor) {
        ElectricSuctionDoor = electricSuctionDoor;
    }

    public String getElectricTrunk() {
        return ElectricTrunk;
    }

    public void setElectricTrunk(String electricTrunk) {
        ElectricTrunk = electricTrunk;
    }

    public String getInductionReserve() {
        return InductionReserve;
    }

    public void setInductionReserve(String inductionReserve) {
        InductionReserve = inductionReserve;
    }

    public String getPanoramicSunroof() {
        return PanoramicSunroof;
    }

    public void setPanoramicSunroof(String panoramicSunroof) {
        PanoramicSunroof = panoramicSunroof;
    }

    public String getRoofRack() {
        return RoofRack;
    }

    public void setRoofRack(String roofRack) {
        RoofRack = roofRack;
    }

    public String getSlideDoor() {
        return SlideDoor;
    }

    public void setSlideDoor(String slideDoor) {
        SlideDoor = slideDoor;
    }
}
