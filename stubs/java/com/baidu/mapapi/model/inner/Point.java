// Stand-in for the Baidu map SDK (com.baidu.mapapi): a point in Mercator metres.
package com.baidu.mapapi.model.inner;

public class Point {
    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
