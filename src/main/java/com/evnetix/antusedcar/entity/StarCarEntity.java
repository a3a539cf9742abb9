/*
 * Plain holder for one listing whose numbers arrive already typed: int ids and flags, and double
 * mileage, prices and volume, all stored unchanged. Getters exist only for mileage, name,
 * NewPrice, OnTime, pid, shopprice and showimg; the other eight fields are set-only.
 */
package com.evnetix.antusedcar.entity;

/**
 * One car of the home page's star (明星) and quick-sale (急售) lists, as read by
 * ParserJsonDatas.parserStarCarData and parserJishouCarData.
 */
public class StarCarEntity {
	private int displayorder;
	/**
	 * The doubles keep fractional values, and an unset one reads as 0.0.
	 */
	private double DrivingMileage;
	private String EmissionStandard;
	private int storeid;
	private int isbest;
	private int ishot;
	private int isnew;
	private String name;
	private double NewPrice;
	private String OnTime;
	private double OutputVolume;
	/**
	 * pid is an int here but text in CollectionCarInfo, so code comparing the two must convert one
	 * side.
	 */
	private int pid;
	private double shopprice;
	private String showimg;
	private int state;
	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}
	public double getDrivingMileage() {
		return DrivingMileage;
	}
	/**
	 * The field is capitalised and the parameter lowercase, so the plain assignment targets the
	 * field.
	 */
	public void setDrivingMileage(double drivingMileage) {
		DrivingMileage = drivingMileage;
	}
	public void setEmissionStandard(String emissionStandard) {
		EmissionStandard = emissionStandard;
	}
	public void setStoreid(int storeid) {
		this.storeid = storeid;
	}
	public void setIsbest(int isbest) {
		this.isbest = isbest;
	}
	public void setIshot(int ishot) {
		this.ishot = ishot;
	}
	public void setIsnew(int isnew) {
		this.isnew = isnew;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getNewPrice() {
		return NewPrice;
	}
	public void setNewPrice(double newPrice) {
		NewPrice = newPrice;
	}
	public String getOnTime() {
		return OnTime;
	}
	public void setOnTime(String onTime) {
		OnTime = onTime;
	}
	public void setOutputVolume(double outputVolume) {
		OutputVolume = outputVolume;
	}
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public double getShopprice() {
		return shopprice;
	}
	public void setShopprice(double shopprice) {
		this.shopprice = shopprice;
	}
	public String getShowimg() {
		return showimg;
	}
	public void setShowimg(String showimg) {
		this.showimg = showimg;
	}
	public void setState(int state) {
		this.state = state;
	}
}
