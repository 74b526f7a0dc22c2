/*
 * Lets the user confirm a family member's location on a map, then hands the chosen coordinates
 * back as JSON in an event. getParamsFromBundle reads the member, the city and the member's full
 * address. initSavedInstanceState geocodes that address in the city, centres the map on the first
 * match and adds a draggable marker and a circle of radius metres. onViewCreated seeds the start
 * point from the member's stored coordinates when they are valid, and its drag listener records
 * each drop point and its distance from the start. onRightMenuClick rejects drops beyond radius;
 * otherwise it writes the drop point into the member, posts it and runs the left-menu action.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.vp.base.WxFragment;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.google.gson.Gson;
import com.raltevia.common.base.Pub;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.ToastTool;
import com.raltevia.map.amap.AMapUtil;
import com.raltevia.map.amap.AMapWrapper;

public class LocationMapFragment extends WxFragment {
    @BindView(R.id.map)
    MapView mMapView;
    private AMapWrapper mAMapWrapper;
    private AMap aMap ;
    private CircleOptions circleOptions;
    private LatLng latLng;      // 初始定位坐标
    private LatLng destinationLatlng; // 期望定位坐标
    /**
     * Stays 0 until the first drag ends, so confirming without dragging always passes the radius
     * check.
     */
    private float distance; // 初始位置与期望位置的距离(米)
    private HttpFamilyMember httpFamilyMember;
    private String city;
    String address;
    /**
     * Used both as the drawn circle's radius and as the largest allowed drag distance in
     * onRightMenuClick.
     */
    double radius = 200; // 半径大小
    /**
     * Nothing shown here assigns this, so it stays empty unless other code sets it.
     */
    String addressDetail = "";

    public static LocationMapFragment newInstance(HttpFamilyMember address, String city) {
        Bundle args = new Bundle();
        args.putSerializable("address", address);
        args.putString("city", city);
        LocationMapFragment fragment = new LocationMapFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView.onCreate(savedInstanceState);
        // Stored coordinates are strings parsed with Pub.GetDouble; without a valid pair, latLng
        // and destinationLatlng stay null until the geocode succeeds.
        if (null != httpFamilyMember && httpFamilyMember.isLatLonOk()) {
            latLng = new LatLng(Pub.GetDouble(httpFamilyMember.getLatitude()), Pub.GetDouble(httpFamilyMember.getLongitude()));
            destinationLatlng = latLng;
        }
        // Reuses an existing map instance instead of fetching it again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoPosition(-100);
        aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
            //拖拽时触发的事件回调。
            public void onMarkerDrag(Marker marker) {
            }
            //拖拽开始回调。
             public void onMarkerDragStart (Marker marker) {
            }
            //拖拽结束时触发的事件回调，记录期望位置并计算距离。
            public void onMarkerDragEnd(Marker marker) {
                destinationLatlng = marker.getPosition();

                // Always measured from the start point, not from the previous drop, so repeated
                // drags cannot add up to move the marker further out.
                distance = AMapUtils.calculateLineDistance(latLng, destinationLatlng);
            }
        });
    }

    @Override
    protected void onRightMenuClick(View v) {
        super.onRightMenuClick(v);
        // Example: a drop 250 m from the start gives 250 > 200, so a toast reading "距离超过200.0米" is
        // shown (radius is a double) and nothing is saved.
        if(distance>radius){
            ToastTool.showShortToast(getContext(),"距离超过" + radius + "米");
            return ;
        }
        // An empty addressDetail keeps the member's existing exact address. This write happens
        // before the null check below, so it stays on the member even when that check returns.
        if(!TextUtils.isEmpty(addressDetail)){
            httpFamilyMember.setExactAddress(addressDetail);
        }
        // Null only when the member had no valid stored coordinates and the geocode produced no
        // match.
        if(null == destinationLatlng){
            ToastTool.showShortToast(getContext(), "地图无法定位，请重新输入。或拖动地图上的点进行定位");
            return ;
        }
        // Coordinates go back into the member as strings, matching how they were parsed on the way
        // in.
        httpFamilyMember.setLatitude(destinationLatlng.latitude+"");
        httpFamilyMember.setLongitude(destinationLatlng.longitude+"");
        // The event carries an integer action code and the whole member serialised with Gson, so a
        // receiver can rebuild the updated member.
        Event event = Event.create(R.id.event_notify_has_json);
        event.putParam(Integer.class, WxAction.GET_LATLNG_SUCCESS);
        event.putParam(String.class, new Gson().toJson(httpFamilyMember));
        EventWrapper.post(event);
        // Runs only after the event has been posted.
        OnLeftMenuClick();
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        // Must run before showLocation, because address, used as the geocode query, is derived
        // here.
        httpFamilyMember = (HttpFamilyMember) getParamsSerializable("address");
        city = getParamsString("city");
        address = httpFamilyMember.getFullAddress();
    }

    @Override
    protected void initSavedInstanceState(@Nullable Bundle savedInstanceState) {
        super.initSavedInstanceState(savedInstanceState);
        // The wrapper drives the location request below and the camera animation in showLocation.
        mAMapWrapper = AMapWrapper.newInstance(mMapView.getMap());
        /*********************************启动定位**********************************/
        mAMapWrapper.getLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    aMapLocation.getErrorCode();
                }
            }
        });

        mMapView.onCreate(savedInstanceState);
        /******************************地图定位的经纬度*****************************/
        showLocation();
    }

    private void showLocation() {
        // Both geocode callbacks close the loading view, so it never stays up after a reply.
        showLoading(true);
        AMapUtil.getLatlngFromAddress(getContext(), address, city, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                closeLoadingView();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                closeLoadingView();
                // Any other result code only closes the loading view, leaving any start point
                // taken from stored coordinates.
                if (rCode == 1000) {
                    if (geocodeResult != null && Pub.isListExists(geocodeResult.getGeocodeAddressList())) {
                        // Only the first geocode match is used.
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList()
                                .get(0);

                        latLng = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(),geocodeAddress.getLatLonPoint().getLongitude());
                        // Resets the destination to the geocoded point and overrides any stored
                        // coordinates, so confirming without a drag saves this point.
                        destinationLatlng = latLng;
                        mAMapWrapper.animateLatlng(latLng, null);
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.draggable(true);         // 是否可拖动marker
                        markerOption.position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dt_dwei_xh));
                        // Each successful geocode adds a new marker; earlier markers are not
                        // removed here.
                        aMap.addMarker(markerOption);

                        addCircle(latLng);
                    }
                }
            }
        });
    }

    /**
     * 添加圆形
     * @param latLng
     */
    private void addCircle(LatLng latLng) {
        // The circle marks the allowed drag area around the start point, with the same colour for
        // fill and a zero-width stroke.
        circleOptions = new CircleOptions().center(latLng)
                .radius(radius)
                .fillColor(ContextCompat.getColor(getContext(), R.color._205086e0));
        circleOptions.strokeWidth(0);
        circleOptions.strokeColor(ContextCompat.getColor(getContext(), R.color._205086e0));
        aMap.addCircle(circleOptions);
    }

    @Override
    public void onDestroyView() {
        // Tears down the map view with the fragment's view; the wrapper lives until onDestroy.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mAMapWrapper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state so the map view can restore itself from the bundle passed to its
        // onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view's lifecycle calls mirror the fragment's and must stay paired with onPause.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_location_map;
    }

    @Override
    public String setAppTitle() {
        return "地图定位";
    }
    @Override
    public String setRightTitleText() {
        return "确定";
    }

    @Override
    public int setViewInVisible() {
        return 17;
    }

}
