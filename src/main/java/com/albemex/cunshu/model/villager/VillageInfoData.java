/*
 * Holds the village settings as strings: name, address, regions, latitude and longitude,
 * background image and background image count. Name, address and coordinates have setters so an
 * edit can be written back; regions, image and bgimgs_count are read-only here.
 */
package com.albemex.cunshu.model.villager;

/**
 * The village settings: name, address and position, background image.
 */
public class VillageInfoData {
    private String village_name;
    private String address;
    private String regions;
    /**
     * Coordinates are kept as text, so any numeric use needs parsing first.
     */
    private String latitude;
    private String longitude;
    private String image;
    private String bgimgs_count;

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegions() {
        return regions;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImage() {
        return image;
    }

    public String getBgimgs_count() {
        return bgimgs_count;
    }
}
