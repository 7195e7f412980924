/*
 * Supplies the pages of a ViewPager: titles come from the list given to setmTab, and getItem
 * builds each page's fragment from the tid at the same index, choosing the fragment class by the
 * Type passed to the constructor. Before building, getItem posts that tid as a sticky EventParam
 * on the default EventBus. setmTab has to be called before the pager asks for getCount, and tids
 * needs at least as many entries as the titles list.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.SolraVan.weishoot.event.EventParam;
import com.SolraVan.weishoot.fragment.FragmentHeadlineTab;
import com.SolraVan.weishoot.fragment.FragmentMasterTab;
import com.SolraVan.weishoot.fragment.FragmentPhotoTab;
import com.SolraVan.weishoot.fragment.FragmentPrettyPicTab;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.fragment.FragmentTabuabao;
import com.SolraVan.weishoot.fragment.FragmentVideo;
import com.SolraVan.weishoot.fragment.TushuoHomefragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
	private List<String> strings;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private Context context;
	private List<String> tids;
	private int Type;

	public TabFragmentAdapter(List<String> tids, FragmentManager fm, Context context, int Type) {
		super(fm);
		this.context = context;
		this.tids = tids;
		this.Type = Type;
	}

	@Override
	public Fragment getItem(int position) {
		// A sticky post keeps only the latest EventParam, so a subscriber that registers
		// afterwards receives the tid of the most recently built page.
		EventBus.getDefault().postSticky(new EventParam(tids.get(position), ""));
		// Type 1 picks a fragment class by special tid values and falls back to FragmentTab; types
		// 2 to 6 each build one fixed class; any other Type returns null.
		if (Type == 1) {
			if ("-9999".equals(tids.get(position))) {
				Bundle bundle = new Bundle();
				FragmentPhotoTab fragmentTab = new FragmentPhotoTab();
				bundle.putString("tid", tids.get(position) + "");
				// Only this branch adds type "0"; the Type 4 branch builds FragmentPhotoTab
				// without it.
				bundle.putString("type", "0");
				fragmentTab.setArguments(bundle);
				return fragmentTab;
			} else if ("-3".equals(tids.get(position))) {
				FragmentTabuabao tabuabao = new FragmentTabuabao();
				Bundle bundle = new Bundle();
				bundle.putString("tid", tids.get(position) + "");
				tabuabao.setArguments(bundle);
				return tabuabao;
			} else if ("-9988".equals(tids.get(position))) { //视频
				// The video page gets no tid, only the fixed arguments passed to newInstance.
				return FragmentVideo.newInstance("", true,0,1);
			} else if ("41".equals(tids.get(position))) { //图说
				 return new TushuoHomefragment();
			} else {
				FragmentTab fragmentTab = new FragmentTab();
				Bundle bundle = new Bundle();
				bundle.putString("tid", tids.get(position) + "");
				fragmentTab.setArguments(bundle);
				return fragmentTab;
			}

		} else if (Type == 2) {
			Bundle bundle = new Bundle();
			FragmentHeadlineTab fragmentHeadlineTab = new FragmentHeadlineTab();
			bundle.putString("tid", tids.get(position) + "");
			fragmentHeadlineTab.setArguments(bundle);
			return fragmentHeadlineTab;
		} else if (Type == 3) {
			Bundle bundle = new Bundle();
			FragmentMasterTab fragmentMasterTab = new FragmentMasterTab();
			bundle.putString("tid", tids.get(position) + "");
			fragmentMasterTab.setArguments(bundle);
			return fragmentMasterTab;
		} else if (Type == 4) {
			Bundle bundle = new Bundle();
			FragmentPhotoTab fragmentPhotoTab = new FragmentPhotoTab();
			bundle.putString("tid", tids.get(position) + "");
			fragmentPhotoTab.setArguments(bundle);
			return fragmentPhotoTab;
		} else if (Type == 5) {
			Bundle bundle = new Bundle();
			FragmentPrettyPicTab fragmentPrettyPicTab = new FragmentPrettyPicTab();
			bundle.putString("tid", tids.get(position) + "");
			fragmentPrettyPicTab.setArguments(bundle);
			return fragmentPrettyPicTab;
		} else if (Type == 6) {
			Bundle bundle = new Bundle();
			FragmentTab fragmentTab = new FragmentTab();
			bundle.putString("tid", tids.get(position) + "");
			fragmentTab.setArguments(bundle);
			return fragmentTab;
		}
		return null;
	}

	@Override
	public int getCount() {
		// The page count comes from the titles, not from tids.
		return strings.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return strings.get(position);
	}

	public void setmTab(List<String> tabs) {
		this.strings = tabs;
	}
}
