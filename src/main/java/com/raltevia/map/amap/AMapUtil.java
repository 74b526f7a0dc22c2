/*
 * Static helpers that start one-off AMap geocoding requests: forward from an address within a
 * city, and reverse from a coordinate. Each call builds its own GeocodeSearch from the given
 * context, so no state is shared between calls. Results arrive later on the listener.
 */
package com.raltevia.map.amap;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AMapUtil {
    public static void getLatlngFromAddress(Context context, String address, String city,
                                            GeocodeSearch.OnGeocodeSearchListener listener) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(listener);
        // Forward results are delivered to the listener's onGeocodeSearched.
        GeocodeQuery gQuey = new GeocodeQuery(address, city);
        geocodeSearch.getFromLocationNameAsyn(gQuey);
    }

    public static void getAddressFromLatlng(Context context, LatLng latLng, GeocodeSearch.OnGeocodeSearchListener listener) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse lookup with radius 1000 in AMap coordinates. The answer reaches
        // onRegeocodeSearched.
        RegeocodeQuery gQuey = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        geocodeSearch.setOnGeocodeSearchListener(listener);
        geocodeSearch.getFromLocationAsyn(gQuey);
    }
}
