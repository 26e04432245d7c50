/*
 * Holds one boolean per contract field, from real name and gender through ID card, contact
 * details, social accounts, payout account, photos and address, marking which of them are in
 * error. Every field starts false, so a bean whose setters were never called flags nothing, and
 * each accessor only reads or writes its own flag.
 */
package com.dallevex.niko.usersystem.bean;

import java.io.Serializable;

/**
 * 请签约合同的错误item
 */

public class NikoSignContractErrorBean implements Serializable {

    /**
     * sRealName : true
     * iGender : true
     * sIdCardNum : true
     * sEmail : true
     * sCountryCode : true
     * sPhoneNationCode : true
     * sPhoneNum : true
     * sFacebook : true
     * sTwitter : true
     * sInstagram : true
     * sYoutube : true
     * sPayoneer : true
     * sPhotos : true
     * sAddress : true
     * sIdCardPhotos : true
     */

    private boolean sRealName;
    /**
     * iGender keeps its i prefix but is a boolean like the rest, so it holds only a flag and not a
     * gender value.
     */
    private boolean iGender;
    private boolean sIdCardNum;
    private boolean sEmail;
    /**
     * sCountryCode and sPhoneNationCode are separate flags, so a country error does not imply a
     * phone code error.
     */
    private boolean sCountryCode;
    private boolean sPhoneNationCode;
    private boolean sPhoneNum;
    private boolean sFacebook;
    private boolean sTwitter;
    private boolean sInstagram;
    private boolean sYoutube;
    private boolean sPayoneer;
    /**
     * sPhotos and sIdCardPhotos are separate flags, so an error in one does not set the other.
     */
    private boolean sPhotos;
    private boolean sAddress;
    private boolean sIdCardPhotos;

    /**
     * The accessors capitalise the letter after the prefix, so sRealName is read by isSRealName
     * and written by setSRealName; renaming a field without its accessors breaks that match for
     * anything that pairs them by name.
     */
    public boolean isSRealName() {
        return sRealName;
    }

    public void setSRealName(boolean sRealName) {
        this.sRealName = sRealName;
    }

    public boolean isIGender() {
        return iGender;
    }

    public void setIGender(boolean iGender) {
        this.iGender = iGender;
    }

    public boolean isSIdCardNum() {
        return sIdCardNum;
    }

    public void setSIdCardNum(boolean sIdCardNum) {
        this.sIdCardNum = sIdCardNum;
    }

    public boolean isSEmail() {
        return sEmail;
    }

    public void setSEmail(boolean sEmail) {
        this.sEmail = sEmail;
    }

    public boolean isSCountryCode() {
        return sCountryCode;
    }

    public void setSCountryCode(boolean sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public boolean isSPhoneNationCode() {
        return sPhoneNationCode;
    }

    public void setSPhoneNationCode(boolean sPhoneNationCode) {
        this.sPhoneNationCode = sPhoneNationCode;
    }

    public boolean isSPhoneNum() {
        return sPhoneNum;
    }

    public void setSPhoneNum(boolean sPhoneNum) {
        this.sPhoneNum = sPhoneNum;
    }

    public boolean isSFacebook() {
        return sFacebook;
    }

    public void setSFacebook(boolean sFacebook) {
        this.sFacebook = sFacebook;
    }

    public boolean isSTwitter() {
        return sTwitter;
    }

    public void setSTwitter(boolean sTwitter) {
        this.sTwitter = sTwitter;
    }

    public boolean isSInstagram() {
        return sInstagram;
    }

    public void setSInstagram(boolean sInstagram) {
        this.sInstagram = sInstagram;
    }

    public boolean isSYoutube() {
        return sYoutube;
    }

    public void setSYoutube(boolean sYoutube) {
        this.sYoutube = sYoutube;
    }

    public boolean isSPayoneer() {
        return sPayoneer;
    }

    public void setSPayoneer(boolean sPayoneer) {
        this.sPayoneer = sPayoneer;
    }

    public boolean isSPhotos() {
        return sPhotos;
    }

    public void setSPhotos(boolean sPhotos) {
        this.sPhotos = sPhotos;
    }

    public boolean isSAddress() {
        return sAddress;
    }

    public void setSAddress(boolean sAddress) {
        this.sAddress = sAddress;
    }

    public boolean isSIdCardPhotos() {
        return sIdCardPhotos;
    }

    public void setSIdCardPhotos(boolean sIdCardPhotos) {
        this.sIdCardPhotos = sIdCardPhotos;
    }
}
