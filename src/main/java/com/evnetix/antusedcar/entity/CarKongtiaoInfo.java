/*
 * Keeps a car's air-conditioning feature values as eight String fields with direct getters and
 * setters. Every field is null until set, and no value is checked or interpreted.
 */
package com.evnetix.antusedcar.entity;

public class CarKongtiaoInfo {
    private String APIID;
    private String AirConditioning;
    private String CarID;
    private String ControlMethod;
    /**
     * RearAirConditioning and AirConditioning are set independently; nothing here requires one to
     * be present for the other.
     */
    private String RearAirConditioning;
    private String RearSeatVents;
    /**
     * The accessors expose the bean properties regrigerator and temperatureCXontrol. Any mapping
     * that fills this object by property name must use those exact spellings.
     */
    private String Regrigerator;
    private String TemperatureCXontrol;

    public String getAPIID() {
        return APIID;
    }

    public void setAPIID(String APIID) {
        this.APIID = APIID;
    }

    public String getAirConditioning() {
        return AirConditioning;
    }

    public void setAirConditioning(String airConditioning) {
        AirConditioning = airConditioning;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getControlMethod() {
        return ControlMethod;
    }

    public void setControlMethod(String controlMethod) {
        ControlMethod = controlMethod;
    }

    public String getRearAirConditioning() {
        return RearAirConditioning;
    }

    public void setRearAirConditioning(String rearAirConditioning) {
        RearAirConditioning = rearAirConditioning;
    }

    public String getRearSeatVents() {
        return RearSeatVents;
    }

    public void setRearSeatVents(String rearSeatVents) {
        RearSeatVents = rearSeatVents;
    }

    public String getRegrigerator() {
        return Regrigerator;
    }

    public void setRegrigerator(String regrigerator) {
        Regrigerator = regrigerator;
    }

    public String getTemperatureCXontrol() {
        return TemperatureCXontrol;
    }

    public void setTemperatureCXontrol(String temperatureCXontrol) {
        TemperatureCXontrol = temperatureCXontrol;
    }
}
