/*
 * Lets the user pick a place to attach to a post: on start it fetches the device location once,
 * shows that address in a tappable row, and searches for places near it by keyword. The location
 * callback fills latitude, longitude and coordinate, and search() reads latitude and longitude as
 * the centre of the nearby search. Until the first fix arrives they are still 0.0. Choosing the
 * current-location row or a result sends a name and a "lat,lng" string to SendPictureActivity as
 * the "location" and "coordinate" extras, then closes this screen. onDestroy releases the location
 * client and the search object.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.SearchPoiAdapter;
import com.SolraVan.weishoot.bean.AddressBean;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;

/**
 * Description : 选择地点
 */
public class SearchPoiActivity extends BaseActivity implements TextWatcher, SearchPoiAdapter.OnitemClickListener {

    private ImageView image_back;
    private EditText edit;
    private RecyclerView lv;
    private Dialog dialog;
    private SearchPoiAdapter mAdapter;
    private LinearLayout linearLayout;
    private ImageView imageViewFresh;
    private TextView textView;
    private String address, city = "北京市", coordinate;
    private String street;
    private PoiSearch mSearch;
    private int page = 1;
    private DialogLoad dialogLoad;
    /**
     * Holds the rows of the latest search result; each result builds a new list instead of reusing
     * this one.
     */
    ArrayList<AddressBean> data = new ArrayList<>();
    private LocationClient mLocationClient;
    private MyBDLocationListener mBDLocationListener;
    /**
     * Written only by the location callback and read by search() as the centre point; both stay
     * 0.0 until a fix arrives.
     */
    double latitude, longitude;

    /**
     * The layout must be set before initView(), because initView() looks up every view by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi);
        initView();
    }

    /**
     * Each call throws away the previous PoiSearch and its listener, so only the newest request
     * reports back. The result arrives asynchronously in onGetPoiResult, which rebuilds the list.
     */
    private void search() {
        if (mSearch != null) {
            mSearch.destroy();
        }
        //创建PoiSearch实例
        mSearch = PoiSearch.newInstance();

        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result leaves the list on screen unchanged.
                if (poiResult != null) {

                    data = new ArrayList<>();
                    if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                        for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                            // Each place becomes an AddressBean of (latitude, longitude, name,
                            // address); onItemclick later reads the title and coordinates back
                            // from it.
                            AddressBean bean = new AddressBean(poiResult.getAllPoi().get(i).getLocation().latitude, poiResult.getAllPoi().get(i).getLocation().longitude, poiResult.getAllPoi().get(i).getName(), poiResult.getAllPoi().get(i).getAddress());
                            data.add(bean);
                        }


                        // A new adapter is built for every result, and the activity registers
                        // itself as its click listener so taps reach onItemclick.
                        mAdapter = new SearchPoiAdapter(mContext);
                        mAdapter.setData(data);
                        mAdapter.setOnItemClicklistener(SearchPoiActivity.this);
                        lv.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        data.clear();
                        mAdapter = new SearchPoiAdapter(mContext);
                        mAdapter.setData(data);
                        mAdapter.setOnItemClicklistener(SearchPoiActivity.this);
                        lv.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            // The detail and indoor callbacks do nothing; this screen uses only the nearby list
            // result.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };

        mSearch.setOnGetPoiSearchResultListener(poiListener);
        // Searches within 2000 m of the last fix, for example within 2 km of 39.9,116.4, for the
        // text in the edit box, with up to 100 places per page. Both callers check that the text
        // is not empty first.
        mSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(latitude, longitude))
                .radius(2000)
                .keyword(edit.getText().toString())
                .pageCapacity(100)
                .pageCapacity(100));


    }


    /**
     * getLocation() runs only after linearLayout and textView are assigned, because its callback
     * writes to both.
     */
    private void initView() {
        image_back = findViewById(R.id.image_back);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialogLoad = new DialogLoad(this, R.style.dialog);
        edit = findViewById(R.id.search_poi);
        edit.addTextChangedListener(this);
        lv = findViewById(R.id.recycler_searchPoi);
        lv.setLayoutManager(new LinearLayoutManager(this));
        linearLayout = findViewById(R.id.lin_dangqian);
        textView = findViewById(R.id.text_address);

        // The refresh icon runs the search again with the current keyword and shows a short toast
        // when the box is empty.
        imageViewFresh = findViewById(R.id.image_fresh);
        imageViewFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit.getText() != null & !"".equals(edit.getText().toString())) {
                    search();
                } else {
                    ToastUtil.getInstance()._short(mContext, "关键词不能为空");
                }

            }
        });

        getLocation();

        // The current-location row sends the address text on screen together with coordinate. The
        // location callback shows this row and sets coordinate at the same moment.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addressIntent = new Intent(SearchPoiActivity.this, SendPictureActivity.class);
                addressIntent.putExtra("location", textView.getText().toString());
                addressIntent.putExtra("coordinate", coordinate);
                startActivity(addressIntent);
                finish();
            }
        });

        // Only the key-up of Enter (the keyboard's search key sends it too) starts a search, so
        // one press starts one search. Returning false leaves the key to the EditText.
        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (edit.getText() != null && !edit.getText().toString().equals("")) {
                    search();
                } else {
                    ToastUtil.getInstance()._short(SearchPoiActivity.this, "请输入要搜索的关键字");
                }
                return false;
            }
        });
    }


    /**
     * The listener is registered before start() so the first fix reaches it. Asking for the
     * address makes getAddrStr() return text for the row.
     */
    private void getLocation() {
        //获取定位服务
        mLocationClient = new LocationClient(getApplicationContext());
        //设置定位监听
        mBDLocationListener = new MyBDLocationListener();
        //注册定位监听
        mLocationClient.registerLocationListener(mBDLocationListener);
        //设置定位参数
        LocationClientOption option = new LocationClientOption();
        // Coordinates come back in the "bd09ll" system, the same latitude/longitude form that
        // search() passes to LatLng.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        //开始定位
        mLocationClient.start();
    }

    /**
     * The location client is stopped and the search destroyed so that neither calls back into this
     * activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }


    /**
     * The three text-watcher callbacks do nothing, so typing alone starts no search; only Enter or
     * the refresh icon does.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Takes a single fix: it saves the coordinates, shows the address row, then stops the client.
     */
    private class MyBDLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, and the client keeps running until a real fix arrives.
            if (location != null) {
                location.getAddrStr();
                location.getCountry();
                location.getProvince();
                location.getCity();
                location.getDistrict();
                location.getStreet();
                location.getAdCode();
                location.getTown();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                String callPartner = location.getAddrStr();
                linearLayout.setVisibility(View.VISIBLE);
                textView.setText(callPartner);
                // Joined as "lat,lng"; for example, 39.9 and 116.4 give "39.9,116.4", the same
                // format that onItemclick builds.
                coordinate = latitude + "," + longitude;


                // Stopping after the first fix means the location is taken once per screen; the
                // refresh icon only searches again around that point.
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
            }
        }
    }

    /**
     * Called by SearchPoiAdapter when a result is tapped. It sends the place's title and its own
     * coordinates, not the device fix, and finishes so Back does not return here.
     */
    @Override
    public void onItemclick(View view, int position, AddressBean addressBean) {
        Intent addressIntent = new Intent(SearchPoiActivity.this, SendPictureActivity.class);
        addressIntent.putExtra("location", addressBean.getTitle());
        addressIntent.putExtra("coordinate", addressBean.getLatitude() + "," + addressBean.getLongitude());
        startActivity(addressIntent);
        finish();
    }
}
