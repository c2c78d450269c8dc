/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device service that can't be had
 * here: one location fix as LocationClient reports it.
 */
package com.baidu.location;

public class BDLocation {
    /**
     * A fix from the network location service.
     */
    public static final int TypeNetWorkLocation = 161;
    /**
     * No fix, offline location failed.
     */
    public static final int TypeOffLineLocationFail = 67;

    private int locType;
    private String province;
    private String city;
    private String district;
    private String adCode;

    public BDLocation() {
    }

    BDLocation(int locType, String province, String city, String district, String adCode) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * The six-digit area code of the district.
     */
    public String getAdCode() {
        return adCode;
    }
}
