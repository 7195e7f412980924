/*
 * Fills an info page of the book being edited in WeiShootBookActivity with image count, page count
 * and today's date, and keeps a matching info entry in the activity's bookDataBeanList. init puts
 * that entry into the second-to-last slot of the list, using the activity's static counts. Later
 * PageCountBean events update the labels and the last entry whose page type is "infoPage". The
 * fragment registers for events when its layout id is requested and unregisters in onDestroy.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BookDataBean;
import com.SolraVan.weishoot.bean.PageCountBean;
import com.SolraVan.weishoot.view.WeiShootBookActivity;

import io.rong.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageDetailFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "params1";
    private static final String ARG_PARAM2 = "params2";
    private TextView imageCount;
    private TextView pageCount;
    private TextView makeDate;

    WeiShootBookActivity weiShootBookActivity;
    /**
     * The entry this fragment inserts into the activity's list; its "infoPage" page type is how
     * onEvent finds it again.
     */
    BookDataBean moreInfoBean = new BookDataBean();

    @Override
    protected int getResRootViewId() {
        // Registers for PageCountBean events, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_page_detail;
    }

    public static PageDetailFragment newInstance(String param1, String param2) {
        PageDetailFragment fragment = new PageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        weiShootBookActivity = (WeiShootBookActivity) getActivity();
        imageCount = (TextView) find(R.id.text_image_count);
        pageCount = (TextView) find(R.id.text_page_count);
        makeDate = (TextView) find(R.id.text_make_date);


        makeDate.setText("创作日期:" + getTime());
        moreInfoBean.setInfoArray(new BookDataBean.InfoArrayBean("", ""));
        moreInfoBean.setPageType("infoPage");


        // The labels take the static counts only for a newly created book and only when the count
        // is non-zero; otherwise the layout's own text stays.
        if (WeiShootBookActivity.pageCount != 0 && weiShootBookActivity.isNewCreat) {
            pageCount.setText("页        数:" + WeiShootBookActivity.pageCount);
        }

        if (WeiShootBookActivity.imageCount != 0 && weiShootBookActivity.isNewCreat) {
            imageCount.setText("图        片:" + WeiShootBookActivity.imageCount);
        }


        // Overwrites the placeholder info array with the static counts, then replaces the entry at
        // size - 2, for example index 8 of a 10-item list. The list must therefore already hold at
        // least two entries.
        moreInfoBean.setInfoArray(new BookDataBean.InfoArrayBean(WeiShootBookActivity.imageCount + "", WeiShootBookActivity.pageCount + ""));
        weiShootBookActivity.bookDataBeanList.set(weiShootBookActivity.bookDataBeanList.size() - 2, moreInfoBean);
    }


    public String getTime() {
        // The pattern writes year, month and day, each followed by its Chinese unit character, in
        // the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(System.currentTimeMillis()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageCountBean countBean) {
        if (countBean != null) {
            // A zero count leaves its label unchanged, but the stored entry below still receives
            // "0".
            if (countBean.getPageCount() != 0) {
                pageCount.setText("页        数:" + countBean.getPageCount());
            }
            if (countBean.getImageCount() != 0) {
                imageCount.setText("图        片:" + countBean.getImageCount());
            }

            // Keeps the last index whose page type is "infoPage". Because 0 also means not found,
            // an info entry at index 0 is never updated.
            int postion = 0;
            for (int i = 0; i < weiShootBookActivity.bookDataBeanList.size(); i++) {

                if (weiShootBookActivity.bookDataBeanList.get(i).getPageType() != null && weiShootBookActivity.bookDataBeanList.get(i).getPageType().equals("infoPage")) {
                    postion = i;
                }
            }
            if (postion != 0) {
                weiShootBookActivity.bookDataBeanList.get(postion).setInfoArray(new BookDataBean.InfoArrayBean(countBean.getImageCount() + "", countBean.getPageCount() + ""));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing to load here, since all content comes from the activity and from events.
     */
    @Override
    public void lazyLoad() {

    }
}
