/*
 * Holds sixteen text fields, each behind a plain getter and setter, with no validation, conversion
 * or dependency between fields. The implicit no-argument constructor leaves every field null, and
 * each stays null until its setter runs, so readers must expect null from any getter.
 */
package com.evnetix.antusedcar.entity;

/**
 * Without overridden equals or hashCode, instances compare and hash by identity, even when every
 * field matches.
 */
public class CarBoliInfo {

	/**
	 * Each setter parameter differs from its field only in the case of its first letter, as
	 * antiGtlare against AntiGtlare. That difference lets the plain assignment reach the field; an
	 * identical name would shadow the field and leave it unchanged.
	 */
	private String APIID;
	private String AntiGtlare;
	private String CarID;
	private String CeZheCurtain;
	private String CosmeticMirror;
	private String ElectricWindow;
	private String Fold;
	private String Memory;
	private String MirrorElectricAdiustment;
	private String PreventClampsHand;
	private String Privacyglass;
	private String RearWiper;
	private String RearviewMirrorHeating;
	private String SensingWipers;
	private String UltravioletRays;
	private String YangCurtain;

	public String getAPIID() {
		return APIID;
	}

	public void setAPIID(String aPIID) {
		APIID = aPIID;
	}

	public String getAntiGtlare() {
		return AntiGtlare;
	}

	public void setAntiGtlare(String antiGtlare) {
		AntiGtlare = antiGtlare;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getCeZheCurtain() {
		return CeZheCurtain;
	}

	public void setCeZheCurtain(String ceZheCurtain) {
		CeZheCurtain = ceZheCurtain;
	}

	public String getCosmeticMirror() {
		return CosmeticMirror;
	}

	public void setCosmeticMirror(String cosmeticMirror) {
		CosmeticMirror = cosmeticMirror;
	}

	public String getElectricWindow() {
		return ElectricWindow;
	}

	public void setElectricWindow(String electricWindow) {
		ElectricWindow = electricWindow;
	}

	/**
	 * Fold and Memory are independent text values like the rest; setting one never affects another
	 * field.
	 */
	public String getFold() {
		return Fold;
	}

	public void setFold(String fold) {
		Fold = fold;
	}

	public String getMemory() {
		return Memory;
	}

	public void setMemory(String memory) {
		Memory = memory;
	}

	public String getMirrorElectricAdiustment() {
		return MirrorElectricAdiustment;
	}

	public void setMirrorElectricAdiustment(String mirrorElectricAdiustment) {
		MirrorElectricAdiustment = mirrorElectricAdiustment;
	}

	public String getPreventClampsHand() {
		return PreventClampsHand;
	}

	public void setPreventClampsHand(String preventClampsHand) {
		PreventClampsHand = preventClampsHand;
	}

	public String getPrivacyglass() {
		return Privacyglass;
	}

	public void setPrivacyglass(String privacyglass) {
		Privacyglass = privacyglass;
	}

	public String getRearWiper() {
		return RearWiper;
	}

	public void setRearWiper(String rearWiper) {
		RearWiper = rearWiper;
	}

	public String getRearviewMirrorHeating() {
		return RearviewMirrorHeating;
	}

	public void setRearviewMirrorHeating(String rearviewMirrorHeating) {
		RearviewMirrorHeating = rearviewMirrorHeating;
	}

	public String getSensingWipers() {
		return SensingWipers;
	}

	public void setSensingWipers(String sensingWipers) {
		SensingWipers = sensingWipers;
	}

	public String getUltravioletRays() {
		return UltravioletRays;
	}

	public void setUltravioletRays(String ultravioletRays) {
		UltravioletRays = ultravioletRays;
	}

	public String getYangCurtain() {
		return YangCurtain;
	}

	public void setYangCurtain(String yangCurtain) {
		// The last setter, like every other one, overwrites the previous value with no merge or
		// check.
		YangCurtain = yangCurtain;
	}

}
