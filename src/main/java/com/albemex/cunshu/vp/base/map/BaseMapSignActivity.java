/*
 * Shows a sign-in map screen: it sets up the map and its location dot, and each location fix the
 * map reports goes through changeSignInView, which stores the fix, shows its address and switches
 * the sign-in button on or off. A background thread loops once a second while isWork is true, and
 * onDestroy clears that flag to end it. Each lifecycle callback forwards to the MapView after the
 * superclass call.
 */
package com.albemex.cunshu.vp.base.map;

import android.location.Location;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.autonavi.amap.mapcore2d.Inner_3dMap_location;
import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DateUtil;

/**
 * 签到地图
 */
public abstract class BaseMapSignActivity extends WxActivtiy {
    protected MapView mMapView;
    protected AMap aMap;
    /**
     * Shared with the background thread started in showTime; its loop keeps running while this is
     * true, and onDestroy sets it false.
     */
    protected boolean isWork = true;
    protected TextView mLocationAddress;
    protected ImageView mIvCanSignIn;
    protected TextView mLocationTip;
    /**
     * Latest non-null fix from the map, kept for subclasses; it stays null until the first fix
     * arrives.
     */
    protected Inner_3dMap_location mLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups need a layout holding these ids to be in place once super.onCreate
        // returns, or they return null.
        mLocationAddress = (TextView) findViewById(R.id.location_address);
        mIvCanSignIn = (ImageView) findViewById(R.id.iv_can_sign_in);
        mLocationTip = (TextView) findViewById(R.id.location_tip);
        initMapView(savedInstanceState);
        showTime();
    }

    private void initMapView(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类myLocationStyle，可以改变定位蓝点的样式。
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。以毫秒为单位
        myLocationStyle.myLocationType(2);//设置定位蓝点的定位模式
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点
        // Every reported fix is cast to the map library's location type and handed to
        // changeSignInView, so the sign-in view is refreshed on each fix.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Inner_3dMap_location mLocation = (Inner_3dMap_location) location;
                changeSignInView(mLocation);
            }
        });
    }

    private void changeSignInView(Inner_3dMap_location mLocation) {
        // Any non-null fix sets this to true; only a null fix leads to the gray, disabled button
        // and the out-of-range tip.
        boolean isInRang = false;
        if (mLocation != null) {
            this.mLocation = mLocation;
            // An empty address leaves the earlier text in place rather than blanking it.
            if (!Pub.isStringEmpty(mLocation.getAddress())) {
                mLocationAddress.setText(mLocation.getAddress());
            }
            isInRang = true;
        }
        if (isInRang) {
            mIvCanSignIn.setBackgroundResource(R.mipmap.pic_qiandao_blue_xh);
            mLocationTip.setText("已进入签到范围");
            mIvCanSignIn.setEnabled(true);
        } else {
            mIvCanSignIn.setBackgroundResource(R.drawable.shape_circle_gray3);
            mLocationTip.setText("不在签到范围内：离走访家庭过远");
            mIvCanSignIn.setEnabled(false);
        }
    }

    private void showTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks isWork once per second; after onDestroy clears it, the thread exits when
                // its current sleep ends. An exception is printed and the loop goes on.
                while (isWork) {
                    try {
                        DateUtil.formatUnixTime(System.currentTimeMillis(), "HH:mm");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Cleared after the map is released, so the thread in showTime stops at its next check.
        isWork = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

}
