/*
 * Lists the user's shipping addresses in a RecyclerView: consignee, mobile and address, with a tag
 * on the default one. Loading goes through an MPresenter that calls back into this activity's
 * MView methods. onSart and onCompleted show and hide the progress dialog, showLoadFailMsg toasts
 * an error, and refreshData swaps in the new list. Tapping a row opens AddLiveActivity with that
 * address, the add button opens it without one, and onStart reloads when the static isRefresh flag
 * is set.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.AddressList;
import com.SolraVan.weishoot.interfa.APP;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LiveListActivity extends BaseActivity implements View.OnClickListener,MView<AddressList> {

    private RecyclerView rv;
    /**
     * Shared with MyAdapter by reference, so refreshData must change its contents in place rather
     * than assign a new list.
     */
    private List<AddressList.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Wraps MyAdapter so the empty layout shows while the list has no entries; change
     * notifications go to this wrapper.
     */
    private EmptyWrapper adapter;
    /**
     * When true, the next onStart reloads the list and clears the flag.
     */
    public static boolean isRefresh;
    private MPresenter<AddressList> mPresenter;
    LinkedHashMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        setWindow();
        initView();
    }

    private void initView() {

        TextView add_tv = (TextView) findViewById(R.id.live_add);
        rv = (RecyclerView) findViewById(R.id.live_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        MyAdapter myAdapter = new MyAdapter(this, R.layout.item_live,dataBeanList);
        adapter = new EmptyWrapper(myAdapter);
        adapter.setEmptyView(R.layout.emptylayout);
        rv.setAdapter(adapter);


        add_tv.setOnClickListener(this);

        findViewById(R.id.live_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         map=new LinkedHashMap<>();
        // Request parameters are the logged-in user's code and a size of 1000, so the whole list
        // is asked for in one request.
        map.put("UCode", APP.mApp.getLoginIfo().getUCode());
        map.put("size", "1000");
        myPost();

    }

    private void myPost() {
        // A new presenter is created for every load, bound to this activity as its view.
        mPresenter = new MPresenterImpl<>(this);
        mPresenter.loadData(AddressList.class,"http://api-dev.photo-service.example/api/getShipAddressList", map);

    }

    private void setWindow() {
        View decorView = this.getWindow().getDecorView();
        // From Lollipop on, content is drawn under a transparent status bar with the
        // light-status-bar flag; older versions only get the full-screen and stable layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        this.getSupportActionBar().hide();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isRefresh) {
           isRefresh = false;
            myPost();

        }
    }

    class MyAdapter extends CommonAdapter<AddressList.DataBean>{

        public MyAdapter(Context context, int layoutId, List<AddressList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, AddressList.DataBean dataBean, int position) {
            // Both branches set visibility because a recycled row keeps the state of the item it
            // showed before; only the value 1 marks the default address.
            if (dataBean.getIsdefault().equals("1")){
                holder.setVisible(R.id.default_tv,true);
            }else {
                holder.setVisible(R.id.default_tv,false);
            }
            holder.setText(R.id.itemlive_tel,dataBean.getMobile());
            holder.setText(R.id.itemlive_live,dataBean.getAddress());
            holder.setText(R.id.itemlive_name,dataBean.getConsignee());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LiveListActivity.this, AddLiveActivity.class);
                  // Passes the tapped address bean as the dataBean extra; the add button below
                  // starts the same screen without it.
                  intent.putExtra("dataBean",dataBean);
                    startActivity(intent);
                }
            });

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.live_add:
                startActivity(new Intent(LiveListActivity.this, AddLiveActivity.class));
                break;


        }

    }

    @Override
    public void onSart() {
        APP.mApp.showDialog(this);
    }

    @Override
    public void onCompleted() {
        APP.mApp.dismissDialog();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshData(AddressList addressList) {
        dataBeanList.clear();
        // Earlier entries are dropped before the new ones are added.
        dataBeanList.addAll(addressList.getData());
        LogUtils.i(dataBeanList.size());
        // Notifying the wrapper lets it switch between the empty layout and the rows.
        adapter.notifyDataSetChanged();
    }
}
