/*
 * Stores nineteen String values, among them APIID and CarID, as a mutable bean: each field has a
 * plain getter and setter that copy the value in or out with no checks or conversion. Every field
 * starts as null, and there is only the implicit no-argument constructor, so a caller creates an
 * instance and fills it through the setters before reading values back.
 */
package com.evnetix.antusedcar.entity;

public class CarZuoyiInfo {
	/**
	 * The field names start with capitals. Under the JavaBeans naming rule, getAPIID gives the
	 * property name APIID because its first two letters are capitals, while getCarID gives carID.
	 * So the property names seen by bean-based tools do not all match these field names.
	 */
	private String APIID;
	private String BackDowmMode;
	private String CarID;
	/**
	 * Every value is a String, even for entries that look like they could be yes or no, so how the
	 * text is read is left to the caller; a field that was never set returns null.
	 */
	private String DriverSeatElectricAdjustment;
	private String ElectricSeatMemory;
	private String Handrail;
	private String Heating;
	private String HeightAdjustment;
	private String LumbarSupport;
	private String Massage;
	private String MovementStyle;
	private String RearGlassFrame;
	private String RearSeatElectricAdjustment;
	private String SeatMaterial;
	private String SecondRowOfBackrestAngleAdjustment;
	private String SecondSeatMove;
	private String ShoulderSupport;
	private String ThirdRowSeat;
	private String Ventilation;
	public String getAPIID() {
		return APIID;
	}
	/**
	 * The parameter is spelled aPIID so it differs from the field and the assignment needs no this
	 * prefix; each setter here follows the same pattern, with a lowercase parameter that shadows
	 * nothing.
	 */
	public void setAPIID(String aPIID) {
		APIID = aPIID;
	}
	/**
	 * BackDowmMode keeps this spelling in its accessor names, so bean property lookups must use
	 * backDowmMode exactly as written.
	 */
	public String getBackDowmMode() {
		return BackDowmMode;
	}
	public void setBackDowmMode(String backDowmMode) {
		BackDowmMode = backDowmMode;
	}
	public String getCarID() {
		return CarID;
	}
	public void setCarID(String carID) {
		CarID = carID;
	}
	public String getDriverSeatElectricAdjustment() {
		return DriverSeatElectricAdjustment;
	}
	public void setDriverSeatElectricAdjustment(
			String driverSeatElectricAdjustment) {
		DriverSeatElectricAdjustment = driverSeatElectricAdjustment;
	}
	public String getElectricSeatMemory() {
		return ElectricSeatMemory;
	}
	public void setElectricSeatMemory(String electricSeatMemory) {
		ElectricSeatMemory = electricSeatMemory;
	}
	public String getHandrail() {
		return Handrail;
	}
	public void setHandrail(String handrail) {
		Handrail = handrail;
	}
	public String getHeating() {
		return Heating;
	}
	public void setHeating(String heating) {
		Heating = heating;
	}
	public String getHeightAdjustment() {
		return HeightAdjustment;
	}
	public void setHeightAdjustment(String heightAdjustment) {
		HeightAdjustment = heightAdjustment;
	}
	public String getLumbarSupport() {
		return LumbarSupport;
	}
	public void setLumbarSupport(String lumbarSupport) {
		LumbarSupport = lumbarSupport;
	}
	public String getMassage() {
		return Massage;
	}
	public void setMassage(String massage) {
		Massage = massage;
	}
	public String getMovementStyle() {
		return MovementStyle;
	}
	public void setMovementStyle(String movementStyle) {
		MovementStyle = movementStyle;
	}
	public String getRearGlassFrame() {
		return RearGlassFrame;
	}
	public void setRearGlassFrame(String rearGlassFrame) {
		RearGlassFrame = rearGlassFrame;
	}
	public String getRearSeatElectricAdjustment() {
		return RearSeatElectricAdjustment;
	}
	public void setRearSeatElectricAdjustment(String rearSeatElectricAdjustment) {
		RearSeatElectricAdjustment = rearSeatElectricAdjustment;
	}
	public String getSeatMaterial() {
		return SeatMaterial;
	}
	public void setSeatMaterial(String seatMaterial) {
		SeatMaterial = seatMaterial;
	}
	public String getSecondRowOfBackrestAngleAdjustment() {
		return SecondRowOfBackrestAngleAdjustment;
	}
	public void setSecondRowOfBackrestAngleAdjustment(
			String secondRowOfBackrestAngleAdjustment) {
		SecondRowOfBackrestAngleAdjustment = secondRowOfBackrestAngleAdjustment;
	}
	public String getSecondSeatMove() {
		return SecondSeatMove;
	}
	public void setSecondSeatMove(String secondSeatMove) {
		SecondSeatMove = secondSeatMove;
	}
	public String getShoulderSupport() {
		return ShoulderSupport;
	}
	public void setShoulderSupport(String shoulderSupport) {
		ShoulderSupport = shoulderSupport;
	}
	public String getThirdRowSeat() {
		return ThirdRowSeat;
	}
	public void setThirdRowSeat(String thirdRowSeat) {
		ThirdRowSeat = thirdRowSeat;
	}
	public String getVentilation() {
		return Ventilation;
	}
	public void setVentilation(String ventilation) {
		Ventilation = ventilation;
	}
	
}
