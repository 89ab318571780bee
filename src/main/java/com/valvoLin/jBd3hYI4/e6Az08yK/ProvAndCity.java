package com.valvoLin.jBd3hYI4.e6Az08yK;

/**
 * Province and city ids of the device, "" when unknown.
 */
public class ProvAndCity {
    /**
     * Both fields start as "", so callers never get null for an unknown place.
     */
    private String prov = "";
    private String city = "";

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
