// Stand-in for the Baidu search SDK: a result type that only appears as a callback parameter; this stand-in never delivers it.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
