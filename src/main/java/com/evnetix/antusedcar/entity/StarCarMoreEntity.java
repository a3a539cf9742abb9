/*
 * Holds one row of twelve values with every field declared public, so callers can read and write
 * the fields directly or through the accessors, which copy values with no checks.
 */
package com.evnetix.antusedcar.entity;

public class StarCarMoreEntity {
	/**
	 * Several fields share one declaration line, and their mixed capitalization (CarAddress beside
	 * brandsName) carries through to the accessor names. For example, getShopprice and getStoreid
	 * are matched by bean-based mapping as shopprice and storeid.
	 */
	public String CarAddress,LevelGrade,OnTime,brandsName,image,name;
	public int Coty,pid,rowId,storeid;
	/**
	 * If never set, shopprice and DrivingMileage default to 0.0 and the int fields to 0, while the
	 * String fields default to null.
	 */
	public double shopprice,DrivingMileage;
	public String getCarAddress() {
		return CarAddress;
	}
	public void setCarAddress(String carAddress) {
		CarAddress = carAddress;
	}
	public int getCoty() {
		return Coty;
	}
	public void setCoty(int coty) {
		Coty = coty;
	}
	public double getDrivingMileage() {
		return DrivingMileage;
	}
	public void setDrivingMileage(double drivingMileage) {
		DrivingMileage = drivingMileage;
	}
	public String getLevelGrade() {
		return LevelGrade;
	}
	public void setLevelGrade(String levelGrade) {
		LevelGrade = levelGrade;
	}
	public String getOnTime() {
		return OnTime;
	}
	public void setOnTime(String onTime) {
		OnTime = onTime;
	}
	public String getBrandsName() {
		return brandsName;
	}
	public void setBrandsName(String brandsName) {
		this.brandsName = brandsName;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}
	public double getShopprice() {
		return shopprice;
	}
	public void setShopprice(double shopprice) {
		this.shopprice = shopprice;
	}
	public int getStoreid() {
		return storeid;
	}
	public void setStoreid(int storeid) {
		this.storeid = storeid;
	}
	

}
