/*
 * Wraps one AMap view plus one location client to offer locating, camera moves, markers, info
 * windows, POI and input-tip searches, and reverse geocoding. The context is static and set by
 * init, and the location options live in a static block shared by every instance, so init must run
 * before newInstance. getLocationOnRegeocode chains a location fix into getAddressByLatlng before
 * handing the fix back. Searches and geocoding run asynchronously and answer only through the
 * listener passed in. onDestroy stops and frees the location client.
 */
package com.raltevia.map.amap;

import android.content.Context;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.raltevia.map.IMapWrapper;

import java.util.ArrayList;
import java.util.List;

public class AMapWrapper implements IMapWrapper {
    /**
     * Shared by all instances. It is null until init is called, and the constructor and every
     * search read it.
     */
    private static Context mContext;
    AMap aMap;

    public AMapLocationClient mLocationClient = null;// 声明mLocationClient对象
    /**
     * One option set for all instances, configured once in the static block.
     */
    private static AMapLocationClientOption mLocationOption = new AMapLocationClientOption();// 声明mLocationOption对象
    /**
     * Zoom used by both animateLatlng overloads. It is public and mutable, so changing it affects
     * every instance.
     */
    public static int ZOOM_DEFAULT = 16;

    static {
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
        mLocationOption.setNeedAddress(true);// 设置返回地址信息
        mLocationOption.setOnceLocation(true);// 设置单次定位
        if (mLocationOption.isOnceLocationLatest()) {
            mLocationOption.setOnceLocationLatest(true);// 设置是否等待wifi刷新
        }
        mLocationOption.setWifiActiveScan(true);// 设置主动扫描wifi
        mLocationOption.setMockEnable(false);// 不允许模拟位置
    }

    public static void init(Context context) {
        mContext = context;
    }

    public static AMapWrapper newInstance(AMap aMap) {
        return new AMapWrapper(aMap);
    }

    private AMapWrapper(AMap aMap) {
        this.aMap = aMap;
        // Uses the static context, so init must have been called first.
        mLocationClient = new AMapLocationClient(mContext);// 初始化mLocationClient对象
    }

    @Override
    public void onDestroy() {
        // Stops any running request before destroying the client.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();// 停止定位
            mLocationClient.onDestroy();// 销毁定位客户端
        }
    }

    public void setMapChangeListener(AMap.OnCameraChangeListener listener) {
        aMap.setOnCameraChangeListener(listener);
    }

    /**
     * Registers the caller's listener and starts a single fix using the shared options.
     */
    public void getLocation(AMapLocationListener listener) {
        mLocationClient.setLocationListener(listener);// 设置定位监听
        mLocationClient.setLocationOption(mLocationOption);// 给定位客户端对象设置定位参数
        mLocationClient.startLocation();// 启动定位

    }

    public void getLocationOnRegeocode(final AMapLocationListener listener) {
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation aMapLocation) {
                // Each fix is sent on to reverse geocoding before the caller sees it.
                getAddressByLatlng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                        new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                // Only a non-null result with an address overwrites the fix's
                                // address. Otherwise the fix keeps whatever address the locator
                                // set.
                                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                                    aMapLocation.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                                }
                                // Runs whether or not the lookup succeeded, so the caller still
                                // gets the fix, possibly without the formatted address.
                                if (listener != null)
                                    listener.onLocationChanged(aMapLocation);
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
            }
        });// 设置定位监听
        mLocationClient.setLocationOption(mLocationOption);// 给定位客户端对象设置定位参数
        mLocationClient.startLocation();// 启动定位
    }

    /**
     * Halts locating but keeps the client for a later start.
     */
    public void stop() {
        mLocationClient.stopLocation();// 停止定位
    }

    public void animateLatlng(LatLng latLng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_DEFAULT));// 移动地图
    }

    public void animateLatlng(LatLng latLng, AMap.CancelableCallback callback) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_DEFAULT), callback);// 移动地图
    }

    /**
     * Example: three options clear the map and return three markers in the same order. A null or
     * empty list returns null and leaves the map untouched.
     */
    public List<Marker> setMarkerOptions(List<MarkerOptions> markerOptionsList) {
        if (markerOptionsList == null || markerOptionsList.size() == 0) {
            return null;
        }
        // Removes every existing overlay first, so this replaces the markers rather than adding to
        // them.
        aMap.clear();// 清除所有图层
        List<Marker> list = new ArrayList<>();
        for (MarkerOptions op : markerOptionsList) {
            list.add(appendMarkerOptions(op));
        }
        return list;
    }

    /**
     * Null returns null without clearing the map.
     */
    public Marker setMarkerOptions(MarkerOptions markerOptions) {
        if (markerOptions == null) {
            return null;
        }
        aMap.clear();// 清除所有图层
        return appendMarkerOptions(markerOptions);
    }

    /**
     * 添加标注
     */
    public Marker appendMarkerOptions(MarkerOptions markerOptions) {
        // Adds on top of existing markers, unlike setMarkerOptions.
        return aMap.addMarker(markerOptions);
    }

    /**
     * 添加点击事件
     */
    public void setMarkerClickListener(AMap.OnMarkerClickListener listener) {
        aMap.setOnMarkerClickListener(listener);// 绑定marker单击传递
    }

    /**
     * The same view object is returned for every marker's info window.
     */
    public void showPop(final View view) {
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Null here makes the SDK draw its default frame around the content from
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return view;
            }
        });
    }

    public void poiSearch(String keyword, String city, PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query;// 声明一个Poi搜索对象
        query = new PoiSearch.Query(keyword, "公司企业", city);// 第一个参数表示查询关键字，第二个参数表示查询种类，第三个参数表示查询城市
        // Returns at most 40 items, and only the first page is requested.
        query.setPageSize(40);// 设置查询每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        // Needs init to have set the static context.
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Asks asynchronously for completion suggestions for a partial keyword within a city.
     */
    public void inputTips(String keyword, String city, Inputtips.InputtipsListener listener) {
        InputtipsQuery inputTipsQuery = new InputtipsQuery(keyword, city);
        Inputtips inputtips = new Inputtips(mContext, inputTipsQuery);
        inputtips.setInputtipsListener(listener);
        inputtips.requestInputtipsAsyn();
    }

    public void getAddressByLatlng(LatLng latLng, GeocodeSearch.OnGeocodeSearchListener listener) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Radius 500 here versus 1000 in AMapUtil, in AMap coordinates. The answer reaches
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(listener);
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }
}
