/*
 * Shows a Baidu map with one draggable marker at a position passed in through the launching
 * intent's "location" extra. onCreate parses that extra and places the marker through initOverlay,
 * which also records the point in markerPosition. onPause wipes all overlays through clearOverlay,
 * which nulls marker. onResume re-adds the marker only when marker is null and a point was
 * recorded, so those two fields must change together. Each lifecycle callback is also forwarded to
 * the MapView.
 */
package com.SolraVan.weishoot.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MAPActivity extends BaseActivity {


    private MapView mapView; // 地图View
    private BaiduMap baiduMap = null; // 地图
    private Marker marker = null; // 地图标记
    /**
     * Set only by initOverlay and kept through clearOverlay, so it outlives the marker object;
     * onResume relies on it to restore the marker.
     */
    private LatLng markerPosition = null; // 标记位置
    /**
     * Built once when the activity object is created and reused for every marker the activity
     * adds.
     */
    private BitmapDescriptor markerIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.map); // 地图标记图标


    // 搜索相关
    SuggestionSearch mSuggestionSearch = null;// 搜索模块

    private String location;
    private String address;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ImmersionBar.with(this).init();

        // 地图初始化
        mapView = findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        // 初始化搜索模块
        mSuggestionSearch = SuggestionSearch.newInstance();
        // An absent or empty extra leaves the field null, so the parsing below treats both cases
        // the same way and places no marker.
        if (getIntent().getStringExtra("location") != null && !getIntent().getStringExtra("location").equals("")){
            location = getIntent().getStringExtra("location");
        }
        if (getIntent().getStringExtra("address") != null && !getIntent().getStringExtra("address").equals("")){
            address = getIntent().getStringExtra("address");
        }
        // location 格式为 "纬度,经度"
        List<String> strings = new ArrayList<>();
        // Only the first two comma-separated parts are read. For example, "31.23,121.47" gives
        // latitude 31.23 and longitude 121.47 and drops the marker there. A value with fewer than
        // two parts makes strings.get(1) throw, and a non-numeric part makes parseDouble throw,
        // both inside onCreate.
        if (location != null && !"".equals(location)){
            String[] split = location.split(",");
            for (int i = 0 ;i<split.length;i++){
                strings.add(split[i]);
            }
            double latitude = Double.parseDouble(strings.get(0));
            double longitude = Double.parseDouble(strings.get(1));
            initOverlay(new LatLng(latitude,longitude));
        }

        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {

            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // This clears every overlay; the marker is re-added at its last placed position when the
        // activity resumes.
        clearOverlay();//清除地图覆盖物
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时必须调用mapView. onResume ()


        mapView.onResume();
        // A marker placed in onCreate is still non-null on the first resume, so this runs only
        // after a pause has cleared the map, and no second marker is stacked on the first.
        if (marker == null && markerPosition != null) {
            initOverlay(markerPosition);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mapView. onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 在指定位置添加可拖动的标记
     */
    private void initOverlay(LatLng latLng) {
        // The marker can be dragged, but this class never updates markerPosition on a drag, so a
        // restored marker returns to the point passed here.
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .icon(markerIcon).draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.drop);
        marker = (Marker) baiduMap.addOverlay(markerOptions);
        markerPosition = latLng;

    }

    // 清除地图覆盖物
    private void clearOverlay() {
        // Removes every overlay on the map, not just the marker; nulling marker is what tells
        // onResume to add it again.
        baiduMap.clear();
        marker = null;
    }
}
