/*
 * Holds five text fields behind plain getters and setters, with no checks or conversion. Fields
 * start null from the implicit constructor and stay null until set.
 */
package com.evnetix.antusedcar.entity;

public class CarBiansuxiangInfo {

	private String APIID;
	private String Abbreviation;
	private String CarID;
	/**
	 * GrarNum is stored as text, not as a number; nothing here parses it.
	 */
	private String GrarNum;
	private String Type;

	public String getAPIID() {
		return APIID;
	}

	public void setAPIID(String aPIID) {
		APIID = aPIID;
	}

	public String getAbbreviation() {
		return Abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		Abbreviation = abbreviation;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getGrarNum() {
		return GrarNum;
	}

	public void setGrarNum(String grarNum) {
		GrarNum = grarNum;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

}
