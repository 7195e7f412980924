/*
 * Shows an editor for one text passage passed in through the intent, with a live character counter
 * and an optional length limit. The intent supplies the string extras "content", "page" and
 * "maxWords", and each one is used only when present. When the title bar's confirm text is tapped,
 * the edited text and the page value are posted on the event bus, and then the screen closes.
 */
package com.SolraVan.weishoot.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BookEditContentBean;
import com.SolraVan.weishoot.customview.TitleLayout;

import io.rong.eventbus.EventBus;

public class BookContentActivity extends BaseActivity {
    private EditText editText;
    private TextView textLength, textMaxLength;
    /**
     * These fields are copied from the intent extras in init and stay null when an extra is
     * absent; page is sent back unchanged with the result.
     */
    private String describe, page, maxWords;

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_live_desc, null);
    }

    @Override
    protected void init() {
        editText = findViewById(R.id.edit_desc);
        textLength = findViewById(R.id.text_length);
        textMaxLength = findViewById(R.id.text_maxLength);

        titlelayout.setTitle("内容编辑");
        titlelayout.setRightTitle();
        titlelayout.setRightTitleDesc("确定");


        if (getIntent().getStringExtra("content") != null) {
            describe = getIntent().getStringExtra("content");
            editText.setText(describe);
            // The counter view shows only the length and a slash, such as "12/", and the maximum
            // sits in the separate textMaxLength view.
            textLength.setText(describe.length() + "/");
        }

        if (getIntent().getStringExtra("page") != null) {
            page = getIntent().getStringExtra("page");
        }

        if (getIntent().getStringExtra("maxWords") != null) {
            maxWords = getIntent().getStringExtra("maxWords");
            textMaxLength.setText(maxWords);
            // maxWords must be a decimal integer string, or parseInt throws; with "200" the
            // LengthFilter stops input past 200 characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(getIntent().getStringExtra("maxWords")))});
        }


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = editText.getText().toString();
                // The count is read again from the whole field on every change, so typing,
                // deleting and pasting all keep it in step.
                textLength.setText(s1.length() + "/");
                textMaxLength.setText(maxWords);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {
                // The bean carries the text as it is at the moment of tapping and the page it came
                // with, so a subscriber can tell which page to update; finish runs only after the
                // post.
                EventBus.getDefault().post(new BookEditContentBean(editText.getText().toString(), page));
                finish();
            }
        });
    }

    @Override
    protected void requestTask() {

    }
}
