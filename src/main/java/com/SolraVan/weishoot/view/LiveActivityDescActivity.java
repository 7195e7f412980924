/*
 * Lets the user edit an activity description, prefilled from the "describe" intent extra. On the
 * title bar's right action it starts LiveSendActivityActivity with the text and closes itself.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;

public class LiveActivityDescActivity extends BaseActivity {

    private EditText editText;
    private String describe;
    @Override
    protected View setBodyView() {

        return View.inflate(this,R.layout.activity_live_desc,null);
    }

    @Override
    protected void init() {
        editText= (EditText) findViewById(R.id.edit_desc);
        titlelayout.setTitle("活动描述");
        titlelayout.setRightTitle();
        titlelayout.setRightTitleDesc("确定");
        // The box is prefilled only when the extra is present; otherwise it starts empty.
        if (getIntent().getStringExtra("describe")!=null){
            describe=getIntent().getStringExtra("describe");
            editText.setText(describe);
        }
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener(){
            @Override
            public void onClick(View view) {
                Intent i=new Intent(LiveActivityDescActivity.this,LiveSendActivityActivity.class);
                // The text is sent under the key "Describe", not the "describe" key it was read
                // from. A new screen is started rather than a result being returned.
                i.putExtra("Describe",editText.getText().toString());
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    protected void requestTask() {

    }
}
