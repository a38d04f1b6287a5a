/*
 * Lets the user pick a location on a Baidu map and returns it to the caller. The map is centered
 * on an optional "location" extra, or on a fixed fallback point when the extra is absent. A
 * location listener feeds the device's fixes into the my-location layer and keeps the latest one
 * for the locate button. Tapping the right title text reverse-geocodes the current map center
 * through mCoder. The asynchronous result in listener puts the address and a converted coordinate
 * into the result intent and finishes the activity. mCoder and mBaiduMap are both set in initMap,
 * which onCreate runs before location updates start.
 */
package com.solvelor.smartpeace.gathersx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.solvelor.smartpeace.gathersx.R;
import com.solvelor.smartpeace.gathersx.base.BaseActivity;
import com.solvelor.smartpeace.gathersx.entity.SimpleCoodinates;
import com.solvelor.smartpeace.gathersx.tools.EvilTransform;
import com.solvelor.smartpeace.gathersx.tools.HYLocationUtil;
import com.orhanobut.logger.Logger;

public class MapActivity extends BaseActivity {
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    private BaiduMap mBaiduMap;

    /**
     * Last device fix seen by locationListener; it stays null until the first fix, and that null
     * gates both the first-fix recentering and the locate button.
     */
    private SimpleCoodinates coodinates;
    /**
     * Starting center passed in by the caller; it is reset to null when either coordinate is 0, so
     * such a point falls back to the fixed center in initMap.
     */
    private SimpleCoodinates defaultLocation;
    private GeoCoder mCoder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // An extra whose latitude or longitude equals 0 is treated as absent, e.g. (0, 112.5)
        // leaves defaultLocation null.
        if (getIntent() != null && getIntent().hasExtra("location")) {
            defaultLocation = (SimpleCoodinates) getIntent().getSerializableExtra("location");
            if (defaultLocation.getLat() == 0 || defaultLocation.longitude == 0) {
                defaultLocation = null;
            }
        }
        initNoTitleBarTransparent(rlTitlebar);
        initBackTitle("选择位置").setRightText("完成").setRightTextColor(this, R.color.white).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No address is produced here: reverseGeoCode is asynchronous, and the address and
                // coordinate come back in listener, which finishes the activity only on success.
                // The request uses the map center target with a 500 radius.
                if (mBaiduMap == null) {
                    return;
                }
                LatLng latlng = mBaiduMap.getMapStatus().target;

                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng)
                        .radius(500));
            }
        });
        initMap();
        HYLocationUtil.getInstance(this).startLocation(locationListener);
    }

    /**
     * Disables tilt and rotation gestures so the map stays flat and unrotated while the user pans
     * to choose a point, and enables the my-location layer that locationListener fills.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setOverlookingGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setCompassEnabled(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        if (defaultLocation != null) {
            // The caller's point is passed through convert before use and the map opens on it at
            // zoom 18; otherwise the fixed center below is used at the same zoom.
            LatLng latLng = convert(new LatLng(defaultLocation.latitude, defaultLocation.longitude));
            builder.target(latLng).zoom(18.0f);
        } else {
            builder.target(new LatLng(37.872075, 112.580947)).zoom(18.0f);
        }

        // The coder is created after the map status is set but before any title click can happen,
        // and the click handler relies on mCoder being non-null.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 初始化地理位置编码实例
        mCoder = GeoCoder.newInstance();
        // 设置地理编码检索监听者
        mCoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * Receives fixes from HYLocationUtil; a fix with exactly the same latitude and longitude as
     * the stored one is ignored.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            if (coodinates != null && coodinates.getLat() == location.getLatitude() && coodinates.getLon() == location.getLongitude()) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(location.getLatitude() + "  "
                    + location.getLongitude() + "\n" + location.getLocationDescribe() + "\n" + location.getAddrStr());
            Log.d("location", sb.toString());

            // Only the very first fix recenters the map, at zoom 20, and only when the caller gave
            // no usable start point; later fixes just move the my-location marker, so the user's
            // panning is not undone.
            if (coodinates == null && defaultLocation == null) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.zoom(20.0f).target(new LatLng(location.getLatitude(), location.getLongitude()));
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            coodinates = new SimpleCoodinates(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
        }
    };

    /**
     * Runs two CoordinateConverter passes: the input is treated as GPS coordinates, then that
     * result is fed in as BD09LL to a second converter, whose output is returned.
     */
    private LatLng convert(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng des = converter.convert();
        CoordinateConverter bd09llConverter = new CoordinateConverter();
        bd09llConverter.from(CoordinateConverter.CoordType.BD09LL);
        bd09llConverter.coord(des);
        return bd09llConverter.convert();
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
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped first so the listener, which touches mBaiduMap, gets no
        // further fixes once the map view is destroyed.
        HYLocationUtil.getInstance(this).closedLocation();
        mCoder.destroy();
        mMapView.onDestroy();
    }

    @OnClick(R.id.btn_location)
    public void onViewClicked() {
        // Does nothing until the first fix arrives; after that it animates back to the stored fix
        // at zoom 19.
        if (coodinates == null || mBaiduMap == null) {
            return;
        }
        LatLng latLng = new LatLng(coodinates.latitude, coodinates.longitude);
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(19).build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);//改变地图状态
        mBaiduMap.animateMapStatus(update);
    }

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            //获取地理编码结果
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                String address = result.getAddress();
                String cityCode = result.getCityCode();
                Logger.e(address);
                // The returned position is the point sent in the request, converted by
                // gcj02ToWgs84, the same point that "addr" describes.
                LatLng latLng = result.getLocation();
                Intent intent = new Intent();
                intent.putExtra("addr", address);
                // The caller gets RESULT_OK with the address under "addr" and the result location,
                // run through EvilTransform.gcj02ToWgs84, under "latlng".
                intent.putExtra("latlng", EvilTransform.gcj02ToWgs84(latLng.latitude, latLng.longitude));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };
}
