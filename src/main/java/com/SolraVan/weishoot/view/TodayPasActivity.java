/*
 * Shows the photo entries of one contest in a two-column grid, under a header whose look depends
 * on the contest state passed in the intent. initView reads the extras and picks one of three
 * header modes: ongoing with a countdown to midnight, upcoming, or finished. It then wires refresh
 * and load-more and requests page 1. getCompetition posts the page request with OkHttp, parses the
 * JSON on the network thread and hands the result to the main-thread handler, which updates data,
 * the header grid and the empty view. A tap on an entry's like control goes through listener to
 * dianzan, and a static isRefresh flag triggers an automatic refresh on the next onStart.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import cn.iwgang.countdownview.CountdownView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.TodayCampHead1Adapter;
import com.SolraVan.weishoot.adapter.TodayCampHeadAdapter;
import com.SolraVan.weishoot.adapter.TodaypasAdapter;
import com.SolraVan.weishoot.bean.BeanTodayListago;
import com.SolraVan.weishoot.bean.BeanTodayPas;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.bean.CompetitionJrBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.CalendarUtils;
import com.SolraVan.weishoot.utils.MsgTools;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TodayPasActivity extends BaseActivity implements View.OnClickListener {

    private TextView title,textIsFinish;
    private TextView textTag;
    private TextView textTitle, textPas;
    private GridLayoutManager manager;
    private ImageView backImage;
    private RecyclerView rv,rv1;
    private TextView textComp;
    private CountdownView countdownView;
    private LinearLayout layout;

    /**
     * Base address, joined with pathpas and pathzan to form the request URLs.
     */
    private String path = "http://api-dev.photoapp.example";
    private String pathpas = "/api/getUsersPhotos";

    private TodaypasAdapter todaypasAdapter;
    private Handler handler = new Handler();
    /**
     * Entries shown by todaypasAdapter; a page-1 response clears it first, and every non-null page
     * is appended.
     */
    private List<BeanTodayPas.DataBean> data = new ArrayList<>();
    String name;
    String img;
    String date;    //赛事名称 赛事图片 赛事日期
    private String tsCode; //赛事编号
    private String Ucode;  //用户
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Contest state from the intent; "0" and "1" select the ongoing and upcoming headers, and
     * anything else, including null, selects the finished one.
     */
    String state;
    private String pathzan="/api/zan";
    /**
     * initView sets at most one of todayListago and adapterBean, chosen by the fromType extra; the
     * other stays null.
     */
    private BeanTodayListago.DataBean todayListago;
    CompetitionJrBean.DataBean adapterBean;
    /**
     * Static, so another screen can set it before returning here; onStart consumes it once and
     * resets it.
     */
    public static boolean isRefresh ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_pas);
        setWindow();
        initView();

    }

    private void initView() {
        Ucode =APP.getUcode(this);
        Intent intent = getIntent();
        // Each extra is copied only when it is present and non-empty; otherwise the field keeps
        // its null default.
        if(intent.getStringExtra("name")!=null  &&  !intent.getStringExtra("name").equals("")){ name = intent.getStringExtra("name");}
        if(intent.getStringExtra("img")!=null  &&  !intent.getStringExtra("img").equals("")){ img = intent.getStringExtra("img");}
        if(intent.getStringExtra("date")!=null  &&  !intent.getStringExtra("date").equals("")){ date = intent.getStringExtra("date");}
        if(intent.getStringExtra("TsCode")!=null  &&  !intent.getStringExtra("TsCode").equals("")){ tsCode = intent.getStringExtra("TsCode");}
        // The bean is read only when fromType is also given. "adapter" casts it to
        // CompetitionJrBean.DataBean and any other value casts it to BeanTodayListago.DataBean, so
        // the sender must pass a matching pair.
        if(intent.getSerializableExtra("bean")!=null  &&  !intent.getSerializableExtra("bean").equals("") && intent.getStringExtra("fromType")!=null  &&  !intent.getStringExtra("fromType").equals(""))
        { if(intent.getStringExtra("fromType").equals("adapter")){adapterBean = (CompetitionJrBean.DataBean) intent.getSerializableExtra("bean");}
        else  todayListago = (BeanTodayListago.DataBean) intent.getSerializableExtra("bean");}
        if(intent.getStringExtra("state")!=null  &&  !intent.getStringExtra("state").equals("")) state = intent.getStringExtra("state");
        ImageView imageback = findViewById(R.id.tpas_bag);
        layout =findViewById(R.id.tpas_gg);
        rv = findViewById(R.id.tpas_rv);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        manager = new GridLayoutManager(this, 2);
        textTitle = findViewById(R.id.tpas_date);
        textPas = findViewById(R.id.tpas_title);
        textIsFinish =findViewById(R.id.text_is_finish);//是否结束标题
        textTag = findViewById(R.id.tpas_name);
        backImage = findViewById(R.id.ago_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        countdownView = findViewById(R.id.count_down);
        textComp = findViewById(R.id.textComp);
        rv1 = findViewById(R.id.rv_taps_head);
        textComp.setOnClickListener(this);
        title = findViewById(R.id.today_title);
        // Wraps the contest name as a topic tag; for example, the name 春日 shows "#春日#".
        if(this.textTag!=null) textTag.setText("#" + name + "#");
        if(state!=null && state.equals("0")){//进行中
            long now = new Date().getTime();
            // Counts down the milliseconds left until the coming midnight; opened at 22:30, it
            // starts at 5,400,000 ms (1.5 h).
            countdownView.start(getTimesnight()-now);
            countdownView.setVisibility(View.VISIBLE);
            textTitle.setText("今日赛事");
            title.setText("今日赛事");
            textIsFinish.setVisibility(View.GONE);
            textComp.setVisibility(View.VISIBLE);
            textPas.setVisibility(View.GONE);
        }else if(state!=null && state.equals("1")) {//预告
            countdownView.setVisibility(View.GONE);
            // In the upcoming and finished states, date must be a numeric string, since
            // Long.parseLong throws on null or non-numeric text; its value becomes the weekday
            // heading.
            textTitle.setText(getWeekDate(Long.parseLong(date)));
            textIsFinish.setVisibility(View.VISIBLE);
            textIsFinish.setText("即将开始");
            textComp.setVisibility(View.GONE);
            textPas.setVisibility(View.GONE);
        }else { //其他
            textTitle.setText(getWeekDate(Long.parseLong(date)));
            countdownView.setVisibility(View.GONE);
            textIsFinish.setVisibility(View.VISIBLE);
            textIsFinish.setText("比赛结束");
            textComp.setVisibility(View.GONE);
            textPas.setVisibility(View.VISIBLE);
        }

        smartRefreshLayout = findViewById(R.id.smart_fresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the response sees index 1 and clears data before
                // appending.
                index = 1;
                getCompetition(index);
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the shared page counter; the counter is not rolled back when
                // a page comes back empty or fails.
                index = index + 1;
                getCompetition(index);
                smartRefreshLayout.finishLoadMore();
            }
        });

        todaypasAdapter = new TodaypasAdapter(this, data);
        todaypasAdapter.setOnItemClicklistener(listener);
        rv.setLayoutManager(manager);
        rv.setAdapter(todaypasAdapter);
        Glide.with(this).load(img).into(imageback);
        getCompetition(index);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(isRefresh){
            isRefresh = false;
            // autoRefresh drives the same refresh listener, so the list reloads from page 1.
            smartRefreshLayout.autoRefresh();
        }
    }

    /*** * 时间戳转换成日期格式字符串 *
     * @param time 精确到秒的字符串
     */

    public static String timet(String time) {
        // The input is whole seconds, and multiplying by 1000L in long arithmetic gives
        // milliseconds; for example, "60" becomes 60000 ms. Integer.parseInt limits the input to
        // the int range, and the pattern keeps two spaces between the date and the time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(time);
        return format.format(new Date(Integer.parseInt(time) * 1000L)); // 时间戳转换成时间
    }


    /**
     * Returns true only strictly between 00:00:01 and 23:59:58 of the current local day, bounds
     * built by formatting now and replacing the time part. Instants in the first and last two
     * seconds of the day therefore count as not today. The bounds are parsed from strings produced
     * by this same format.
     */
    public static boolean isToday(Date date) {
        long now=System.currentTimeMillis();
        Date nowDate=new Date(now);
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String zao=dateFormat.format(nowDate);
        String today = zao.substring(0, 10);
        String  fst=today+" 00:00:01";
        String endt=today+" 23:59:58";
        Date firsdt = null;
        Date ended = null;
        try {
            firsdt=dateFormat.parse(fst);
            ended=dateFormat.parse(endt);
        } catch (ParseException e) {

        }
        if(date.after(firsdt)&&date.before(ended)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns the next midnight in local time. Hour 24 is not a valid hour, so the lenient
     * Calendar rolls it into 00:00 of the following day. Minutes, seconds and milliseconds are
     * zeroed so the value is exact; at 15:20 on one day it gives 00:00:00.000 of the next.
     */
    public static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Current page, shared by the refresh listeners and the response handler; starts at 1.
     */
    int index = 1;

    /**
     * 获取作品
     *
     * @param index
     */
    private void getCompetition(int index) {
        // Sends one page of 10 entries for this user and contest as a form post. The parameter is
        // the page to request, while the response handler reads the field to decide whether to
        // clear.
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("PageIndex", index + "")
                .add("PageSize", "10").add("UCode", Ucode).add("TsCode", tsCode).build();
        final Request request = new Request.Builder().url(path + pathpas).post(formBody).build();
        Call call2 = client.newCall(request);
        call2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.getInstance()._short(TodayPasActivity.this, "获取列表失败");
                return;
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read and parsed here on OkHttp's callback thread; only the list
                    // and view work is posted to the handler.
                    final String json = response.body().string();
                    Gson gson = new Gson();
                    final BeanTodayPas beanTodayPas = gson.fromJson(json, BeanTodayPas.class);
                    handler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         if(beanTodayPas.getData() !=null){
                                             // Checks the field when the response is applied, so a
                                             // page-1 response replaces the entries and later
                                             // pages append to them.
                                             if(TodayPasActivity.this.index==1){
                                                 data.clear();
                                             }
                                             // data is changed on the main thread, together with the view updates.
                                             data .addAll( beanTodayPas.getData()) ;
                                         }
                                         // When no entries exist after merging, both grids are
                                         // hidden and the empty layout is shown; otherwise the
                                         // grids are shown and the header is rebuilt.
                                         if (data.size() <= 0) {
                                             rv1.setVisibility(View.GONE);
                                             rv.setVisibility(View.GONE);
                                             layout.setVisibility(View.VISIBLE);
                                         } else {
                                             rv.setVisibility(View.VISIBLE);
                                             rv1.setVisibility(View.VISIBLE);
                                             layout.setVisibility(View.GONE);
                                             // A missing fromType selects the second branch, which shows no header
                                             // without its bean. It picks the header adapter that matches the bean
                                             // cast in initView.
                                             if("adapter".equals(getIntent().getStringExtra("fromType"))){
                                                 // The header uses a three-column grid and is rebuilt
                                                 // on every non-empty response.
                                                 GridLayoutManager manager1 = new GridLayoutManager(TodayPasActivity.this, 3);
                                                 TodayCampHeadAdapter heddAdapter = new TodayCampHeadAdapter(TodayPasActivity.this
                                                         ,adapterBean);
                                                 rv1.setLayoutManager(manager1);
                                                 rv1.setAdapter(heddAdapter);
                                             }else if(todayListago != null){
                                                 GridLayoutManager manager1 = new GridLayoutManager(TodayPasActivity.this, 3);
                                                 TodayCampHead1Adapter heddAdapter = new TodayCampHead1Adapter(TodayPasActivity.this
                                                         ,todayListago);
                                                 rv1.setLayoutManager(manager1);
                                                 rv1.setAdapter(heddAdapter);
                                             }
                                             // Notified only on the non-empty branch; the empty
                                             // branch hides the grid instead.
                                             todaypasAdapter.notifyDataSetChanged();
                                         }
                                     }
                                 }
                    );

                } else {
                    // A response with a failed status is only closed; no message is shown and data
                    // is left as it was.
                    response.close();
                }
            }
        });
    }

  /**
   * Maps the weekday of the calendar from CalendarUtils.zeroFromHour to its heading. The seven
   * checks cover every DAY_OF_WEEK value, so exactly one assignment happens.
   */
  private String getWeekDate(long time){
      String weekDay="";
      Calendar c = CalendarUtils.zeroFromHour(time);
      if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
          weekDay = "周六赛事";
      }
      if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
          weekDay = "周日赛事";
      }
      if(c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY){
          weekDay = "周一赛事";
      }
      if(c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY){
          weekDay = "周二赛事";
      }
      if(c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY){
          weekDay = "周三赛事";
      }
      if(c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY){
          weekDay = "周四赛事";
      }
      if(c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY){
          weekDay = "周五赛事";
      }
     return weekDay;
  }

    /**
     * Sends a like for one entry, with FCode taken from the entry's TCode, TUCode from its PCode,
     * and GType fixed to "1". A request error is ignored.
     */
    private void dianzan( final int position,  final BeanTodayPas.DataBean CompetitionBean){
        OkHttpUtils.post()
                .url(path+pathzan)
                .addParams("UCode",Ucode)
                .addParams("FCode", CompetitionBean.getTCode())
                .addParams("TUCode", CompetitionBean.getPCode())
                .addParams("GType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {

                            //使用Gson解析json
                            Gson gson = new Gson();
                            final BeanTopicZan dianzan = gson.fromJson(response, BeanTopicZan.class);
                            String code = dianzan.getCode();

                            // Only code "200" shows the tip with the new count; any other code
                            // does nothing. Parse errors or a missing code throw here and land in
                            // the catch, which logs the full stack trace.
                            if (code.equals("200")) {
                                handler.post(new Runnable() {
                                    @Override
                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                    public void run() {
                                        MsgTools.tip(TodayPasActivity.this,"点赞成功 +" + dianzan.getData().getCount(),"");
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter errors = new StringWriter();
                            e.printStackTrace(new PrintWriter(errors, true));
                            Log.e("这是json错误信息",  errors.toString() );
                        }
                    }

                });
    }

    TodaypasAdapter.OnitemClickListener listener = new TodaypasAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanTodayPas.DataBean beanTodayPas) {//点赞
            // Only taps on the like control send a like; taps on other item views are ignored.
            if (view.getId() == R.id.item_tpas_dz) {
                dianzan(position, beanTodayPas);
            }

        }
    };

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.textComp){
            // Sending an entry needs login info, and without it the login screen opens instead.
            // The contest code is passed on so the upload goes to this contest.
            if(APP.mApp.getLoginIfo() != null ){
                Intent intent = new Intent(TodayPasActivity.this,SendPictureActivity.class);
                intent.putExtra("TsCode",tsCode);
                startActivity(intent);
            }else{
                LoginActivity.start(TodayPasActivity.this);
            }
        }
    }

    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // From Lollipop on, the layout extends under a transparent status bar with the
        // light-status-bar flag set; older versions get only the fullscreen layout flags, with the
        // bar left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Also hides the support action bar; the layout has its own back button and title views.
        getSupportActionBar().hide();
    }

}
