/*
 * Shows the user's cash balance and 图贝 balance on two tabs. initView reads the stored user code
 * and asks the record endpoint for both values. A successful, parseable response stores them as
 * strings and calls setViewpager, which passes each value to its fragment through a Bundle and
 * then attaches the adapter and the tabs. Until that happens, the pager has no adapter.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.BeanMoneycount;
import com.SolraVan.weishoot.fragment.FragmentMoney;
import com.SolraVan.weishoot.fragment.FragmentTubei;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PropertyActivity extends BaseActivity {

    private TabLayout tab;
    private CustomViewPager vp;
    private MyFragmentPagerAdapter tabAdapter;
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> strings=new ArrayList<>();
    /**
     * The order matters: index 0 labels the FragmentMoney page and index 1 labels the
     * FragmentTubei page, matching the order in which setViewpager adds them.
     */
    private String titles[]=new String[]{"现金","图贝"};
    private Handler handler=new Handler();
    private String path = "https://api.example";
    private String pathMoney = "/api/getIntegrationRecord";
    private String Ucode;
    /**
     * Filled from the response by concatenating an empty string, and read only by setViewpager.
     */
    private String tubei;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property);
        setWindow();
        initView();
    }

    private void initView() {
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        tab = findViewById(R.id.property_tab);
        vp = findViewById(R.id.property_vp);
        // The pager gets an adapter only inside a successful response. On error it stays empty and
        // a toast says the request failed; when parsing fails it stays empty.
        getUserMoneycount();
        findViewById(R.id.property_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Sends the user code as a form POST and then reads the integration and available-cash values
     * from the response's data object.
     */
    private void getUserMoneycount() {
        //获取积分和现金余额
        OkHttpUtils.post()
                .url(path+pathMoney)
                .addParams("UCode",Ucode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The user sees a toast, and nothing retries the request.
                        Toast.makeText(PropertyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            Gson gson=new Gson();
                            BeanMoneycount beanMoneycount=gson.fromJson(response,BeanMoneycount.class);
                            // A missing data object throws here. The catch logs it, and
                            // setViewpager is never reached.
                            tubei=beanMoneycount.getData().getIntegration()+"";
                            money=beanMoneycount.getData().getAvailableCash()+"";
                            setViewpager();
                        }catch (Exception e){
                            e.printStackTrace();
                            StringWriter errors = new StringWriter();
                            e.printStackTrace(new PrintWriter(errors, true));
                            Log.e("这是json错误信息", errors.toString());
                        }

                    }
                });
    }

    //状态栏透明
    private void setWindow()
    {
        //获取View
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局全屏，并显示浅色状态栏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        getSupportActionBar().hide();
    }

    /**
     * Appends to fragments and strings on each call. Since only a successful response calls it, it
     * runs at most once for each request made.
     */
    private void setViewpager() {
        Bundle moneyBundle=new Bundle();
        moneyBundle.putString("money",money);
        FragmentMoney fragmentMoney=new FragmentMoney();
        fragmentMoney.setArguments(moneyBundle);
        fragments.add(fragmentMoney);

        Bundle tubeiBundle=new Bundle();
        tubeiBundle.putString("tubei",tubei);
        FragmentTubei fragmentTubei=new FragmentTubei();
        fragments.add(fragmentTubei);
        // The arguments are set before the adapter is created, so the fragment already has them
        // when the pager first adds it.
        fragmentTubei.setArguments(tubeiBundle);

        for (int i=0;i<titles.length;i++){
            strings.add(titles[i]);
        }
        // The adapter takes the titles array directly, as the page titles.
        tabAdapter=new MyFragmentPagerAdapter(fragments,titles,getSupportFragmentManager());
        vp.setAdapter(tabAdapter);
        // The tabs are built from the adapter's pages, one per fragment, in list order.
        tab.setupWithViewPager(vp);
    }
}
