/*
 * Lets the user write a live notice of up to 40 characters with a running counter, then confirms
 * it through a dialog. The title bar's right button opens saveDialog, whose confirm button passes
 * the typed text to OpenLiveActivity as the "liveNotice" extra and closes this screen; no request
 * is made here.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;

/**
 * 直播公告
 */
public class LiveNoticeActivity extends BaseActivity {

    private EditText editText;
    private TextView textView;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_live_notice, null);
    }

    @Override
    protected void init() {
        super.init();
        // The right title becomes the save action: a label, a cleared background, a custom text
        // colour, and a click that opens the confirmation dialog.
        titlelayout.setRightTitle();
        titlelayout.setTitle("直播通知");
        titlelayout.right_title.setText("保存");
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setTextColor(Color.parseColor("#FF8833"));
        titlelayout.right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog();
            }
        });
        editText = findViewById(R.id.edit_notice);
        textView = findViewById(R.id.notice_text_count);
        // The filter caps input at 40 characters, matching the denominator of the counter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field after each change; typing "hello", for example, shows
                // "5/40", and the cap keeps the count at most 40.
                String text = editText.getText().toString();
                int length = text.length();
                textView.setText(length + "/" + 40);

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    private void saveDialog() {
        // Reuses the give-up dialog layout as a plain notice: the give-up button is hidden, the
        // other button is relabelled, and the message text is replaced.
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        // Zero padding plus a MATCH_PARENT width lets the dialog span the screen width, centred.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        TextView giveUp = window.findViewById(R.id.give_up);
        TextView textGiveUp = window.findViewById(R.id.text_give_up);
        giveUp.setVisibility(View.GONE);
        TextView goOn = window.findViewById(R.id.go_on);
        goOn.setText("我知道了");
        textGiveUp.setText("保存成功，将在下次直播时通知粉丝");
        giveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before OpenLiveActivity starts and this screen finishes, so the dialog
                // closes along with the screen.
                dialog.dismiss();
                Intent intent = new Intent(LiveNoticeActivity.this, OpenLiveActivity.class);
                // Carries whatever the field holds at confirm time, possibly empty, under the
                // liveNotice key.
                intent.putExtra("liveNotice", editText.getText().toString());
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }
}
