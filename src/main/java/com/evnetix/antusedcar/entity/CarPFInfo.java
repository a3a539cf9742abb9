/*
 * Holds a compact listing-style record for a car: row, product and store identifiers, name, price,
 * address, mileage, brand, level grade, image and emission standard, all as Strings behind plain
 * getters and setters. Unlike the detail classes it has no CarID or APIID field. Nothing in the
 * class validates or converts its values.
 */
package com.evnetix.antusedcar.entity;

public class CarPFInfo {
    private String rowId;
    private String pid;
    private String storeid;
    private String name;
    /**
     * The price is text, so a value such as 12.5 is kept exactly as supplied, and any arithmetic
     * must parse it first. Comparing prices as strings ranks "9" above "12".
     */
    private String shopprice;

    private String CarAddress;
    private String OnTime;
    private String DrivingMileage;
    private String brandsName;

    private String Coty;
    private String LevelGrade;
    private String image;
    /**
     * The explicit null matches the default every String field already gets, so removing it
     * changes nothing. The getter returns null until setEmissionStandard runs.
     */
    private String EmissionStandard=null;//排放标准

    public String getEmissionStandard() {
        return EmissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        EmissionStandard = emissionStandard;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getCarAddress() {
        return CarAddress;
    }

    public void setCarAddress(String carAddress) {
        CarAddress = carAddress;
    }

    public String getOnTime() {
        return OnTime;
    }

    public void setOnTime(String onTime) {
        OnTime = onTime;
    }

    public String getDrivingMileage() {
        return DrivingMileage;
    }

    public void setDrivingMileage(String drivingMileage) {
        DrivingMileage = drivingMileage;
    }

    public String getBrandsName() {
        return brandsName;
    }

    public void setBrandsName(String brandsName) {
        this.brandsName = brandsName;
    }

    public String getCoty() {
        return Coty;
    }

    public void setCoty(String coty) {
        Coty = coty;
    }

    public String getLevelGrade() {
        return LevelGrade;
    }

    public void setLevelGrade(String levelGrade) {
        LevelGrade = levelGrade;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
