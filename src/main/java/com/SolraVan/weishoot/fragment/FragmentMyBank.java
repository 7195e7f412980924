/*
 * Shows the user's picture-bank items for one category in a two-column staggered grid, loaded page
 * by page from the server with pull-to-refresh and load-more. The category comes in as the "Type"
 * argument from newInstance and is sent as PTId. The page field is shared by the refresh,
 * load-more and failure callbacks: refresh and lazyLoad reset it and replace the list, while
 * load-more raises it and appends. TcodeBean events received through EventBus remove the matching
 * item, and a long press on an item opens a bottom dialog.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyBankAdapter;
import com.SolraVan.weishoot.bean.BeanBanklist;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.RecyclerItemDecoration;
import com.SolraVan.weishoot.view.BankActivity2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the adapter's long-click callback so a long press opens showLiveType; rv and
 * smartRefreshLayout are assigned by FragmentMyBank_ViewBinding from the layout named in
 * getResRootViewId.
 */
public class FragmentMyBank extends BaseFragment implements MyBankAdapter.longClickListener {
    @BindView(R.id.banklist_rv)
    RecyclerView rv;
    private String type;
    MyBankAdapter adapter;
    @BindView(R.id.smart_photo)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request, starting at 1; load-more raises it before its request and lowers it
     * again if that request fails.
     */
    private int page = 1;
    BankActivity2 bankActivity2;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_mybank;
    }

    @Override
    protected void init(Bundle bundle) {
        // Expects the bundle to carry the "Type" string set by newInstance; the value is later
        // sent as PTId, not as the Type parameter.
        type = bundle.getString("Type");
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new MyBankAdapter(mContext);
        adapter.setLongClickListener(this);
        rv.addItemDecoration(new RecyclerItemDecoration(5, 2));
        rv.setLayoutManager(staggeredGridLayoutManager);
        rv.setAdapter(adapter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before the call makes the request replace the adapter's
                // list; the indicator is closed here at once and again in onCompleted.
                page = 1;
                getBanklist(type, true);
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the call so the next page is asked for: after page 2 this requests
                // page 3, and if that fails showLoadFailMsg puts it back to 2, so the next
                // load-more asks for page 3 again.
                page++;
                getBanklist(type, false);
                smartRefreshLayout.finishLoadMore();
            }
        });

        // Pairs with the unregister in onDestroyView, so delete only receives events while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host activity to be BankActivity2; any other host makes this cast throw
        // ClassCastException.
        bankActivity2 = ((BankActivity2) getActivity());

    }

    @Override
    public void lazyLoad() {
        // Starts over from the first page and replaces the list whenever BaseFragment triggers the
        // lazy load.
        page = 1;
        getBanklist(type, true);
    }


    private void getBanklist(String type, boolean isRefresh) {
        LogUtils.i(page + "   " + isRefresh);
        Map<String, String> paramsmap = new HashMap<>();
        // Type is fixed at "1" and PageSize at 10; the page number goes out as text, the category
        // as PTId and the stored user code as UCode.
        paramsmap.put("Type", "1");
        paramsmap.put("PageSize", "10");
        paramsmap.put("Page", page + "");
        paramsmap.put("UCode", APP.getUcode(mContext));
        paramsmap.put("PTId", type);
        MPresenterImpl<BeanBanklist> presenter = new MPresenterImpl<>(new MView<BeanBanklist>() {
            @Override
            public void onSart() {

            }

            // Closes only the indicator that matches the kind of request, refresh or load-more.
            @Override
            public void onCompleted() {
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void showLoadFailMsg(String errorMsg) {
                // Only load-more rolls the page back; a failed refresh leaves page at 1.
                if (!isRefresh) {
                    page--;
                }
            }

            @Override
            public void refreshData(BeanBanklist data) {

                // isRefresh tells the adapter to replace or extend its list; a refresh redraws
                // everything, a load-more announces only the new rows.
                adapter.setData(data.getData(), isRefresh);
                if (isRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    // The start is the list size minus the batch size: with 20 items after a batch
                    // of 10, rows 10 through 19 are marked as inserted.
                    adapter.notifyItemRangeInserted(adapter.getList().size() - data.getData().size(), data.getData().size());
                }
            }
        });
        presenter.loadData(BeanBanklist.class, "http://api-dev.sample.example/api/getPicBankList", paramsmap);
    }

    /**
     * Creates the fragment with the category stored under "Type", the key init reads back.
     */
    public static FragmentMyBank newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("Type", type);
        FragmentMyBank bank = new FragmentMyBank();
        bank.setArguments(args);
        return bank;
    }

    /**
     * Removes the first item whose PCode equals the event's code and stops there, so each event
     * removes at most one item; no match leaves the list unchanged.
     */
    @Subscribe
    public void delete(TcodeBean bean) {
        for (BeanBanklist.DataBean item : adapter.getList()) {
            if (item.getPCode().equals(bean.getPcode())) {
                adapter.remove(item);
                break;
            }
        }
    }

    @Override
    public void longListener(BeanBanklist.DataBean dataBean) {

        showLiveType();
    }

    /**
     * Builds a bottom sheet from dialog_camp and relabels its first two entries; each of its three
     * buttons only dismisses the dialog.
     */
    private void showLiveType() {
        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_camp);
        Window window = dialog.getWindow();
        // 去除默认边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and bottom gravity make the dialog sit along the bottom edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        TextView txtZheng = (TextView) window.findViewById(R.id.dialog_camp_share);
        TextView txtNi = (TextView) window.findViewById(R.id.dialog_camp_zheng);
        TextView txtCancel = (TextView) window.findViewById(R.id.dialog_camp_cancel);
        txtZheng.setText("下架");
        txtNi.setText("删除");
        txtNi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        txtZheng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }
}
