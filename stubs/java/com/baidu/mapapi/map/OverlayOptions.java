// Stand-in for the Baidu map SDK (com.baidu.mapapi): what can be added to the map as an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
