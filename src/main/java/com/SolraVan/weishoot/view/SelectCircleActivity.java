/*
 * Lets the signed-in user pick one of their own circles from a paged three-column grid, then
 * assigns that circle to the topic named by the TCode intent extra. init sets up the title's
 * confirm action, the grid and the refresh and load-more callbacks, then loads page 1. initData
 * fetches a page. With flag 0 it rebuilds the adapter around a new list; with flag 1 it appends to
 * the shared list. Tapping a cell stores its circle code in cCode. Confirming with a chosen cCode
 * calls toCircle, which updates the topic, posts "fresh" on EventBus and closes the screen on
 * success.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.SelectCircleAdapter;
import com.SolraVan.weishoot.bean.MyCircleBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.customview.TitleLayout;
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

import org.greenrobot.eventbus.EventBus;

public class SelectCircleActivity extends BaseActivity {
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    private SelectCircleAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Last page number that loaded with data. It changes only when a response comes back with
     * data, so a failed load-more asks for the same next page again.
     */
    private int index=1;
    /**
     * Backing list shared with the current adapter. initData replaces it on a fresh load and
     * appends to it on load-more, and item clicks read circle codes from it by position.
     */
    private List<MyCircleBean.DataBean> list=new ArrayList<>();
    /**
     * uCode stays null when there is no login info. cCode stays null until a grid cell is tapped,
     * and the confirm action refuses to continue while it is null.
     */
    private String uCode,cCode;
    @Override
    protected View setBodyView() {
        return View.inflate(SelectCircleActivity.this,R.layout.activity_select_circlr,null);
    }

    @Override
    protected void init() {
        if (APP.mApp.getLoginIfo()!=null){
            uCode= APP.mApp.getLoginIfo().getUCode();
        }
        titlelayout.setTitle("选择圈子");
        titlelayout.setRightTitleDesc("确定");
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                if (cCode==null){
                    ToastUtil.getInstance()._short(SelectCircleActivity.this,"请选择需要推送到的圈子");
                }else {
                    toCircle();
                }
            }
        });
        recyclerView=findViewById(R.id.select_circle_recycler);
        gridLayoutManager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        smartRefreshLayout=findViewById(R.id.select_circle_smart);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // An empty list means nothing has loaded yet, so page 1 is requested; otherwise
                // the page after the last loaded one is requested, e.g. index 2 asks for page 3.
                // Flag 1 makes the response append and close the load-more indicator.
                initData(list.isEmpty()?1:index+1,1);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying first empties the grid at once. The page-1 response with
                // flag 0 then builds a new adapter around a new list. The refresh indicator closes
                // right away, not when that response arrives.
                list.clear();
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                index=1;
                initData(index,0);
                smartRefreshLayout.finishRefresh();
            }
        });
        initData(index,0);
    }
  //选定后，发送至Tcode
    private void toCircle() {
        // Sends the chosen circle code for the topic in the TCode extra, with updateField naming
        // CCode as the field the server should change.
        OkGo.<String>post("http://api-dev.photoshare.example/api/UpdateTopic")
                .tag(this)
                .isMultipart(true)
                .params("CCode",cCode)
                .params("TCode",getIntent().getStringExtra("TCode"))
                .params("updateField","CCode")
                   .execute(new StringCallback() {
                       @Override
                       public void onSuccess(Response<String> response) {
                           if (response.isSuccessful()){
                               UserBean userBean=new Gson().fromJson(response.body(),UserBean.class);
                               if (userBean.getCode()==200){
                                   // On code 200, EventBus subscribers receive the "fresh" string,
                                   // the server message is shown and the screen closes. Any other
                                   // code only shows the message. An unsuccessful HTTP response
                                   // does nothing.
                                   EventBus.getDefault().post("fresh");
                                   ToastUtil.getInstance()._short(SelectCircleActivity.this,userBean.getMsg());
                                   finish();
                               }else {
                                   ToastUtil.getInstance()._short(SelectCircleActivity.this,userBean.getMsg());
                               }
                           }
                       }
                   });
    }
    //初始化
    private void initData(int index, int flag) {
        // Asks for ten of uCode's circles on the given page. The index field is set only inside
        // the callback, once the page has come back with data.
        OkGo.<String>post("http://api-dev.photoshare.example/api/getCirclesOnlyMy")
                .tag(this)
                .isMultipart(true)
                .params("UCode",uCode)
                .params("PageIndex",index)
                .params("PageSize","10")
                   .execute(new StringCallback() {
                       @Override
                       public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()){
                            MyCircleBean bean=new Gson().fromJson(response.body(),MyCircleBean.class);
                            // A non-200 code or null data leaves list, adapter and index
                            // untouched.
                            if (bean.getCode().equals("200")){
                                if (bean.getData()!=null){
                                    SelectCircleActivity.this.index=index;
                                    // A null adapter forces the rebuild branch even for load-more,
                                    // since there is nothing yet to append to.
                                    if (flag==0 || adapter==null){
                                        list=bean.getData();
                                        adapter = new SelectCircleAdapter(SelectCircleActivity.this, list);
                                        adapter.setOnItemClicklistener(new SelectCircleAdapter.OnitemClickListener() {
                                            @Override
                                            public void onItemclick(View view, int position, MyCircleBean.DataBean data) {
                                                adapter.setSelection(position);
                                                adapter.notifyDataSetChanged();
                                                // position indexes the same list the adapter was
                                                // built on, and load-more extends that list in
                                                // place, so appended cells map to their own entries.
                                                cCode=list.get(position).getCCode();

                                            }
                                        });
                                        recyclerView.setAdapter(adapter);
                                    }else {
                                        list.addAll(bean.getData());
                                        adapter.notifyDataSetChanged();
                                    }

                                }

                            }

                        }
                       }

                       @Override
                       public void onFinish() {
                           // Only load-more (flag 1) leaves an indicator open for this callback to
                           // close; refresh has already closed its own.
                           if (flag==1){
                               smartRefreshLayout.finishLoadMore();
                           }
                       }
                   });
    }

    @Override
    protected void requestTask() {

    }
}
