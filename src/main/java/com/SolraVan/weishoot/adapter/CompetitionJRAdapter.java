/*
 * Pages through award groups in a ViewPager. Each page is a new horizontal RecyclerView whose
 * TodayCampHeadAdapter is built from the DataBean at that position. The page view itself is the
 * page key, so isViewFromObject is an identity check and destroyItem removes the same view it
 * created.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.SolraVan.weishoot.bean.CompetitionJrBean;

import java.util.List;

/**
 * 今日获奖：每页一场赛事的获奖者头像和昵称
 */
public class CompetitionJRAdapter extends PagerAdapter {

    private Context context;
    private List<CompetitionJrBean.DataBean> list;

    public CompetitionJRAdapter(Context context, List<CompetitionJrBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new RecyclerView is built on every instantiation; pages removed by destroyItem are not
        // reused.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new TodayCampHeadAdapter(context, list.get(position)));
        // The pager contract requires the page to be added to the container here; returning it
        // without adding would leave the page empty.
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
