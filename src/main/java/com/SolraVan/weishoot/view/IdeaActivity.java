/*
 * Collects a feedback message and an optional contact and posts them to the feedback endpoint,
 * together with a type taken from the launching intent. initView binds the fields and click
 * handling. onClick sends only when the message box is non-empty, and push closes the screen after
 * any server reply.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.MsgTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class IdeaActivity extends BaseActivity implements View.OnClickListener {
    private EditText msg, phone, idea_name;
    /**
     * Sent as the Type parameter; it stays empty unless the launching intent carries a non-empty
     * "type" extra.
     */
    private String type = "";
    private String path = "http://api.example";
    private String path_idea = "/api/addErrorBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        setWindow();
        initView();
    }

    private void initView() {
        ImageView backimg = findViewById(R.id.idea_back);
        msg = findViewById(R.id.idea_msg);
        phone = findViewById(R.id.idea_phone);
        idea_name = findViewById(R.id.idea_name);
        TextView push = findViewById(R.id.idea_push);
        backimg.setOnClickListener(this);
        push.setOnClickListener(this);
        // A missing extra and an empty string both leave type as "".
        if (getIntent().getStringExtra("type") != null&&!"".equals(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
    }

    private void setWindow() {
        //初始化状态栏透明
        View decorView = getWindow().getDecorView();
        //将布局显示在状态栏上面，状态栏字体为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            //透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //去掉ActionBar
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idea_back:
                finish();
                break;
            case R.id.idea_push:
                // An empty message sends nothing and shows nothing; the contact box may be empty.
                if (!TextUtils.isEmpty(msg.getText().toString())) {
                    push();
                }
                break;

            default:
                break;
        }
    }

    private void push() {
        String contact = phone.getText().toString();
        String message = msg.getText().toString();
        OkHttpUtils.post().url(path + path_idea)
                .addParams("contact", contact + "")
                .addParams("errorContent", message)
                .addParams("Type", type)
                .build().execute(new StringCallback() {
            // A failed request is dropped: no message is shown, and the screen stays open with the
            // typed text.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Any response body counts as success: it is not parsed, the thank-you tip is
                // shown and the activity finishes.
                try {

                    MsgTools.tip(mContext, "提交成功，您的建议已收到，感谢您对示例相机的贡献", false);
                    finish();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }
        });

    }
}
