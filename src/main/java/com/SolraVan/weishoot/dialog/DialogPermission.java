/*
 * Shows a permission explanation with a title and content supplied by the caller. The give-up
 * button dismisses the dialog. The go-on button gets no listener here; it is exposed through
 * getSure so the caller can attach its own action.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.SolraVan.weishoot.R;

public class DialogPermission extends Dialog {

    /**
     * The four views are found in onCreate and stay null before then.
     */
    TextView giveUp;
    TextView goOn;
    TextView textContent;
    TextView tvPermissionTitle;
    private final Activity mContext;
    String title;
    /**
     * Title and content are stored until onCreate, when the views they fill exist.
     */
    String content;


    public DialogPermission(Activity context, String title, String content) {
        super(context, R.style.updateDialogStyle);
        mContext = context;
        this.title = title;
        this.content = content;

        Window mWindow = getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The attributes are written back unchanged; only the decor padding is cleared.
        mWindow.setAttributes(lp);

    }

    /**
     * Returns null until onCreate has run, which show triggers, so callers should fetch it after
     * show.
     */
    public TextView getSure() {
        return goOn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        giveUp = findViewById(R.id.give_up);
        goOn = findViewById(R.id.go_on);
        textContent = findViewById(R.id.text_content);
        tvPermissionTitle = findViewById(R.id.tv_permission_title);

        // The views only exist once the layout is set, so the listener is attached here
        giveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // setText runs after the views are found, so the text is applied only once the dialog is
        // created.
        tvPermissionTitle.setText(title);
        textContent.setText(content);

    }

}
