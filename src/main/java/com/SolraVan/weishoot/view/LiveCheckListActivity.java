/*
 * Lists pending live-broadcast member applications ten at a time and lets the user approve one.
 * The first load from requestTask and every pull-to-refresh fetch page 1 and rebuild the adapter
 * over the shared list field, while load-more bumps pageIndex and appends. Tapping an item's
 * review button sends an approval request, and a code-200 reply removes that row. The current
 * user's uCode, read in init, is sent with both requests.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveCheckAdapter;
import com.SolraVan.weishoot.bean.CheckListBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveCheckListActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LiveCheckAdapter adapter;
    /**
     * Stays empty unless login info exists in init, and the empty value is then sent as-is with
     * both requests.
     */
    private String uCode="";
    /**
     * Holds every loaded page. The adapter is constructed over this same list, and later pages are
     * appended to it before notifyDataSetChanged.
     */
    private List<CheckListBean.DataBean> list=new ArrayList<>();
    /**
     * 1-based number of the last requested page.
     */
    private int pageIndex=1;
    @Override
    protected View setBodyView() {
        return View.inflate(this,R.layout.activity_live_checklist,null);
    }

    @Override
    protected void init() {
        // Sets the stored countMsg flag to false whenever this list is opened.
        SharedPreferencesUtils.setParam(this,"countMsg",false);
        titlelayout.setTitle("申请列表");

        recyclerView=(RecyclerView)findViewById(R.id.live_check_recycler);
        smartRefreshLayout=(SmartRefreshLayout)findViewById(R.id.live_check_smart);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                initData(pageIndex,1);
                // Called right after the request is queued, so the footer stops spinning before
                // the response arrives.
                smartRefreshLayout.finishLoadMore();

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first keeps page 1 from being appended after stale rows. Flag 0 makes
                // the callback build a fresh adapter.
                list.clear();
                pageIndex=1;
                initData(pageIndex,0);
                smartRefreshLayout.finishRefresh();
            }
        });

        if(APP.mApp.getLoginIfo()!=null){
            uCode= APP.mApp.getLoginIfo().getUCode();
        }


    }

    @Override
    protected void requestTask() {
       initData(pageIndex,0);
    }

    /**
     * Flag 0 means replace, so a new adapter is set on success. Flag 1 means append, so the
     * existing adapter is notified. The PageIndex argument, not the field, is what gets sent.
     */
    private void initData(int PageIndex, final int flag) {
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.sample-service.example/api/getBroadcastUnpassMemberList").tag(this)
                .isMultipart(true)
                .params("PageIndex",PageIndex)
                .params("PageSize","10")
                .params("UCode",uCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if(response.isSuccessful()) {
                            String body = response.body();
                            Gson gson = new Gson();
                            CheckListBean bean = gson.fromJson(body, CheckListBean.class);
                            // A non-200 code or null data leaves the list and adapter unchanged.
                            // The dialog has already been dismissed by this point.
                            if (bean.getCode() == 200) {

                                if (bean.getData() != null) {
                                    list.addAll(bean.getData());
                                    // The adapter==null check covers a load-more that succeeds
                                    // before any page-1 reply, so this branch never notifies a
                                    // null adapter.
                                    if(flag==0||adapter==null){
                                        adapter = new LiveCheckAdapter(LiveCheckListActivity.this, list);
                                        adapter.setOnItemClicklistener(listeren);
                                        recyclerView.setAdapter(adapter);
                                    }else {
                                        adapter.notifyDataSetChanged();
                                    }

                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }
    private LiveCheckAdapter.OnitemClickListener listeren=new LiveCheckAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, CheckListBean.DataBean data) {
            // Only the review button acts; clicks elsewhere in the row are ignored.
            if(view.getId()==R.id.check_list_btn){//审核
                checkMember(position,data);
            }

        }
    };

    /**
     * Position is the row index at click time and is used to remove that row once the server
     * confirms. The applicant's BPId and UCode come from the item, and CreateUCode is the current
     * user.
     */
    private void checkMember(final int position, CheckListBean.DataBean data) {
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.sample-service.example/api/passBroadcastMember").tag(this)
                .isMultipart(true)
                .params("BPId",data.getBPId())
                .params("UCode",data.getUCode())
                .params("CreateUCode",uCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if(response.isSuccessful()){
                            String body=response.body();
                            Gson gson=new Gson();
                            UserBean bean=gson.fromJson(body,UserBean.class);
                            if(bean.getCode()==200){
                                adapter.removeData(position);
                                ToastUtil.getInstance()._short(LiveCheckListActivity.this,bean.getMsg());
                            }

                        }else {
                            // Only an unsuccessful HTTP response shows a message here; a
                            // successful response with another code shows nothing.
                            ToastUtil.getInstance()._short(LiveCheckListActivity.this,response.message());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });


    }
}
