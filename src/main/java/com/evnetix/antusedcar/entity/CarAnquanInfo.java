/*
 * Holds fifteen text fields, each behind a plain getter and setter pair, with no checks,
 * conversion or links between fields. An instance comes from the implicit no-argument constructor
 * with every field null. Each value stays null until its setter is called, since nothing in the
 * class fills fields by itself.
 */
package com.evnetix.antusedcar.entity;

/**
 * No equals, hashCode or toString is overridden. Two instances with equal field values therefore
 * still compare unequal, and each hashes by identity.
 */
public class CarAnquanInfo {

	/**
	 * Fields keep capitalised names, while each setter's parameter starts lower-case, such as
	 * aPIID. The assignment then reaches the field without this. A parameter spelled exactly like
	 * its field would shadow it, and the setter would only assign the parameter to itself.
	 */
	private String APIID;
	private String BeforeAndAffterTheHeadAirbag;
	/**
	 * CarID is plain text like the other fields; nothing here ties it to another object or
	 * requires it to be set.
	 */
	private String CarID;
	private String ChildSeatInterface;
	private String ControlLock;
	private String EngineElectronicAntitheft;
	private String FrontAndRearSideAirbags;
	private String KeylessEntrySystem;
	private String KeylessStartSystem;
	private String KneeAirbag;
	private String LordDeputyDirversSeatAirbag;
	private String PressureMonitoringDevice;
	private String RmeoteKey;
	private String SagetyBeltPrompt;
	private String ZeroPressureContinuedTravel;

	public String getAPIID() {
		return APIID;
	}

	public void setAPIID(String aPIID) {
		// Setters store null and empty text unchanged, so a getter can return either for any
		// field.
		APIID = aPIID;
	}

	public String getBeforeAndAffterTheHeadAirbag() {
		return BeforeAndAffterTheHeadAirbag;
	}

	public void setBeforeAndAffterTheHeadAirbag(String beforeAndAffterTheHeadAirbag) {
		BeforeAndAffterTheHeadAirbag = beforeAndAffterTheHeadAirbag;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getChildSeatInterface() {
		return ChildSeatInterface;
	}

	public void setChildSeatInterface(String childSeatInterface) {
		ChildSeatInterface = childSeatInterface;
	}

	public String getControlLock() {
		return ControlLock;
	}

	public void setControlLock(String controlLock) {
		ControlLock = controlLock;
	}

	public String getEngineElectronicAntitheft() {
		return EngineElectronicAntitheft;
	}

	public void setEngineElectronicAntitheft(String engineElectronicAntitheft) {
		EngineElectronicAntitheft = engineElectronicAntitheft;
	}

	public String getFrontAndRearSideAirbags() {
		return FrontAndRearSideAirbags;
	}

	public void setFrontAndRearSideAirbags(String frontAndRearSideAirbags) {
		FrontAndRearSideAirbags = frontAndRearSideAirbags;
	}

	public String getKeylessEntrySystem() {
		return KeylessEntrySystem;
	}

	public void setKeylessEntrySystem(String keylessEntrySystem) {
		KeylessEntrySystem = keylessEntrySystem;
	}

	public String getKeylessStartSystem() {
		return KeylessStartSystem;
	}

	public void setKeylessStartSystem(String keylessStartSystem) {
		KeylessStartSystem = keylessStartSystem;
	}

	public String getKneeAirbag() {
		return KneeAirbag;
	}

	public void setKneeAirbag(String kneeAirbag) {
		KneeAirbag = kneeAirbag;
	}

	public String getLordDeputyDirversSeatAirbag() {
		return LordDeputyDirversSeatAirbag;
	}

	public void setLordDeputyDirversSeatAirbag(String lordDeputyDirversSeatAirbag) {
		LordDeputyDirversSeatAirbag = lordDeputyDirversSeatAirbag;
	}

	public String getPressureMonitoringDevice() {
		return PressureMonitoringDevice;
	}

	public void setPressureMonitoringDevice(String pressureMonitoringDevice) {
		PressureMonitoringDevice = pressureMonitoringDevice;
	}

	public String getRmeoteKey() {
		return RmeoteKey;
	}

	public void setRmeoteKey(String rmeoteKey) {
		RmeoteKey = rmeoteKey;
	}

	public String getSagetyBeltPrompt() {
		return SagetyBeltPrompt;
	}

	public void setSagetyBeltPrompt(String sagetyBeltPrompt) {
		SagetyBeltPrompt = sagetyBeltPrompt;
	}

	public String getZeroPressureContinuedTravel() {
		return ZeroPressureContinuedTravel;
	}

	/**
	 * The last pair follows the same pattern. A new field needs its own getter and setter, because
	 * the class offers no other access to its private state.
	 */
	public void setZeroPressureContinuedTravel(String zeroPressureContinuedTravel) {
		ZeroPressureContinuedTravel = zeroPressureContinuedTravel;
	}

}
