/*
 * Holds nine text fields behind plain getter and setter pairs, with no checks or conversion. The
 * implicit constructor leaves every field null until its setter is called.
 */
package com.evnetix.antusedcar.entity;

/**
 * No equals, hashCode or toString is overridden, so instances compare by identity.
 */
public class CarDipanInfo {
	private String APIID;
	/**
	 * BodyStructure here is independent of any field with the same name elsewhere; nothing copies
	 * values between classes.
	 */
	private String BodyStructure;
	private String CarID;
	private String CentralDifferentialStructure;
	private String DrivingMethod;
	private String FourWheelDriveForm;
	/**
	 * FrontSuspensionType and SuspensionType are separate fields, so setting one leaves the other
	 * null or unchanged.
	 */
	private String FrontSuspensionType;
	private String PowerType;
	private String SuspensionType;

	public String getAPIID() {
		return APIID;
	}

	public void setAPIID(String aPIID) {
		APIID = aPIID;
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

	public String getCentralDifferentialStructure() {
		return CentralDifferentialStructure;
	}

	/**
	 * The parameter differs from the field only in first-letter case, so the assignment writes the
	 * field rather than the parameter.
	 */
	public void setCentralDifferentialStructure(
			String centralDifferentialStructure) {
		CentralDifferentialStructure = centralDifferentialStructure;
	}

	public String getDrivingMethod() {
		return DrivingMethod;
	}

	public void setDrivingMethod(String drivingMethod) {
		DrivingMethod = drivingMethod;
	}

	public String getFourWheelDriveForm() {
		return FourWheelDriveForm;
	}

	public void setFourWheelDriveForm(String fourWheelDriveForm) {
		FourWheelDriveForm = fourWheelDriveForm;
	}

	public String getFrontSuspensionType() {
		return FrontSuspensionType;
	}

	public void setFrontSuspensionType(String frontSuspensionType) {
		FrontSuspensionType = frontSuspensionType;
	}

	public String getPowerType() {
		return PowerType;
	}

	public void setPowerType(String powerType) {
		PowerType = powerType;
	}

	public String getSuspensionType() {
		return SuspensionType;
	}

	public void setSuspensionType(String suspensionType) {
		// The last setter stores its argument as given, including null or empty text.
		SuspensionType = suspensionType;
	}

}
