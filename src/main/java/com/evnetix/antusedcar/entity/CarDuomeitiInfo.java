/*
 * Stores a car's multimedia-related attributes as fourteen String fields, each with a getter that
 * returns it and a setter that overwrites it. No constructor is declared, so the implicit no-arg
 * constructor leaves every field null until its setter runs. Nothing in the class checks, trims or
 * converts the values it receives.
 */
package com.evnetix.antusedcar.entity;

public class CarDuomeitiInfo {
    /**
     * The accessors are named getAPIID and setAPIID, so under JavaBeans naming the property is
     * also called APIID. A name whose first two letters are capitals is not decapitalized.
     */
    private String APIID;
    private String Aux;
    private String BluetoothPhone;
    private String CarID;
    private String ConsoleScreen;
    private String ExternalSoundSource;
    private String GPS;
    /**
     * The count is a String, so it is kept as the exact text the caller passed and is never
     * parsed. Comparing two counts as strings puts "10" before "6", because the comparison goes
     * character by character.
     */
    private String LoundspeakersNum;//扬声器数量
    private String MultimediaSystem;//多媒体系统
    private String OrientationOfInteraction;//人机交互方式
    private String PowerSupply;//电源
    private String RearLcdScreen;//后排显示屏
    private String SpeakerBrand;//扬声器品牌
    private String TV;

    public String getAPIID() {
        return APIID;
    }

    public void setAPIID(String APIID) {
        this.APIID = APIID;
    }

    public String getAux() {
        return Aux;
    }

    /**
     * JavaBeans tools see this property as aux in lower case, while the field itself is Aux. The
     * setter stores its argument unchanged, including null.
     */
    public void setAux(String aux) {
        Aux = aux;
    }

    public String getBluetoothPhone() {
        return BluetoothPhone;
    }

    public void setBluetoothPhone(String bluetoothPhone) {
        BluetoothPhone = bluetoothPhone;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getConsoleScreen() {
        return ConsoleScreen;
    }

    public void setConsoleScreen(String consoleScreen) {
        ConsoleScreen = consoleScreen;
    }

    public String getExternalSoundSource() {
        return ExternalSoundSource;
    }

    public void setExternalSoundSource(String externalSoundSource) {
        ExternalSoundSource = externalSoundSource;
    }

    public String getGPS() {
        return GPS;
    }

    public void setGPS(String GPS) {
        this.GPS = GPS;
    }

    public String getLoundspeakersNum() {
        return LoundspeakersNum;
    }

    public void setLoundspeakersNum(String loundspeakersNum) {
        LoundspeakersNum = loundspeakersNum;
    }

    public String getMultimediaSystem() {
        return MultimediaSystem;
    }

    public void setMultimediaSystem(String multimediaSystem) {
        MultimediaSystem = multimediaSystem;
    }

    public String getOrientationOfInteraction() {
        return OrientationOfInteraction;
    }

    public void setOrientationOfInteraction(String orientationOfInteraction) {
        OrientationOfInteraction = orientationOfInteraction;
    }

    public String getPowerSupply() {
        return PowerSupply;
    }

    public void setPowerSupply(String powerSupply) {
        PowerSupply = powerSupply;
    }

    public String getRearLcdScreen() {
        return RearLcdScreen;
    }

    public void setRearLcdScreen(String rearLcdScreen) {
        RearLcdScreen = rearLcdScreen;
    }

    public String getSpeakerBrand() {
        return SpeakerBrand;
    }

    public void setSpeakerBrand(String speakerBrand) {
        SpeakerBrand = speakerBrand;
    }

    public String getTV() {
        return TV;
    }

    public void setTV(String TV) {
        this.TV = TV;
    }
}
