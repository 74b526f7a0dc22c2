/*
 * Holds one attendance check-in record and decides whether two such points are close enough to
 * sign in. A record is a named point with latitude and longitude stored as strings, plus a time
 * window, a status and a checking_list. isLocationEquals parses both coordinate pairs and measures
 * the straight-line distance with the AMap library. It writes the rounded distance back into
 * sign_distance and compares it with a 200 radius. fromAMaplocation turns an AMap location fix
 * into a model that can be passed to isLocationEquals.
 */
package com.albemex.cunshu.model.villager.task.attendance;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.raltevia.common.base.Pub;

import java.util.List;

public class HttpAttendanceModel {

    /**
     * Filled as a side effect of isLocationEquals and formatted by Pub.decimalFormat0Left0. It
     * keeps its previous value when the argument is null or parsing throws.
     */
    private String sign_distance;

    private String name;
    /**
     * Coordinates stay as text and are only parsed inside getDistance, so a non-numeric or null
     * value only surfaces there.
     */
    private String latitude;
    private String longitude;

    private String checking_name;
    private String address;
    private String start_time;
    private String end_time;
    private String status;

    private List<CheckingList> checking_list;

    public String getChecking_name() {
        return checking_name;
    }

    public void setChecking_name(String checking_name) {
        this.checking_name = checking_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSign_distance() {
        return sign_distance;
    }

    public void setSign_distance(String sign_distance) {
        this.sign_distance = sign_distance;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setChecking_list(List<CheckingList> checking_list) {
        this.checking_list = checking_list;
    }

    public List<CheckingList> getChecking_list() {
        return checking_list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Example: points 150 m apart return true, while 200 m or more return false. A null argument
     * returns false without touching sign_distance.
     */
    public boolean isLocationEquals(HttpAttendanceModel user) {
        if (user == null)
            return false;
        try {
            // A parse failure (NumberFormatException for bad text, NullPointerException for null)
            // lands in the catch below, which returns false.
            double distance = getDistance(this.latitude, this.longitude, user.getLatitude(), user.getLongitude());
            // Written before the threshold test, so the stored distance is updated whether or not
            // the check passes.
            this.setSign_distance(Pub.decimalFormat0Left0(distance) );

            if (distance < 200)
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Deprecated
    public static HttpAttendanceModel fromAMaplocation(AMapLocation aMapLocation) {
        HttpAttendanceModel centerUserModel = new HttpAttendanceModel();
        centerUserModel.setLatitude(aMapLocation.getLatitude() + "");
        centerUserModel.setLongitude(aMapLocation.getLongitude() + "");
        centerUserModel.setAddress(aMapLocation.getAddress());

        // Uses the AOI name as the display name and falls back to the full address when that name
        // is null or empty.
        if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
            centerUserModel.setName(aMapLocation.getAoiName() );
        } else {
            centerUserModel.setName(aMapLocation.getAddress() );
        }

        return centerUserModel;
    }

    /**
     * Parses all four strings and delegates to the double overload. It throws on bad input and
     * leaves handling to callers such as isLocationEquals.
     */
    public double getDistance(String lat1, String lng1, String lat2, String lng2) {
        double distance = getDistance(
                Double.parseDouble(lat1), Double.parseDouble(lng1),
                Double.parseDouble(lat2), Double.parseDouble(lng2));
        return distance;
    }

    /***
     * 高德地图
     */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        LatLng latLng1 = new LatLng(lat1, lng1);
        LatLng latLng2 = new LatLng(lat2, lng2);
        // calculateLineDistance returns the straight-line distance in metres as a float, which is
        // widened here to double.
        return AMapUtils.calculateLineDistance(latLng1, latLng2);
    }

}
