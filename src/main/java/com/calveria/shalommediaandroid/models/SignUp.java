package com.calveria.shalommediaandroid.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * An address signed up for updates, in the backend class SignUp.
 */
@ParseClassName("SignUp")
public class SignUp extends ParseObject {

    public String getMailID() {
        return getString("mailID");
    }

    public void setMailID(String mailID) {
        put("mailID", mailID);
    }

    public void setDeviceType(String deviceType) {
        put("deviceType", deviceType);
    }
}
