/*
 * Holds eight text fields behind plain getters and setters, with no validation or conversion. The
 * implicit constructor leaves every field null until its setter is called.
 */
package com.evnetix.antusedcar.entity;

public class CarChelunInfo {

	private String APIID;
	/**
	 * BrakeType, FrontBrakeType and ParkingBrakeType are separate fields; setting one never fills
	 * another.
	 */
	private String BrakeType;
	private String CarID;
	private String FrontBrakeType;
	/**
	 * FrontTyreSpecifications and TypreSpecifications are independent values, so each must be set
	 * on its own.
	 */
	private String FrontTyreSpecifications;
	private String ParkingBrakeType;
	private String SpareTrieSpecifications;
	private String TypreSpecifications;

	public String getAPIID() {
		return APIID;
	}

	public void setAPIID(String aPIID) {
		APIID = aPIID;
	}

	public String getBrakeType() {
		return BrakeType;
	}

	public void setBrakeType(String brakeType) {
		BrakeType = brakeType;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getFrontBrakeType() {
		return FrontBrakeType;
	}

	public void setFrontBrakeType(String frontBrakeType) {
		FrontBrakeType = frontBrakeType;
	}

	public String getFrontTyreSpecifications() {
		return FrontTyreSpecifications;
	}

	public void setFrontTyreSpecifications(String frontTyreSpecifications) {
		FrontTyreSpecifications = frontTyreSpecifications;
	}

	public String getParkingBrakeType() {
		return ParkingBrakeType;
	}

	public void setParkingBrakeType(String parkingBrakeType) {
		ParkingBrakeType = parkingBrakeType;
	}

	public String getSpareTrieSpecifications() {
		return SpareTrieSpecifications;
	}

	public void setSpareTrieSpecifications(String spareTrieSpecifications) {
		SpareTrieSpecifications = spareTrieSpecifications;
	}

	public String getTypreSpecifications() {
		return TypreSpecifications;
	}

	public void setTypreSpecifications(String typreSpecifications) {
		// Each setter stores its argument as is, so null or empty text comes back unchanged from
		// the getter.
		TypreSpecifications = typreSpecifications;
	}

}
