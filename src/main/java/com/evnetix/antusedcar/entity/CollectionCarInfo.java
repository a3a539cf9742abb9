/*
 * Plain holder with no logic: each setter stores its String argument unchanged, with no parsing or
 * checks, and each getter returns it, null until set. Seven of the twelve fields can be read back;
 * recordid, uid, state, storeid and storename have only setters, so other classes can write them
 * but not read them through this type.
 */
package com.evnetix.antusedcar.entity;

/**
 * One car of the user's favourites (收藏), as read by CollectActivity. Every value is kept as
 * text; pid is the car's product id.
 */
public class CollectionCarInfo {
	private String showing;
	private String name;
	private String recordid;
	private String uid;
	private String state;
	private String DrivingMileage;
	private String addtime;
	private String storeid;
	private String pid;
	private String storename;
	private String shopprice;
	private String EmissionStandard;
	public String getShowing() {
		return showing;
	}
	public void setShowing(String showing) {
		this.showing = showing;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getDrivingMileage() {
		return DrivingMileage;
	}
	/**
	 * The field is capitalised and the parameter is not, so the bare assignment below reaches the
	 * field; naming the parameter DrivingMileage would make it assign to itself.
	 */
	public void setDrivingMileage(String drivingMileage) {
		DrivingMileage = drivingMileage;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setStorename(String storename) {
		this.storename = storename;
	}
	public String getShopprice() {
		return shopprice;
	}
	public void setShopprice(String shopprice) {
		this.shopprice = shopprice;
	}
	public String getEmissionStandard() {
		return EmissionStandard;
	}
	public void setEmissionStandard(String emissionStandard) {
		EmissionStandard = emissionStandard;
	}
}
