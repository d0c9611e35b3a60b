// Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer not on this device: keeps the
// overlays, info window, centre/zoom and my-location of its MapView, which draws them.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mMapView;
    final List<OverlayOptions> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    MapStatusUpdate status;
    MyLocationData myLocationData;
    boolean myLocationEnabled;
    int mapType = MAP_TYPE_NORMAL;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        mMapView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mMapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mMapView.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        // The configuration is dropped, so its mode, direction flag and custom marker never change
        // the drawing; the Baidu SDK draws the my-location layer by them.
        mMapView.invalidate();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        mMapView.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mMapView.updateInfoWindow();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update;
        mMapView.updateInfoWindow();
    }

    /** 清除覆盖物和信息窗 */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        mMapView.updateInfoWindow();
    }
}
