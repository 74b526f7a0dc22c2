// Stand-in for AMap's device and cloud services on this host: location fixes and geocoding come from the host's LocationManager and Geocoder.
package amap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric stands in for the device here, and AMap's SDK, which reads satellites and its cloud,
 * gets no fix or address from it. These shadows (robolectric.properties) hand AMap's calls to the
 * host: a client's fixes are the GPS fixes of the LocationManager, with the address the host's
 * Geocoder gives; a geocode search asks the same Geocoder.
 */
public final class AMapHost {
    private static Geocoder geocoder;
    private static Context application;

    private AMapHost() {
    }

    /**
     * The host's geocoder that the stand-ins ask, one for each run of the application (under
     * Robolectric it answers what a test gives it).
     */
    public static synchronized Geocoder geocoder(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            geocoder = new Geocoder(application);
        }
        return geocoder;
    }

    private static List<Address> find(Context context, String name, double lat, double lng) {
        final List<Address> out = new ArrayList<>();
        Geocoder.GeocodeListener collect = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                out.addAll(addresses);
            }

            @Override
            public void onError(String message) {
            }
        };
        if (name != null) geocoder(context).getFromLocationName(name, 5, collect);
        else geocoder(context).getFromLocation(lat, lng, 1, collect);
        return out;
    }

    @Implements(AMapLocationClient.class)
    public static class LocationClient {
        private Context context;
        private AMapLocationListener listener;
        private AMapLocationClientOption option = new AMapLocationClientOption();
        private final LocationListener fixes = this::deliver;

        @Implementation
        protected void __constructor__(Context context) {
            this.context = context.getApplicationContext();
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
            this.option = option;
        }

        /** Without the location permission the listener hears error 12, as from AMap. */
        @Implementation
        protected void startLocation() {
            try {
                manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0, fixes, Looper.getMainLooper());
            } catch (SecurityException e) {
                AMapLocation failed = new AMapLocation("");
                failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
                new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(failed));
            }
        }

        @Implementation
        protected void stopLocation() {
            manager().removeUpdates(fixes);
        }

        @Implementation
        protected void onDestroy() {
            stopLocation();
        }

        private LocationManager manager() {
            return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        private void deliver(Location fix) {
            AMapLocation location = new AMapLocation(fix);
            List<Address> places = find(context, null, fix.getLatitude(), fix.getLongitude());
            location.setAddress(places.isEmpty() ? "" : places.get(0).getAddressLine(0));
            if (option.isOnceLocation()) stopLocation();
            if (listener != null) listener.onLocationChanged(location);
        }
    }

    @Implements(GeocodeSearch.class)
    public static class Geocoding {
        private Context context;
        private GeocodeSearch.OnGeocodeSearchListener listener;

        @Implementation
        protected void __constructor__(Context context) {
            this.context = context.getApplicationContext();
        }

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            this.listener = listener;
        }

        /** Answers on the main thread with code 1000 and the places found for the city and name. */
        @Implementation
        protected void getFromLocationNameAsyn(GeocodeQuery query) {
            List<GeocodeAddress> found = new ArrayList<>();
            String city = query.getCity() == null ? "" : query.getCity();
            for (Address place : find(context, city + query.getLocationName(), 0, 0)) {
                GeocodeAddress address = new GeocodeAddress();
                address.setFormatAddress(place.getAddressLine(0));
                address.setLatLonPoint(new LatLonPoint(place.getLatitude(), place.getLongitude()));
                found.add(address);
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onGeocodeSearched(new GeocodeResult(query, found), 1000));
        }
    }
}
