/*
 * Mutable bean for one located address, with each field set separately and nothing validated. The
 * street text and latitude can be set but have no getters here.
 */
package com.teldario.common.model.map;

/**
 * The located address: names of province, city and district, the street text and the coordinates.
 */
public class PositionModel {
    private String province;
    private String city;
    private String district;
    private String disaddress;
    /**
     * The coordinates are plain doubles, so an unset one reads as 0.0, not null, and callers
     * cannot tell it from a real zero.
     */
    private double longitude;
    private double latitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDisaddress(String disaddress) {
        this.disaddress = disaddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
