/*
 * Inflates a static layout and, as a side effect, writes a "logoPage" entry into the host
 * activity's page data. It finds its own position in the host's fragment list and overwrites the
 * entry at that index only when the index lies inside the data list. The host activity must be a
 * WeiShootBookActivity.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BookDataBean;
import com.SolraVan.weishoot.view.WeiShootBookActivity;

/**
 * 微书的扉页（logo 页），内容固定，不可编辑
 */
public class JingTaiFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jingtai, container, false);
        WeiShootBookActivity activity = (WeiShootBookActivity) getActivity();
        int index = activity.fragmentList.indexOf(this);
        if (index >= 0 && index < activity.bookDataBeanList.size()) {
            BookDataBean bookDataBean = new BookDataBean();
            bookDataBean.setPageType("logoPage");
            activity.bookDataBeanList.set(index, bookDataBean);
        }
        return view;
    }
}
