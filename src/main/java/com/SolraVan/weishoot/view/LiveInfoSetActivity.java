/*
 * Edits one live-room text field, the room name or the room description, chosen by the setType
 * extra. init sets the title, a length limit of 20 or 40 characters, and a save button that starts
 * OpenLiveActivity with saveType and the typed content, then finishes this screen. An optional
 * content extra prefills the field, and a text watcher keeps the count label at length/limit.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;

public class LiveInfoSetActivity extends BaseActivity {
    private TextView textView;
    private EditText editText;
    /**
     * Stays 0 when setType matches neither value; in that case no length filter or save click
     * handler is installed.
     */
    private int maxWords;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_live_info_set, null);
    }

    @Override
    protected void init() {
        super.init();
        textView = findViewById(R.id.live_info_text);
        editText = findViewById(R.id.live_info_edit);
        titlelayout.setRightTitle();
        // The right title button becomes the save action; its click handler is attached only in
        // the matching setType branch below.
        titlelayout.right_title.setText("保存");
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setTextColor(Color.parseColor("#FF8833"));
        if (getIntent().getStringExtra("setType") != null && getIntent().getStringExtra("setType").equals("roomName")) {
            titlelayout.setTitle("修改房间名");
            textView.setText("0/20");
            maxWords = 20;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
            titlelayout.right_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LiveInfoSetActivity.this, OpenLiveActivity.class);
                    // Sends the field kind and the typed text as extras, then closes this screen.
                    intent.putExtra("saveType", "roomName");
                    intent.putExtra("content", editText.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });
        }
        if (getIntent().getStringExtra("setType") != null && getIntent().getStringExtra("setType").equals("roomDesc")) {
            titlelayout.setTitle("直播间介绍");
            textView.setText("0/40");
            maxWords = 40;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
            titlelayout.right_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LiveInfoSetActivity.this, OpenLiveActivity.class);
                    intent.putExtra("saveType", "roomDesc");
                    intent.putExtra("content", editText.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });
        }
        // Prefill runs after maxWords is set, so the counter shows the right limit.
        if (getIntent().getStringExtra("content")!=null&&!getIntent().getStringExtra("content").equals("")){
            editText.setText(getIntent().getStringExtra("content"));
            textView.setText(getIntent().getStringExtra("content").length() + "/" + maxWords);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText rather than s and counts characters of the whole current
                // text; for example, 7 typed characters in a room name show 7/20.
                String editTextString = editText.getText().toString();
                textView.setText(editTextString.length() + "/" + maxWords);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
