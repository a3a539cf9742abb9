/*
 * Stores a car's driver-assistance and technology feature values as twelve String fields, each
 * with a plain getter and setter. The implicit constructor leaves all of them null. Each feature
 * is text rather than a boolean, so presence or absence is whatever string the caller supplies,
 * and the class never interprets it.
 */
package com.evnetix.antusedcar.entity;

public class CarGaokejiInfo {
    private String APIID;
    private String ActiveSteering;
    /**
     * getActivesafety exposes the bean property activesafety with a lower-case s, while
     * getActiveSteering exposes activeSteering. Any mapping keyed by property name must match each
     * form exactly.
     */
    private String Activesafety;
    private String AdaptiveCruiseControl;
    private String AutomaticParking;
    private String Auxiliary;
    /**
     * CarID appears here as in the other detail classes. Each object holds its own copy, and
     * nothing keeps the copies equal.
     */
    private String CarID;
    private String EngineStartStop;
    private String LaneDepartureWarning;
    private String LcdScreen;
    private String NightVisionSystem;
    private String PanoramicCamera;

    public String getAPIID() {
        return APIID;
    }

    public void setAPIID(String APIID) {
        this.APIID = APIID;
    }

    public String getActiveSteering() {
        return ActiveSteering;
    }

    public void setActiveSteering(String activeSteering) {
        ActiveSteering = activeSteering;
    }

    public String getActivesafety() {
        return Activesafety;
    }

    public void setActivesafety(String activesafety) {
        Activesafety = activesafety;
    }

    public String getAdaptiveCruiseControl() {
        return AdaptiveCruiseControl;
    }

    public void setAdaptiveCruiseControl(String adaptiveCruiseControl) {
        AdaptiveCruiseControl = adaptiveCruiseControl;
    }

    public String getAutomaticParking() {
        return AutomaticParking;
    }

    public void setAutomaticParking(String automaticParking) {
        AutomaticParking = automaticParking;
    }

    public String getAuxiliary() {
        return Auxiliary;
    }

    public void setAuxiliary(String auxiliary) {
        Auxiliary = auxiliary;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getEngineStartStop() {
        return EngineStartStop;
    }

    public void setEngineStartStop(String engineStartStop) {
        EngineStartStop = engineStartStop;
    }

    public String getLaneDepartureWarning() {
        return LaneDepartureWarning;
    }

    public void setLaneDepartureWarning(String laneDepartureWarning) {
        LaneDepartureWarning = laneDepartureWarning;
    }

    public String getLcdScreen() {
        return LcdScreen;
    }

    public void setLcdScreen(String lcdScreen) {
        LcdScreen = lcdScreen;
    }

    public String getNightVisionSystem() {
        return NightVisionSystem;
    }

    public void setNightVisionSystem(String nightVisionSystem) {
        NightVisionSystem = nightVisionSystem;
    }

    public String getPanoramicCamera() {
        return PanoramicCamera;
    }

    public void setPanoramicCamera(String panoramicCamera) {
        PanoramicCamera = panoramicCamera;
    }
}
