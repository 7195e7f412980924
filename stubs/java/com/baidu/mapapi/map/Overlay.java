// Stand-in for the Baidu map SDK: an overlay shown on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
