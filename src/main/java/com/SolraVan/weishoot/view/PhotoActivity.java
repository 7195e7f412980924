/*
 * Fetches the photo topic categories from the server and shows one tab page per category, each a
 * FragmentPhotoTab with that category's tid. initView wires up the search field, back button,
 * upload button and tab styling, then calls getCategory. The response callback of getCategory
 * fills topicList and calls setViewpager. The upload button checks login and real-name status,
 * then opens PhotoGraphyActivity. If a draft is saved under "BeanShoot"/"shoot", it first shows a
 * dialog to resume or discard that draft. Resuming loads the draft into the shared
 * Constant_APP.dataBean and clears any file path that no longer exists on the device.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.TabFragmentAdapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.PhotoGraphyBean;
import com.SolraVan.weishoot.fragment.FragmentPhotoTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.interfa.Constant_APP;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class PhotoActivity extends BaseActivity {

    private TabLayout tab;
    private CustomViewPager vp;
    private TabFragmentAdapter tabAdapter;
    /**
     * Parallel to strings and tidList: index i of each list holds the page, tab title and tid for
     * topic i. Both lists are only appended to, never cleared.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> strings = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this activity. It is replaced with a new list
     * each time setViewpager runs.
     */
    private static List<String> tidList;
    private ImageView back;
    private EditText photo_et;
    /**
     * Stays null until a response arrives whose data is not null.
     */
    private List<GetTopicTypeBean.DataBean> topicList;
    private String path = "http://api-dev.example";
    private String pathTopicType = "/api/getAllTopicType";

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_photo, null);
    }

    @Override
    protected void init() {
        initView();
    }

    private void getCategory() {
        // The request sends Type "3" to path + pathTopicType. onError is empty, so a failed
        // request simply leaves the pager without tabs.
        OkHttpUtils.post()
                .addParams("Type", "3")
                .url(path + pathTopicType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            GetTopicTypeBean getTopicTypeBean = new Gson().fromJson(s, GetTopicTypeBean.class);
                            // When data is null, topicList keeps its old value. On the first load
                            // that value is null, so setViewpager throws and the catch below logs
                            // the stack trace instead of building tabs.
                            if (getTopicTypeBean.getData() != null) {
                                topicList = getTopicTypeBean.getData();
                            }
                            setViewpager();
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter w = new StringWriter();//创建一个StringWriter的实例
                            e.printStackTrace(new PrintWriter(w, true));//将出错的栈信息输出到printWriter中
                            Log.e("这是json错误信息", w.toString());//输出栈错误信息

                        }
                    }
                });
    }


    /**
     * Offers to resume or discard the saved draft. The "否" button discards the draft and opens an
     * empty editor. The "是" button restores the draft, clears stale file paths, and opens the
     * editor with it.
     */
    private void showOpenSave() {
        final Dialog dialog = new Dialog(PhotoActivity.this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        // Zero padding together with MATCH_PARENT width lets the dialog span the full screen
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView give_up = window.findViewById(R.id.give_up);
        TextView go_on = window.findViewById(R.id.go_on);
        TextView text_give_up = window.findViewById(R.id.text_give_up);
        text_give_up.setText("是否继续上次未编辑完成的摄影号?");
        give_up.setText("否");
        go_on.setText("是");
        give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Clears both the in-memory bean and the stored draft, so the next tap on upload
                // skips this dialog.
                Constant_APP.dataBean = null;
                SharedPreferencesUtils.save(PhotoActivity.this, "BeanShoot", "shoot", null);
                android.content.Intent intent = new android.content.Intent(PhotoActivity.this, PhotoGraphyActivity.class);
                startActivity(intent);

            }
        });

        go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Assumes the stored object is a BeanShoot.DataBean; any other type makes this
                // cast throw.
                Constant_APP.dataBean = (BeanShoot.DataBean) SharedPreferencesUtils.get(PhotoActivity.this, "BeanShoot", "shoot");

                //封面

                if (Constant_APP.dataBean.getCoverImgNew() != null) {


                    Log.e("databean" + 1, Constant_APP.dataBean.getCoverImgNew());
                    // The copy into list keeps the same indices as asList. Missing files become
                    // empty strings instead of being removed, so each cover keeps its position.
                    List<String> asList = Arrays.asList(Constant_APP.dataBean.getCoverImgNew().split(","));

                    List<String> list = new ArrayList<String>(asList);

                    // Blank out cover images whose local file no longer exists
                    for (int i = 0; i < asList.size(); i++) {

                        if (!fileIsExists(asList.get(i))) {
                            list.set(i, "");
                        }

                    }


                    String[] coverPaths = new String[list.size()];
                    list.toArray(coverPaths);


                    // Joins the paths back with commas. For example, "a.jpg,b.jpg" with b.jpg gone
                    // becomes "a.jpg,", which keeps the slot for the second cover.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < coverPaths.length; i++) {
                        if (i == 0) {
                            sb.append(coverPaths[0]);
                        } else {
                            sb.append(",");
                            sb.append(coverPaths[i]);
                        }
                    }

                    Constant_APP.dataBean.setCoverImgNew(sb.toString());

                }


                // htmlContent holds a JSON array of PhotoGraphyBean pages. Gson returns null for
                // empty input, so the list is replaced with an empty one.
                if (Constant_APP.dataBean.getHtmlContent() != null) {
                    //页面
                    Gson gson = new Gson();

                    List<PhotoGraphyBean> list = new ArrayList<>();
                    list = gson.fromJson(Constant_APP.dataBean.getHtmlContent(), new TypeToken<List<PhotoGraphyBean>>() {
                    }.getType());
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    for (int i = 0; i < list.size(); i++) {
                        // The null check comes first because fileIsExists returns false for null.
                        // Without it, a page with no picture would get "" written in place of
                        // null.
                        if (list.get(i).getPicture() != null && !fileIsExists(list.get(i).getPicture())) {

                            list.get(i).setPicture("");
                        }
                        if (list.get(i).getVideo() != null && !fileIsExists(list.get(i).getVideo())) {

                            list.get(i).setVideo("");
                        }
                    }

                    String pages = "";

                    // Rebuilds the array text from each bean's toString, joined with commas. An
                    // empty list produces "[]".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            pages = list.get(0).toString();
                        } else {
                            pages = pages + "," + list.get(i).toString();
                        }
                    }
                    pages = "[" + pages + "]";

                    Constant_APP.dataBean.setHtmlContent(pages);

                }


                // The bean reaches the editor two ways: through the static Constant_APP.dataBean
                // and as the "dataBean" extra.
                android.content.Intent intent = new android.content.Intent(PhotoActivity.this, PhotoGraphyActivity.class);
                intent.putExtra("dataBean", Constant_APP.dataBean);
                startActivity(intent);

            }
        });
        dialog.show();
    }

    /**
     * Returns false when the file is missing or when building the File throws. A null path is one
     * case that throws. Every other path returns true.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {

            return false;
        }
        return true;
    }


    private void initView() {
        // Hides the title bar supplied by BaseActivity, since this layout has its own back button
        // and search field.
        titlelayout.setVisibility(View.GONE);
        tab = (TabLayout) findViewById(R.id.photo_tab);
        photo_et = (EditText) findViewById(R.id.photo_et);
        photo_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty ucode counts as logged out and sends the user to login instead of
                // search.
                if (TextUtils.isEmpty(APP.getUcode(mContext))) {
                    android.content.Intent intent = new android.content.Intent(PhotoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    android.content.Intent intent = new android.content.Intent(PhotoActivity.this, NewSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        vp = (CustomViewPager) findViewById(R.id.photo_vp);
        back = (ImageView) findViewById(R.id.photo_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView right_shangchuan = (TextView) findViewById(R.id.right_shangchuan);
        right_shangchuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // realNameCheck must return 1 to continue. Any other result stops here, with no
                // fallback screen.
                if (APP.mApp.getLoginIfo() != null) {
                    int checkResult = APP.getInstance().realNameCheck(mContext, "亲爱的用户\n为了您的摄影号符合监管需求及相关法律法规要求，请您先去实名认证，认证完成后即可发布摄影号");
                    if (checkResult != 1) {
                        return;
                    }
                    // Set before both branches, so the value is in place whichever way the editor
                    // is opened.
                    PubWorksActivity.pubShoot = "3";
                    // A non-null value under "BeanShoot"/"shoot" means an unfinished draft exists.
                    if (SharedPreferencesUtils.get(PhotoActivity.this, "BeanShoot", "shoot") != null) {

                        showOpenSave();

                    } else {
                        Constant_APP.dataBean = null;
                        android.content.Intent intent = new android.content.Intent(PhotoActivity.this, PhotoGraphyActivity.class);
                        startActivity(intent);
                        // This branch finishes the activity. The dialog branch does not, so this
                        // screen stays behind the dialog and the editor opened from it.
                        finish();
                    }
                } else {
                    Intent intent = new Intent(PhotoActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }


            }
        });
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets the custom bold layout. onTabUnselected removes the custom
                // view, so the tab falls back to the default TabLayout text.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                // Copies the TabLayout's own text colors, so the custom view matches the tabs that
                // are not selected.
                tabTextView.setTextColor(PhotoActivity.this.tab.getTabTextColors());
                tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabLayout) {

            }
        });
        // Called last, so every view the callback touches is already bound when the response
        // arrives.
        getCategory();
    }


    private void setViewpager() {


        Bundle bundle = new Bundle();


        // A new list each run, so the static field always matches the current topicList.
        tidList = new ArrayList<>();
        for (int i = 0; i < topicList.size(); i++) {
            FragmentPhotoTab fragmentPhoto = new FragmentPhotoTab();
            tidList.add(topicList.get(i).getTId());
            bundle.putString("tid", topicList.get(i).getTId());
            fragmentPhoto.setArguments(bundle);

            fragments.add(fragmentPhoto);
            strings.add(topicList.get(i).getTCName());
        }
        // The adapter takes the tids, the fragment manager, this activity and the value 4. It
        // receives the tab titles through setmTab before it is attached to the pager.
        tabAdapter = new TabFragmentAdapter(tidList, getSupportFragmentManager(), this, 4);
        tabAdapter.setmTab(strings);
        vp.setAdapter(tabAdapter);

        // Must come after setAdapter, because TabLayout builds its tabs from the pager's adapter
        // at setup time.
        tab.setupWithViewPager(vp);
    }
}
