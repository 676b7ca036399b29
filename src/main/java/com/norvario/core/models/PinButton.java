/*
 * Plain holder for a button's label and feature ID. Both start as empty strings, so the getters
 * return non-null until a setter stores null.
 */
package com.norvario.core.models;

public class PinButton
{

    private String buttonText;
    private String featureID;

    public PinButton()
    {
        buttonText = "";
        featureID= "";
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getFeatureID() {
        return featureID;
    }

    public void setFeatureID(String featureID) {
        this.featureID = featureID;
    }
}
