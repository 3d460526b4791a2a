// Stand-in for the AMap map SDK: a marker's icon; nothing is drawn, so it holds nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
