/*
 * Holds fifteen text fields behind plain getter and setter pairs, with no checks, units or
 * conversion. Every field starts null from the implicit constructor and changes only through its
 * own setter.
 */
package com.evnetix.antusedcar.entity;

/**
 * No equals or hashCode is overridden, so two instances with equal values are still distinct keys
 * in a hash map.
 */
public class CarCheshenInfo {

	private String APIID;
	/**
	 * BodyStructure here is its own field; nothing links it to a field of the same name in any
	 * other class.
	 */
	private String BodyStructure;
	private String CarID;
	private String CompartmentVolume;
	private String FrontTrack;
	/**
	 * Height, Length, Width, Wheelbase and the counts of doors and seats are all held as text. Any
	 * arithmetic on them needs parsing by the reader, and nothing here parses them.
	 */
	private String Height;
	private String KerbMass;
	private String Length;
	private String MailVolume;
	private String MinnumGroundClearance;
	private String NumberOfDoors;
	private String NumberOfSeats;
	private String RearWheel;
	private String Wheelbase;
	private String Width;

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

	public String getCompartmentVolume() {
		return CompartmentVolume;
	}

	public void setCompartmentVolume(String compartmentVolume) {
		CompartmentVolume = compartmentVolume;
	}

	public String getFrontTrack() {
		return FrontTrack;
	}

	public void setFrontTrack(String frontTrack) {
		FrontTrack = frontTrack;
	}

	public String getHeight() {
		return Height;
	}

	public void setHeight(String height) {
		Height = height;
	}

	public String getKerbMass() {
		return KerbMass;
	}

	public void setKerbMass(String kerbMass) {
		KerbMass = kerbMass;
	}

	public String getLength() {
		return Length;
	}

	public void setLength(String length) {
		// The parameter length differs from the field Length only in case, which lets the
		// assignment write the field without this.
		Length = length;
	}

	public String getMailVolume() {
		return MailVolume;
	}

	public void setMailVolume(String mailVolume) {
		MailVolume = mailVolume;
	}

	public String getMinnumGroundClearance() {
		return MinnumGroundClearance;
	}

	public void setMinnumGroundClearance(String minnumGroundClearance) {
		MinnumGroundClearance = minnumGroundClearance;
	}

	public String getNumberOfDoors() {
		return NumberOfDoors;
	}

	public void setNumberOfDoors(String numberOfDoors) {
		NumberOfDoors = numberOfDoors;
	}

	public String getNumberOfSeats() {
		return NumberOfSeats;
	}

	public void setNumberOfSeats(String numberOfSeats) {
		NumberOfSeats = numberOfSeats;
	}

	public String getRearWheel() {
		return RearWheel;
	}

	public void setRearWheel(String rearWheel) {
		RearWheel = rearWheel;
	}

	public String getWheelbase() {
		return Wheelbase;
	}

	public void setWheelbase(String wheelbase) {
		Wheelbase = wheelbase;
	}

	public String getWidth() {
		return Width;
	}

	public void setWidth(String width) {
		// Like every setter here, this stores its argument unchanged, with no range or format
		// check.
		Width = width;
	}

}
