// Stand-in for the Baidu map SDK (com.baidu.mapapi): degrees to spherical Mercator metres and the
// ground distance between two such points.
package com.baidu.mapapi.model;

import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.utils.DistanceUtil;

public class CoordUtil {
    private static final double R = 6378137.0;

    public static Point ll2point(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double x = R * Math.toRadians(latLng.longitude);
        double y = R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2));
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** 两点间的地面距离（米） */
    public static double getDistance(Point a, Point b) {
        return DistanceUtil.getDistance(point2ll(a), point2ll(b));
    }

    private static LatLng point2ll(Point point) {
        double longitude = Math.toDegrees(point.x / R);
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(point.y / R)) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }
}
