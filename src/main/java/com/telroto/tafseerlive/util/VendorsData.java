/*
 * Holds one vendor's name, ID and push token, set once by the constructor and read by
 * VendorsAdapter to fill a row.
 */
package com.telroto.tafseerlive.util;

public class VendorsData {

    private String vendorName;
    private String vendorID;
    private String pushToken;

    public VendorsData(String vendorName, String vendorID, String pushToken) {
        this.vendorName = vendorName;
        this.vendorID = vendorID;
        this.pushToken = pushToken;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorID() {
        return vendorID;
    }

    public String getPushToken() {
        return pushToken;
    }
}
