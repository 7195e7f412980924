/*
 * Shows monthly live-broadcast statistics and a paged list of that month's sessions. The selected
 * month is kept only as the text of textViewDate, in the form yyyy年MM月. getData strips those
 * characters and sends the remaining digits as the date, along with the page number and a page
 * size of 10. Every successful reply fills the count, peak-viewer and total-time labels, while
 * isFresh decides whether the record list replaces the adapter or is appended to it. Refresh,
 * load-more and choosing a date in the dialog each set page and isFresh before calling getData.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveDataAdapter;
import com.SolraVan.weishoot.bean.LiveDataBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.DateTimeDialogOnlyYMD;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播数据
 * */
public class LiveDataActivity extends BaseActivity implements View.OnClickListener,DateTimeDialogOnlyYMD.MyOnDateSetListener{
    /**
     * Produces dash-separated year-month text, which init and onDateSet rewrite into the 年/月 label
     * that getData parses.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private TextView textViewCount,textViewRenqi,textViewTime,textViewDate,textViewEmpty;
    private LinearLayout linearLayout;
    private RecyclerView recyclerView;
    private LiveDataAdapter liveDataAdapter;
    private int page=1;
    /**
     * Read when the reply arrives, so it holds the value set by the most recent refresh, load-more
     * or date change.
     */
    private boolean isFresh=true;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Replaced by the response's record list on each non-empty refresh; load-more pages are
     * appended to whichever list that is.
     */
    private List<LiveDataBean.DataBean.RecordListBean> list=new ArrayList<>();
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_live_data,null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("直播数据");
        textViewCount=(TextView)findViewById(R.id.live_data_count);
        textViewRenqi=(TextView)findViewById(R.id.live_data_renqi);
        textViewTime=(TextView)findViewById(R.id.live_data_time);
        textViewDate=(TextView)findViewById(R.id.live_data_date);
        textViewEmpty=(TextView)findViewById(R.id.live_data_empty);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_live_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Date d=new Date();
        String date=mFormatter.format(d);
        // For the current month, yyyy-MM becomes yyyy年MM月. getData later turns that back into the
        // integer yyyyMM.
        textViewDate.setText(date.replace("-","年")+"月");
        smartRefreshLayout=(SmartRefreshLayout)findViewById(R.id.smart_live_data);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                isFresh=true;
                getData();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                isFresh=false;
                page++;
                getData();
                smartRefreshLayout.finishLoadMore();
            }
        });
        linearLayout=(LinearLayout)findViewById(R.id.live_data_choose);
        linearLayout.setOnClickListener(this);
        getData();
    }

    /**
     * The month comes from the label, so the label must hold only digits once 年 and 月 are removed,
     * or parseInt throws before any request is sent. For example, a label of yyyy年MM月 is sent as
     * the six-digit number yyyyMM.
     */
    private void getData() {

        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.sample-service.example/api/getOrdinaryLiveData")
                .tag(this)
                .headers("ucode", APP.getUcode(this))
                .params("date",Integer.parseInt(textViewDate.getText().toString()
                        .replace("年","").
                                replace("月","")))
                .params("page",page)
                .params("pageSize",10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                       if(response.isSuccessful()){
                           String body=response.body();
                           Gson gson=new Gson();
                           LiveDataBean bean=gson.fromJson(body,LiveDataBean.class);
                           if(bean.getCode()==200){
                               if(bean.getData()!=null){

                                   // The summary labels are rewritten on every successful reply,
                                   // including load-more pages.
                                   textViewCount.setText(bean.getData().getTotalRecord()+"次");
                                   textViewRenqi.setText(bean.getData().getMaxPeakCount()+"人");
                                   if(bean.getData().getTotalLiveTime()!=null&&!bean.getData().getTotalLiveTime().equals("")){
                                    textViewTime.setText(bean.getData().getTotalLiveTime());
                                   }else{
                                       // A null or empty total time is shown as zero hours,
                                       // minutes and seconds.
                                       textViewTime.setText("00时00分00秒");
                                   }
                                   if(isFresh){

                                       if(bean.getData().getRecordList()!=null&&bean.getData().getRecordList().size()>0){
                                           textViewEmpty.setVisibility(View.GONE);
                                           smartRefreshLayout.setVisibility(View.VISIBLE);
                                           list.clear();
                                           // The field now refers to the response's list, and the
                                           // new adapter is built over it, so appends in the
                                           // load-more branch reach what the adapter shows.
                                           list=bean.getData().getRecordList();
                                           liveDataAdapter=new LiveDataAdapter(LiveDataActivity.this,list);

                                           recyclerView.setAdapter(liveDataAdapter);
                                       }else {
                                           //如果没数据显示空
                                           textViewEmpty.setVisibility(View.VISIBLE);
                                           // When page 1 has no records, hiding the refresh layout
                                           // leaves only the empty text visible.
                                           smartRefreshLayout.setVisibility(View.GONE);
                                       }
                                   }else {
                                       if(bean.getData().getRecordList()!=null&&bean.getData().getRecordList().size()>0){
                                           // A load-more that comes before any non-empty refresh
                                           // has no adapter, so its rows are dropped.
                                           if(liveDataAdapter!=null){
                                               list.addAll(bean.getData().getRecordList());
                                            liveDataAdapter.notifyDataSetChanged();
                                           }
                                       }
                                   }

                               }else {
                                   // With no data, a refresh shows zeros but keeps the list
                                   // visible with its previous adapter in place.
                                   if(isFresh){
                                       textViewCount.setText("0次");
                                       textViewRenqi.setText("0人");
                                       textViewTime.setText("00时00分00秒");
                                       textViewEmpty.setVisibility(View.GONE);
                                       smartRefreshLayout.setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.live_data_choose){
            // A new dialog is created on each tap, and this activity receives the chosen date
            // through onDateSet.
            dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(this,LiveDataActivity.this,false,true,true);
            dateTimeDialogOnlyYM.hideOrShow();
        }
    }

    @Override
    public void onDateSet(Date date, int flag) {
        String dateParts[]=mFormatter.format(date).split("-");
        if(flag==1){
            textViewDate.setText(dateParts[0]);
        }else if(flag==2){
            textViewDate.setText(dateParts[0]+"年"+dateParts[1]+"月");
        }else if(flag==3){
            textViewDate.setText(dateParts[0]+"-"+dateParts[1]+"-"+dateParts[2]);
        }
        isFresh=true;
        page=1;
        getData();

    }
}
