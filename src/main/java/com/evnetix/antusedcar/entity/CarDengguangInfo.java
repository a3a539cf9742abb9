/*
 * Holds thirteen text fields behind plain getters and setters, with no checks, conversion or links
 * between fields. All fields start null from the implicit constructor, so any getter can return
 * null until its setter has run.
 */
package com.evnetix.antusedcar.entity;

/**
 * Instances use identity equality and hashing, because no equals or hashCode is overridden.
 */
public class CarDengguangInfo {

	private String APIID;
	private String AdaptiveLight;
	private String AtmosphereLamp;
	private String AutomaticHeadlights;
	private String CarID;
	private String DaytimeWalkLamp;
	private String FrontFogLamp;
	private String HeadlightAdjusting;
	private String HeadlightCleaning;
	/**
	 * HighBeam and LowBeam are independent fields; setting one does not change the other.
	 */
	private String HighBeam;
	private String LowBeam;
	/**
	 * SteeringHeadlamp and SteeringSuxiliaryLamp are separate values, each with its own accessor
	 * pair.
	 */
	private String SteeringHeadlamp;
	private String SteeringSuxiliaryLamp;

	public String getAPIID() {
		return APIID;
	}

	public void setAPIID(String aPIID) {
		APIID = aPIID;
	}

	public String getAdaptiveLight() {
		return AdaptiveLight;
	}

	/**
	 * Each setter parameter differs from its field only in first-letter case, so the assignment
	 * reaches the field; a name identical to the field would shadow it.
	 */
	public void setAdaptiveLight(String adaptiveLight) {
		AdaptiveLight = adaptiveLight;
	}

	public String getAtmosphereLamp() {
		return AtmosphereLamp;
	}

	public void setAtmosphereLamp(String atmosphereLamp) {
		AtmosphereLamp = atmosphereLamp;
	}

	public String getAutomaticHeadlights() {
		return AutomaticHeadlights;
	}

	public void setAutomaticHeadlights(String automaticHeadlights) {
		AutomaticHeadlights = automaticHeadlights;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getDaytimeWalkLamp() {
		return DaytimeWalkLamp;
	}

	public void setDaytimeWalkLamp(String daytimeWalkLamp) {
		DaytimeWalkLamp = daytimeWalkLamp;
	}

	public String getFrontFogLamp() {
		return FrontFogLamp;
	}

	public void setFrontFogLamp(String frontFogLamp) {
		FrontFogLamp = frontFogLamp;
	}

	public String getHeadlightAdjusting() {
		return HeadlightAdjusting;
	}

	public void setHeadlightAdjusting(String headlightAdjusting) {
		HeadlightAdjusting = headlightAdjusting;
	}

	public String getHeadlightCleaning() {
		return HeadlightCleaning;
	}

	public void setHeadlightCleaning(String headlightCleaning) {
		HeadlightCleaning = headlightCleaning;
	}

	public String getHighBeam() {
		return HighBeam;
	}

	public void setHighBeam(String highBeam) {
		HighBeam = highBeam;
	}

	public String getLowBeam() {
		return LowBeam;
	}

	public void setLowBeam(String lowBeam) {
		LowBeam = lowBeam;
	}

	public String getSteeringHeadlamp() {
		return SteeringHeadlamp;
	}

	public void setSteeringHeadlamp(String steeringHeadlamp) {
		SteeringHeadlamp = steeringHeadlamp;
	}

	public String getSteeringSuxiliaryLamp() {
		return SteeringSuxiliaryLamp;
	}

	public void setSteeringSuxiliaryLamp(String steeringSuxiliaryLamp) {
		// This setter, like the rest, overwrites the earlier value and accepts null.
		SteeringSuxiliaryLamp = steeringSuxiliaryLamp;
	}

}
