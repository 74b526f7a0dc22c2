/*
 * Sign-in screen for a home visit: the user picks a family and one of its members, and the sign-in
 * button is enabled only while the device location is within 200 metres of the chosen family's
 * coordinates. initMapView turns on continuous location updates, and each update goes through
 * changeSignInView to recompute the distance, tip text and button state. event receives the family
 * picked on the chooser screen, resets the member choice and reruns that check with the last
 * stored location. A background thread refreshes the clock label every second until onDestroy
 * clears isWork.
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.autonavi.amap.mapcore2d.Inner_3dMap_location;
import com.albemex.cunshu.R;
import com.albemex.cunshu.constant.WxAction;
import com.albemex.cunshu.global.StwActivityChangeUtil;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.vp.base.WxActivtiy;
import com.albemex.cunshu.vp.villager_manager.visit.presenter.VisitSignInPresenter;
import com.albemex.cunshu.vp.villager_manager.visit.presenter.VisitSignInView;
import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DateUtil;
import com.raltevia.core.tools.TimeUtils;
import com.raltevia.core.tools.ToastTool;

import java.util.List;

public class VisitSignInActivity extends WxActivtiy<Object, VisitSignInView, VisitSignInPresenter> implements VisitSignInView {
    @BindView(R.id.location_address)
    TextView mLocationAddress;
    @BindView(R.id.iv_can_sign_in)
    ImageView mIvCanSignIn;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.location_tip)
    TextView mLocationTip;
    /**
     * Found with findViewById in initMapView rather than by binding; the lifecycle methods below
     * forward to it.
     */
    MapView mMapView;
    AMap aMap;
    /**
     * Last location that reached changeSignInView while a family was selected; event reuses it to
     * re-check the range after a new family pick. Stays null until then.
     */
    Inner_3dMap_location mLocation;
    /**
     * Loop flag for the clock thread started by showTime; onDestroy sets it false so the loop ends
     * after its current sleep.
     */
    boolean isWork = true;
    /**
     * Customer id passed in through show and forwarded to the family chooser.
     */
    String customer_id;
    @BindView(R.id.fl_visit_object)
    FrameLayout flVisitObject;
    @BindView(R.id.tv_choose_family)
    TextView tvChooseFamily;
    /**
     * Set from the chosen family in event; null when the choice is cleared.
     */
    String family_id;
    /**
     * Customer id of the member picked from the popup menu, taken from the menu item id; reset to
     * null whenever the family changes.
     */
    String family_member_id;
    /**
     * Result list from the family chooser; only its first element is used for coordinates, members
     * and the next screen.
     */
    List<HttpFamilyList> selectList;
    @BindView(R.id.tv_fullname)
    TextView tvFullname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.family_member_name)
    TextView tvFamilyMemberName;

    /**
     * Starts the screen with the customer id that getParamsFromBundle reads back under the same
     * key.
     */
    public static void show(Context context,String customer_id) {
        Intent intent = new Intent(context, VisitSignInActivity.class);
        Bundle dataBack = new Bundle();
        dataBack.putString("customer_id", customer_id);
        intent.putExtras(dataBack);
        context.startActivity(intent);
    }

    @Override
    protected void getParamsFromBundle() {
        super.getParamsFromBundle();
        customer_id = getParamsString("customer_id");
    }

    @NonNull
    @Override
    public VisitSignInPresenter createPresenter() {
        return new VisitSignInPresenter();
    }

    @Override
    public String setAppTitle() {
        return "签到";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visit_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMapView(savedInstanceState);
        showTime();
        // changeSignInView enables or disables this button, so clicks arrive only while it is
        // enabled.
        mIvCanSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Family and member are checked again here, so a missing choice is reported
                // instead of passed on.
                if (Pub.isStringEmpty(family_id)) {
                    ToastTool.showShort(getContext(), "请选择走访家庭");
                    return;
                }
                if (Pub.isStringEmpty(family_member_id)) {
                    ToastTool.showShort(getContext(), "请选择走访对象");
                    return;
                }
                // This screen closes before the content screen opens, so going back from there
                // does not return here.
                finish();
                // Passes the first chosen family, the member id, the member name shown in the
                // label and the sign-in time as a string.
                AddVisitContentActivity.show(getContext(), selectList.get(0), family_member_id, tvFamilyMemberName.getText().toString(), TimeUtils.getCurrentTimeInString());
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * 初始化地图控制器对象
     */
    private void initMapView(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        // Reuses an existing controller if one is already set; on a fresh instance it is fetched
        // from the map view.
        if (aMap == null) {
            aMap = mMapView.getMap();

        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.myLocationType(2);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        // Each location update is cast to the SDK's internal location type, which carries the
        // address used by changeSignInView.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Inner_3dMap_location mLocation = (Inner_3dMap_location) location;
                changeSignInView(mLocation);
            }

        });
    }

    /**
     * Sign-in is allowed only with a non-null location, a chosen family and a straight-line
     * distance of at most 200 metres. For example, 150 m shows the blue image and enables the
     * button, while 250 m leaves it grey and disabled. A missing location or family sets a
     * matching tip and also disables it.
     */
    private void changeSignInView(Inner_3dMap_location mLocation) {
        boolean isOk = false;
        if (mLocation != null) {
            if (Pub.isListExists(selectList)) {
                // Stored only when a family is selected, so a location received before any family
                // pick is not kept for event to reuse.
                this.mLocation = mLocation;
                float distance = AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())
                        , new LatLng(selectList.get(0).getLatitude(), selectList.get(0).getLongitude()));
                if (distance <= 200) {
                    isOk = true;
                }
                mLocationTip.setText(isOk ? "已进入签到范围" : "不在签到范围内：离走访家庭过远");
            } else {
                mLocationTip.setText("请选择走访的家庭");
            }
            // The address label changes only for a non-empty address; otherwise the previous text
            // stays.
            if (!Pub.isStringEmpty(mLocation.getAddress()))
                mLocationAddress.setText(mLocation.getAddress());
        } else {
            mLocationTip.setText("无法获取定位");
        }
        if (isOk) {
            mIvCanSignIn.setBackgroundResource(R.mipmap.pic_qiandao_blue_xh);
            mIvCanSignIn.setEnabled(true);
        } else {
            mIvCanSignIn.setBackgroundResource(R.drawable.shape_circle_gray3);
            mIvCanSignIn.setEnabled(false);
        }
    }

    @OnClick({R.id.fl_visit_object, R.id.tv_choose_family})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_visit_object:
                if (!Pub.isListExists(selectList)) {
                    ToastTool.showShort(getContext(), "请选择家庭");
                    return;
                }
                //创建弹出式菜单对象
                PopupMenu popup = new PopupMenu(getContext(), view);//第二个参数是绑定的那个view
                // A family with no member list gets a prompt instead of an empty menu.
                if (!Pub.isListExists(selectList.get(0).getFamily_customers())) {
                    ToastTool.showShort(getContext(), "当前家庭无成员");
                    return;
                }
                // Each member becomes a menu item whose id is the customer id parsed to int by
                // Pub.GetInt and whose title is the full name; the click handler turns that id
                // back into the string member id.
                for (HttpFamilyList.FamilyCustomers familyCustomers : selectList.get(0).getFamily_customers()) {
                    //填充菜单
                    popup.getMenu().add(0, Pub.GetInt(familyCustomers.getCustomer_id()), 1, familyCustomers.getFullname());

                }

                //绑定菜单项的点击事件
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        family_member_id = String.valueOf(item.getItemId());
                        tvFamilyMemberName.setText(item.getTitle());
                        return false;
                    }
                });
                //显示
                popup.show();
                break;
            case R.id.tv_choose_family:
                // Opens the family chooser for this customer; the result comes back through event
                // with request code CHOOSE_FAMILY.
                StwActivityChangeUtil.toChooseFamilyActivity(getContext(), getHoldingActivity(), 1, WxAction.CHOOSE_FAMILY, true, "family", customer_id);
                break;
        }
    }

    /**
     * Receives chooser results and handles only CHOOSE_FAMILY. A non-empty list selects its first
     * family and shows the master name and address; a null or empty list clears the selection and
     * hides those labels.
     */
    @Override
    public void event(int requestCode, List selectList) {
        super.event(requestCode, selectList);
        if (requestCode == WxAction.CHOOSE_FAMILY) {
            if (Pub.isListExists(selectList)) {
                this.selectList = selectList;
                HttpFamilyList selectVillage = (HttpFamilyList) selectList.get(0);
                family_id = selectVillage.getFamily_id();
                tvFullname.setText(selectVillage.getMaster_fullname());
                tvAddress.setText(selectVillage.getAddress());
                tvFullname.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.VISIBLE);
            } else {
                family_id = null;
                this.selectList = null;
                tvFullname.setVisibility(View.GONE);
                tvAddress.setVisibility(View.GONE);
            }
            // Any change of family drops the member pick, since that member belonged to the
            // previous family, then re-checks the range with the stored location.
            family_member_id = null;
            tvFamilyMemberName.setText("");
            changeSignInView(mLocation);

        }
    }

    /**
     * Formats the current time as HH:mm on a worker thread and posts it to the UI thread once a
     * second. Exceptions, including an interrupted sleep, are printed and the loop goes on while
     * isWork is true.
     */
    private void showTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isWork) {
                    try {
                        final String time;
                        time = DateUtil.formatUnixTime(System.currentTimeMillis(), "HH:mm");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvCurrentTime.setText(time);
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
    public boolean eventEnable() {
        return true;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The map view's lifecycle methods mirror the activity's; here the map is released and the
        // clock loop is told to stop.
        mMapView.onDestroy();
        isWork = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's state so initMapView can restore it from the bundle passed to
        // onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
