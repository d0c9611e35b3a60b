// Stand-in for the Baidu map SDK (com.baidu.mapapi): the picture of a marker, a drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
