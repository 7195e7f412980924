/*
 * Edits a book's table of contents, pairing titles with page strings, with at most ten entries.
 * getResRootViewId copies the catalog passed in the arguments into list, mirrors it into
 * bookDataBean, and stores that bean at index 2 of the host WeiShootBookActivity's
 * bookDataBeanList. init shows list in the page's RecyclerView, or the title image when the list
 * is empty, and taps on either open the editing dialog. The dialog edits the same list. Confirming
 * copies the edited rows back, rebuilds the catalog in bookDataBean, replaces index 2 again and
 * refreshes the page.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MuLuAdapter;
import com.SolraVan.weishoot.adapter.MuLuDialogAdapter;
import com.SolraVan.weishoot.bean.BookDataBean;
import com.SolraVan.weishoot.bean.MuLuDialogBean;
import com.SolraVan.weishoot.bean.PageContentBean;
import com.SolraVan.weishoot.view.WeiShootBookActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentMuLu extends BaseFragment {

    /**
     * Bundle key for the serialized page data passed to newInstance.
     */
    private static String ARG_PARAM1 = "param";
    private MuLuDialogAdapter adapter;
    /**
     * Entries shown by both the page adapter and the dialog adapter. Adding in the dialog mutates
     * this list directly.
     */
    private List<MuLuDialogBean> list = new ArrayList<>();
    private RecyclerView recyclerViewMuLu;
    private Dialog dialog;
    private ImageView textTitle;
    private MuLuAdapter muLuAdapter;
    private RelativeLayout relativeLayout;
    /**
     * One instance kept for the fragment's life. It is the object placed at index 2, so later
     * changes to its fields reach the activity's entry.
     */
    private BookDataBean bookDataBean = new BookDataBean();
    WeiShootBookActivity weiShootBookActivity;


    List<PageContentBean.DataBean.CatalogArrayBean> listMuLu = new ArrayList<>();
    PageContentBean.DataBean dataBean = new PageContentBean.DataBean();


    /**
     * Stores the page data as a Serializable argument so it survives fragment re-creation.
     */
    public static FragmentMuLu newInstance(PageContentBean.DataBean bean) {
        FragmentMuLu fragment = new FragmentMuLu();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides returning the layout, reads the arguments and publishes the initial catalog to the
     * activity. The host must be a WeiShootBookActivity, or the cast throws ClassCastException.
     */
    @Override
    protected int getResRootViewId() {
        weiShootBookActivity = (WeiShootBookActivity) getActivity();
        if (getArguments() != null) {
            dataBean = (PageContentBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
            listMuLu.addAll(dataBean.getCatalogArray());
            // Each catalog entry becomes a MuLuDialogBean that carries only its page and title
            // strings.
            for (int i = 0; i < listMuLu.size(); i++) {
                MuLuDialogBean muLuDialogBean = new MuLuDialogBean();
                muLuDialogBean.setPageStr(listMuLu.get(i).getPageStr());
                muLuDialogBean.setTitleStr(listMuLu.get(i).getTitleStr());
                list.add(muLuDialogBean);
            }
            // A fresh list of BookDataBean catalog entries is built from list, so the stored bean
            // holds objects separate from those the adapters show.
            List<BookDataBean.CatalogArrayBean> listData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BookDataBean.CatalogArrayBean catalogArrayBean = new BookDataBean.CatalogArrayBean();
                catalogArrayBean.setTitleStr(list.get(i).getTitleStr());
                catalogArrayBean.setPageStr(list.get(i).getPageStr());
                listData.add(i, catalogArrayBean);
            }
            bookDataBean.setCatalogArray(listData);
            // Index 2 must already exist in bookDataBeanList, because set on a shorter list throws
            // IndexOutOfBoundsException.
            weiShootBookActivity.bookDataBeanList.set(2, bookDataBean);
        }
        return R.layout.fragment_mulu;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        recyclerViewMuLu = (RecyclerView) find(R.id.mulu_recycler);
        // bookDataBean is the same object stored at index 2, so setting the page type here also
        // updates the activity's entry.
        bookDataBean.setPageType("catalogPage");
        recyclerViewMuLu.setLayoutManager(new LinearLayoutManager(getActivity()));
        textTitle = (ImageView) find(R.id.mulu_title);
        relativeLayout = (RelativeLayout) find(R.id.relative_mulu);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();

            }
        });
        textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        // When there are entries, the list replaces the title image; otherwise the image stays as
        // the tap target.
        if (list != null && list.size() > 0) {
            muLuAdapter = new MuLuAdapter(getActivity(), list);
            textTitle.setVisibility(View.GONE);
            recyclerViewMuLu.setVisibility(View.VISIBLE);
            recyclerViewMuLu.setAdapter(muLuAdapter);
            muLuAdapter.setOnItemClicklistener(new MuLuAdapter.OnitemClickListener() {
                @Override
                public void onItemclick(View view, int position) {
                    showDialog();
                }
            });
        }


    }

    /**
     * Builds a new bottom-anchored dialog on each call, with a fresh MuLuDialogAdapter over the
     * shared list.
     */
    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_mulu);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        RecyclerView recyclerView = dialogWindow.findViewById(R.id.dialog_mulu_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new MuLuDialogAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        ImageView del = dialogWindow.findViewById(R.id.dialog_mulu_del);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with this button swaps back to the title image only when no entries are
                // left.
                if (list.size() == 0 || list == null) {
                    textTitle.setVisibility(View.VISIBLE);
                    recyclerViewMuLu.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });


        ImageView add = dialogWindow.findViewById(R.id.image_mulu_add);
        ImageView ok = dialogWindow.findViewById(R.id.image_mulu_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An empty list skips all updates and just closes the dialog.
                if (list.size() != 0) {
                    textTitle.setVisibility(View.GONE);
                    recyclerViewMuLu.setVisibility(View.VISIBLE);
                    // Validation runs row by row. The first empty title or page shows a toast and
                    // returns before dismiss, which leaves the dialog open with earlier rows
                    // already written back.
                    for (int i = 0; i < list.size(); i++) {
                        if (adapter.getTitle(i) == null || adapter.getTitle(i).equals("")) {
                            ToastUtil.getInstance()._short(getActivity(), "目录标题不能为空");
                            return;
                        } else {
                            if (adapter.getPage(i) == null || adapter.getPage(i).equals("")) {
                                ToastUtil.getInstance()._short(getActivity(), "目录页码不能为空");
                                return;
                            } else {
                                list.get(i).setTitleStr(adapter.getTitle(i));
                                list.get(i).setPageStr(adapter.getPage(i));
                            }
                        }
                    }
                    List<BookDataBean.CatalogArrayBean> listData = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        BookDataBean.CatalogArrayBean catalogArrayBean = new BookDataBean.CatalogArrayBean();
                        catalogArrayBean.setTitleStr(list.get(i).getTitleStr());
                        catalogArrayBean.setPageStr(list.get(i).getPageStr());
                        listData.add(i, catalogArrayBean);
                    }
                    bookDataBean.setCatalogArray(listData);
                    weiShootBookActivity.bookDataBeanList.set(2, bookDataBean);
                    // Creates a new page adapter whose item taps reopen this same dialog instance.
                    // init's adapter differs: it builds a new dialog on each tap.
                    muLuAdapter = new MuLuAdapter(getActivity(), list);
                    muLuAdapter.setOnItemClicklistener(new MuLuAdapter.OnitemClickListener() {
                        @Override
                        public void onItemclick(View view, int position) {
                            if (!dialog.isShowing()) {
                                dialog.show();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    recyclerViewMuLu.setAdapter(muLuAdapter);
                    muLuAdapter.notifyDataSetChanged();
                    //目录
                    boolean isCatalog = (boolean) SharedPreferencesUtils.getParam(mContext, "WeiShootBookActivity2", false);
                    if (!isCatalog) {
                        weiShootBookActivity.showNextTipViewOnCreated2();
                    }


                }
                dialog.dismiss();

            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the catalog at ten entries. For example, with 9 rows one more is added, and
                // at 10 the toast appears instead.
                if (list.size() == 10) {
                    ToastUtil.getInstance()._short(getActivity(), "标题数不能超过十条");
                } else {
                    addTextData();
                }

            }
        });
        dialog.show();


    }

    /**
     * Appends a blank entry to the shared list and redraws the dialog rows. The new entry's fields
     * stay null until they are edited and confirmed.
     */
    private void addTextData() {

        MuLuDialogBean muLuDialogBean = new MuLuDialogBean();
        list.add(muLuDialogBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void lazyLoad() {

    }
}
