/*
 * Shows a micro-video screen. It fetches the topic categories of type 10 for the current user,
 * then pages one FragmentVideoNew per category under a SmartTabLayout. The static launchers put
 * "ucode" (and optionally "isrefresh") into the intent; init reads only "ucode" and starts the
 * request. The response handler fills the title array and the fragment list at matching indexes,
 * then setViewPager builds the adapter from both. reflex separately narrows each Material
 * TabLayout indicator to its text width by reflection.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.fragment.FragmentVideoNew;
import com.SolraVan.weishoot.interfa.APP;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.video_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private String uCode = "";
    /**
     * Categories from the last successful response, in the same order as Taglist and the fragments
     * list.
     */
    private List<GetTopicTypeBean.DataBean> taglistBeans;
    /**
     * Tab titles; entry i labels fragments.get(i).
     */
    private String[] Taglist;

    public static void to(Context context, String ucode) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("ucode", ucode);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument launcher but also adds the boolean "isrefresh" extra.
     */
    public static void to(Context context, String ucode, boolean isrefresh) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("ucode", ucode);
        intent.putExtra("isrefresh", isrefresh);
        context.startActivity(intent);
    }

    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是直接跟tab的宽度相等的 所以我们利用反射取得该属性，再重新设置其宽度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    APP.dpToPx(tabLayout.getContext(), 90);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性             tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        mTextView.setMaxLines(1);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text is not laid out yet, so it is measured with
                        // unspecified specs to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //左右间距各取tab宽度与文字宽度之差的一半  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Margins, not padding, shrink the tab view itself so its indicator
                        // matches the text. Example: a 200 px tab with 80 px of text gets 60 px on
                        // each side; with 201 px, integer division still gives 60.
                        params.leftMargin =  (tabView.getMeasuredWidth() - width) / 2;
                        params.rightMargin =  (tabView.getMeasuredWidth() - width) / 2;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_video, null);
    }

    @Override
    protected void init() {
        titlelayout.setVisibility(View.VISIBLE);
        titlelayout.setTitle("微视频");
        // May be null when the activity was started without the extra; the request below takes the
        // user code from APP instead.
        uCode = getIntent().getStringExtra("ucode");
        getCategory();

    }

    /**
     * Posts Type 10, the stored user code and an empty Only parameter to the topic-type endpoint.
     */
    private void getCategory() {
        //声明请求参数
        OkHttpUtils
                .post()
                .addParams("Type", "10")
                .addParams("UCode", APP.getUcode(this))
                .addParams("Only", "")
                .url("http://api-dev.photoshare.example/api/getAllTopicType")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("VideoActivity", "getAllTopicType failed", e);
                        Toast.makeText(VideoActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            GetTopicTypeBean bean = new Gson().fromJson(response, GetTopicTypeBean.class);
                            if (bean.getCode() == 200) {
                                taglistBeans = bean.getData();
                                // The title array is sized to the response, and fragments are
                                // appended in the same loop so indexes line up.
                                Taglist = new String[bean.getData().size()];
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    Taglist[i] = bean.getData().get(i).getTCName();
                                    // A non-numeric TId throws NumberFormatException, which the
                                    // catch below logs, leaving setViewPager uncalled.
                                    fragments.add(FragmentVideoNew.newInstance("", true, Integer.parseInt(bean.getData().get(i).getTId()), 0));
                                }
                                // Reached only for code 200; any other code leaves the pager
                                // without an adapter.
                                setViewPager();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Captures the full stack trace as a string so it can go into a single
                            // Log.e entry.
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw, true);
                            e.printStackTrace(pw);
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }
                });
    }

    private void setViewPager() {
        // The adapter must be set first because the SmartTabLayout builds its tabs from the
        // pager's adapter and titles.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(fragments, Taglist, getSupportFragmentManager()));
        mTabLayout.setViewPager(mViewPager);
    }
}
