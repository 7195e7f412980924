/*
 * Builds the cache list from a JSON array kept in SharedPreferences under one key, optionally
 * appends the course passed in the Intent and saves the array again, then shows the list in a
 * RecyclerView through CacheAdapter.
 */
package com.SolraVan.weishoot.bean;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CacheAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.utils.SharedPreferencesUtils;

/**
 * 我的缓存: the courses kept for offline viewing. Opened with isCacheTag "1" from a course video,
 * it adds that course to the list first.
 */
public class VideoCacheActivity extends BaseActivity {

    private static final String KEY = "video_cache";
    private List<CacheBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setBodyView() is not overridden, so the base class builds no content, binds no views and
        // runs no init(); the screen sets its own layout next.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cache);
        ImageView back = findViewById(R.id.cache_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Gson gson = new Gson();
        // Defaults to an empty JSON array, so a first run parses to an empty list; a stored "null"
        // parses to null, hence the check below.
        String json = (String) SharedPreferencesUtils.getParam(this, KEY, "[]");
        List<CacheBean> saved = gson.fromJson(json, new TypeToken<List<CacheBean>>() {}.getType());
        if (saved != null) {
            list.addAll(saved);
        }
        if ("1".equals(getIntent().getStringExtra("isCacheTag"))) {
            String title = getIntent().getStringExtra("classTitle");
            boolean has = false;
            for (CacheBean bean : list) {
                // Duplicates are found by name only; a null classTitle never matches, so each such
                // opening adds a new entry.
                if (bean.getName() != null && bean.getName().equals(title)) {
                    has = true;
                }
            }
            if (!has) {
                Map<String, String> item = new HashMap<>();
                item.put("Name", title);
                item.put("Desc", getIntent().getStringExtra("classDesc"));
                item.put("CoverImage", getIntent().getStringExtra("coverImage"));
                item.put("Progress", "0%");
                item.put("CacheState", "0");
                // Round-trips the map through JSON to make a CacheBean, so the map keys must match
                // CacheBean's JSON field names; a new entry starts at 0% with state 0.
                list.add(gson.fromJson(gson.toJson(item), CacheBean.class));
                // The whole list is written back only when an entry was added.
                SharedPreferencesUtils.setParam(this, KEY, gson.toJson(list));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.cache_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CacheAdapter(this, list));
    }
}
