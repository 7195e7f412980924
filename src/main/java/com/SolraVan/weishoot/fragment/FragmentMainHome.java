/*
 * Home screen: search and category-edit buttons above a ViewPager with one tab per topic category.
 * lazyLoad and any value on the "fragmentMainHome" channel call getCategory, which posts for the
 * topic types, adding UCode when logged in, and on code 200 rebuilds the adapter and tab titles
 * from the returned ids and names. A value on the "shouye_home" channel calls refreshCurrent,
 * which sets "home_refresh" to 1, asks the visible FragmentTab to reload and sets it back to 0
 * when that finishes. Requests tagged with this fragment are cancelled in onDestroy.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.TabFragmentAdapter;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.ToTOpBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Fenlei;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.NewSearchActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页：顶部搜索和分类编辑，下面按分类（/api/getTopicType）分页显示帖子
 */
public class FragmentMainHome extends BaseFragment {

    public static final int REQUEST_CODE_SCAN = 0x0000;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmentAdapter tabAdapter;
    /**
     * tids and names are parallel lists: index i of each describes the same category, and both are
     * refilled together.
     */
    private List<String> tids = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void init(Bundle bundle) {
        tabLayout = find(R.id.home_tab);
        viewPager = find(R.id.home_vp);
        ImageView search = find(R.id.home_search);
        ImageView fenlei = find(R.id.home_fenlei);
        search.setOnClickListener(v -> startActivity(new Intent(mContext, NewSearchActivity.class)));
        fenlei.setOnClickListener(v -> new Dialog_Bottom_Fenlei(mContext).show());
        // 分类改过后重新加载分类
        MyLiveData.get().getChannel("fragmentMainHome", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getCategory();
            }
        });
        // 已在首页时再点首页：刷新当前分类，刷新完恢复底部按钮
        MyLiveData.get().getChannel("shouye_home").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                refreshCurrent();
            }
        });
    }

    @Override
    public void lazyLoad() {
        getCategory();
    }

    private void refreshCurrent() {
        // Set to 1 before any work, so observers of "home_refresh" can show that a refresh is
        // running until it returns to 0.
        MyLiveData.get().getChannel("home_refresh", Integer.class).setValue(1);
        Fragment current = null;
        if (tabAdapter != null && tabAdapter.getCount() > 0) {
            // Asks the adapter for the page object at the visible position; without an adapter or
            // pages, current stays null.
            current = (Fragment) tabAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        }
        // Only a FragmentTab reports when it finishes. Otherwise a ToTOpBean(1) is posted, which a
        // visible FragmentTab answers by scrolling up and refreshing, and the flag is reset at
        // once.
        if (current instanceof FragmentTab) {
            ((FragmentTab) current).refresh(s -> MyLiveData.get().getChannel("home_refresh", Integer.class).setValue(0));
        } else {
            EventBus.getDefault().post(new ToTOpBean(1));
            MyLiveData.get().getChannel("home_refresh", Integer.class).setValue(0);
        }
    }

    //首页分类
    private void getCategory() {
        PostFormBuilder builder = OkHttpUtils.post().url("http://api-dev.gallery.example/api/getTopicType")
                .tag(this)
                .addParams("Only", "0")
                .addParams("Default", "0");
        if (APP.mApp.getLoginIfo() != null) {
            builder.addParams("UCode", APP.mApp.getLoginIfo().getUCode());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // No toast once the fragment is detached or the call was cancelled, for example by
                // cancelTag in onDestroy.
                if (isAdded() && !call.isCanceled()) {
                    ToastUtils.showToast(mContext, "分类加载失败，请检查网络后重试");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    GetTopicTypeBean bean = GsonTools.getObj(response, GetTopicTypeBean.class);
                    // isAdded is checked because getChildFragmentManager needs an attached
                    // fragment.
                    if (bean.getCode() == 200 && bean.getData() != null && isAdded()) {
                        tids.clear();
                        names.clear();
                        for (GetTopicTypeBean.DataBean dataBean : bean.getData()) {
                            tids.add(dataBean.getTId());
                            names.add(dataBean.getTCName());
                        }
                        // The adapter receives copies, so the next clear of tids and names does
                        // not change the pages it is showing.
                        tabAdapter = new TabFragmentAdapter(new ArrayList<>(tids), getChildFragmentManager(), mContext, 1);
                        tabAdapter.setmTab(new ArrayList<>(names));
                        viewPager.setAdapter(tabAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /** 轮播图的图片加载 */
    public static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
