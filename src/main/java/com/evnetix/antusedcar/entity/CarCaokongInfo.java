/*
 * Holds sixteen text fields behind plain getter and setter pairs, with no checks, conversion or
 * links between them. Every field starts null from the implicit constructor and is only changed by
 * its own setter, so any getter may return null.
 */
package com.evnetix.antusedcar.entity;

/**
 * The class overrides no equals, hashCode or toString, so instances are compared and hashed by
 * identity.
 */
public class CarCaokongInfo {

	/**
	 * Upper-case names such as ABS are kept as they stand, in the field and in its accessors
	 * getABS and setABS.
	 */
	private String ABS;
	private String APIID;
	private String AutomaticParking;
	private String AxleLimitedSlip;
	private String BrakingForceDistribution;
	private String BraleAssist;
	private String CarID;
	private String CentralDifferential;
	/**
	 * DifferentialLocking, DifferetialMechanism and CentralDifferential are three separate fields;
	 * setting one leaves the others unchanged.
	 */
	private String DifferentialLocking;
	private String DifferetialMechanism;
	/**
	 * FrontAxleLimitedSlip and AxleLimitedSlip are also independent, and neither setter copies
	 * into the other.
	 */
	private String FrontAxleLimitedSlip;
	private String StabilityControl;
	private String SteepSlopeSlowlyDescending;
	private String TractionControl;
	private String UpslopeAuxiliary;
	private String VariableSuspension;

	public String getABS() {
		return ABS;
	}

	/**
	 * The parameter aBS differs from the field ABS only in case, so this assignment writes the
	 * field. Naming the parameter ABS would shadow the field and make the setter do nothing to it.
	 */
	public void setABS(String aBS) {
		ABS = aBS;
	}

	public String getAPIID() {
		return APIID;
	}

	public void setAPIID(String aPIID) {
		APIID = aPIID;
	}

	public String getAutomaticParking() {
		return AutomaticParking;
	}

	public void setAutomaticParking(String automaticParking) {
		AutomaticParking = automaticParking;
	}

	public String getAxleLimitedSlip() {
		return AxleLimitedSlip;
	}

	public void setAxleLimitedSlip(String axleLimitedSlip) {
		AxleLimitedSlip = axleLimitedSlip;
	}

	public String getBrakingForceDistribution() {
		return BrakingForceDistribution;
	}

	public void setBrakingForceDistribution(String brakingForceDistribution) {
		BrakingForceDistribution = brakingForceDistribution;
	}

	public String getBraleAssist() {
		return BraleAssist;
	}

	public void setBraleAssist(String braleAssist) {
		BraleAssist = braleAssist;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getCentralDifferential() {
		return CentralDifferential;
	}

	public void setCentralDifferential(String centralDifferential) {
		CentralDifferential = centralDifferential;
	}

	public String getDifferentialLocking() {
		return DifferentialLocking;
	}

	public void setDifferentialLocking(String differentialLocking) {
		DifferentialLocking = differentialLocking;
	}

	public String getDifferetialMechanism() {
		return DifferetialMechanism;
	}

	public void setDifferetialMechanism(String differetialMechanism) {
		DifferetialMechanism = differetialMechanism;
	}

	public String getFrontAxleLimitedSlip() {
		return FrontAxleLimitedSlip;
	}

	public void setFrontAxleLimitedSlip(String frontAxleLimitedSlip) {
		FrontAxleLimitedSlip = frontAxleLimitedSlip;
	}

	public String getStabilityControl() {
		return StabilityControl;
	}

	public void setStabilityControl(String stabilityControl) {
		StabilityControl = stabilityControl;
	}

	public String getSteepSlopeSlowlyDescending() {
		return SteepSlopeSlowlyDescending;
	}

	public void setSteepSlopeSlowlyDescending(String steepSlopeSlowlyDescending) {
		SteepSlopeSlowlyDescending = steepSlopeSlowlyDescending;
	}

	public String getTractionControl() {
		return TractionControl;
	}

	public void setTractionControl(String tractionControl) {
		TractionControl = tractionControl;
	}

	public String getUpslopeAuxiliary() {
		return UpslopeAuxiliary;
	}

	public void setUpslopeAuxiliary(String upslopeAuxiliary) {
		UpslopeAuxiliary = upslopeAuxiliary;
	}

	public String getVariableSuspension() {
		return VariableSuspension;
	}

	public void setVariableSuspension(String variableSuspension) {
		// Like every setter here, this one stores its argument unchanged, including null or empty
		// text.
		VariableSuspension = variableSuspension;
	}

}
