/*
 * Holds contact routes for notifications (email, voice phone, SMS phone) and a PIN with its
 * confirmation entry. Both PINs are kept as int arrays, and the accessors read and write those
 * arrays.
 */
package com.norvario.core.models;

public class InmateSearchNotification {

    private int pin;
    private int pinVerify;
    private int[] pinArray;
    private int[] pinArrayVerify;
    private String email;
    private String phoneVoice;
    private String phoneSMS;

    /**
     * Returns the stored array reference itself, so a caller's edits change this object's PIN.
     */
    public int[] getPin() {
        return pinArray;
    }

    /**
     * Stores the caller's array without copying it. Later changes the caller makes to that array
     * show up here.
     */
    public void setPin(int[] pin) {
        this.pinArray = pin;
    }

    public int[] getPinVerify() {
        return pinArrayVerify;
    }

    public void setPinVerify(int[] pinVerify) {
        this.pinArrayVerify = pinVerify;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneVoice() {
        return phoneVoice;
    }

    public void setPhoneVoice(String phoneVoice) {
        this.phoneVoice = phoneVoice;
    }

    public String getPhoneSMS() {
        return phoneSMS;
    }

    public void setPhoneSMS(String phoneSMS) {
        this.phoneSMS = phoneSMS;
    }

}
