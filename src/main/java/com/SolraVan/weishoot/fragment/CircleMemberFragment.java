/*
 * Shows a paged list of circle members in a pull-to-refresh RecyclerView and opens a member's home
 * page when one is tapped. Three things trigger a load: a pull to refresh, a load-more at the
 * bottom of the list, and any value posted on the "CircleMemberFragment" MyLiveData channel. Each
 * of them sets isRefrush and page, then calls getMember. getMember posts to the server and either
 * replaces or appends to dataBeans, the list the adapter shares. When the answer arrives, the
 * callback reads isRefrush again to decide whether to clear the list and which indicator to close.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CircleMemberAdapter;
import com.SolraVan.weishoot.bean.BeanCirclemember;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CircleMemberFragment extends BaseFragment
{
   @BindView(R.id.common_recycle)
   RecyclerView commonRecycle;
   @BindView(R.id.common_refresh)
   SmartRefreshLayout commonRefresh;
   /**
    * This is the same list instance handed to the adapter in init, so it must be changed in place
    * with clear and addAll and never reassigned, or the adapter would keep drawing the old list.
    */
   private List<BeanCirclemember.DataBean> dataBeans=new ArrayList<>();
   private CircleMemberAdapter circleMemberAdapter;

   String status;
   String CCode;
   String CmCode;

    /**
     * isRefrush tells the pending request's callback whether it is a refresh (page 1, replace the
     * list) or a load-more (next page, append); page is 1-based and is sent as PageIndex.
     */
    private boolean isRefrush = true;
    private int page = 1;
    /**
     * Both values go through the arguments Bundle, and init reads them back under the same
     * "status" and "CCode" keys.
     */
    public static CircleMemberFragment  newInstance(String  status,String CCode)
    {
        CircleMemberFragment    fragment =new CircleMemberFragment();
        Bundle  bundle=new Bundle();
        bundle.putString("status", status);
        bundle.putString("CCode",CCode);
        fragment.setArguments(bundle);
        return   fragment;
    }
    @Override
    protected void init(Bundle bundle)
    {
          // status must be present in the arguments, because it is compared with equals below.
          status=bundle.getString("status");
         CCode=bundle.getString("CCode");
        commonRefresh.setEnableLoadMore(true);
        commonRefresh.autoRefresh();
        commonRefresh.setOnRefreshListener(refreshListener);
        commonRefresh.setOnLoadMoreListener(LoadMoreListener);
         commonRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        circleMemberAdapter=new CircleMemberAdapter(getContext(),dataBeans);
        // Only the value "0" calls setStatus(0); any other status leaves the adapter's own default
        // in place.
        if(status.equals("0"))
        circleMemberAdapter.setStatus(0);
        circleMemberAdapter.setOnItemClicklistener(listener);
        commonRecycle.setAdapter(circleMemberAdapter);
        // Any string posted on this channel, whatever its content, reloads the list from page 1;
        // the observer is tied to this fragment's lifecycle.
        MyLiveData.get().getChannel("CircleMemberFragment", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                isRefrush = true;
                page = 1;
                getMember();
            }
        });

    }

    @Override
    protected int getResRootViewId() {
        return R.layout.common_recycleview;
    }

    @Override
    public void lazyLoad() {

    }

    OnRefreshListener  refreshListener=new OnRefreshListener()
    {
        @Override
        public void onRefresh(RefreshLayout refreshlayout)
        {
            isRefrush = true;
            page = 1;
           getMember();
        }
    };
    OnLoadMoreListener    LoadMoreListener=new OnLoadMoreListener()
    {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            isRefrush = false;
            // Example: with pages 1 and 2 shown, page becomes 3 and up to 20 more members are
            // appended when the answer comes back.
            page++;
            getMember();
        }
    };
    private  void getMember()
    {
        // Sends status, CCode, the current user's UCode, the current page as PageIndex and a fixed
        // PageSize of 20. The fields are read at call time, so callers must update page and
        // isRefrush before calling.
        OkHttpUtils
                .post()
                .url("http://api.photoshare.example/api/getCircleMembers")
                .addParams("tokenkey", "")
                .addParams("status",status)
                .addParams("CCode",CCode)
                .addParams("PageIndex",""+page)
                .addParams("UCode", APP.getUcode(getContext()))
                .addParams("PageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This undoes the load-more's page++ so the next scroll asks for the same
                        // page again; for example, a failed request for page 3 leaves page at 2. A
                        // refresh keeps page at 1.
                        if (!isRefrush) {
                            page--;
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after both onResponse and onError. Each path closes only the
                        // indicator its own gesture opened.
                        if (isRefrush) {
                            commonRefresh.finishRefresh();
                        } else {
                            commonRefresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson             gson =new Gson();
                            LogUtils.i(response);
                            // If parsing throws, the catch redraws the list as it stands.
                            BeanCirclemember    circlemember=gson.fromJson(response,BeanCirclemember.class);
                            // Refresh replaces the list and load-more appends to it.
                            if (isRefrush) {
                               dataBeans.clear();
                            }
                            // If getData returns null, addAll throws after a refresh has already
                            // cleared the list, so the catch redraws an empty list.
                            dataBeans.addAll(circlemember.getData());
                            circleMemberAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            circleMemberAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    CircleMemberAdapter.OnitemClickListener    listener=new CircleMemberAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanCirclemember.DataBean dataBean)
        {
            view.getId();
            // Opens MasterHpageActivity with the viewer's own code as "Ucode" and the tapped
            // member's code as "TUcode".
            Intent    intent=new Intent(mContext, MasterHpageActivity.class);
            intent.putExtra("Ucode", APP.getUcode(getContext()));
            intent.putExtra("TUcode",dataBean.getUCode());
            startActivity(intent);
        }
    };
}
