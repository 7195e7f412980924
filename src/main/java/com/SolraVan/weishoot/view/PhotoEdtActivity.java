/*
 * Runs a rich-text editing screen: a RichEditor plus a row of toolbar icons, one of which opens a
 * popup of bold, italic and underline toggles. The editor's decoration listener, registered in
 * requestTask, replaces mTypes with the styles it reports, and the popup toggles then edit mTypes
 * in place. isBold, isItalic and isUnderlin read mTypes to choose each popup icon when the popup
 * opens and again when a toggle is tapped. The size, chongqi, num and color icons each open the
 * edit_size popup. The input_down view hides the soft keyboard.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.rongcloud.RichEditor;
import com.SolraVan.weishoot.rongcloud.RichEditor.Type;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class PhotoEdtActivity extends BaseActivity {

    @BindView(R.id.txt_bold)
    ImageView txtBold;
    @BindView(R.id.txt_size)
    ImageView txtSize;
    @BindView(R.id.txt_chongqi)
    ImageView txtChongqi;
    @BindView(R.id.txt_num)
    ImageView txtNum;
    @BindView(R.id.txt_lin)
    ImageView txtLin;
    @BindView(R.id.txt_color)
    ImageView txtColor;
    @BindView(R.id.editor)
    RichEditor mEditor;
    /**
     * Holds the styles active at the caret. It starts empty, so all three popup icons show
     * unselected until the editor first reports its state. After that report the field refers to
     * the list the editor passed in.
     */
    List<Type> mTypes = new ArrayList<>();

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_photo_edt, null);
    }

    @Override
    protected void init() {
        mEditor.setPlaceholder("请输入正文");
        titlelayout.setTitle("点击输入文字");
        titlelayout.setRightTitleDesc("完成");
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Sets the editor's padding, text color and font size (19) and enables input, so typing
        // works as soon as the screen opens.
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setTextColor(getResources().getColor(R.color.black_333));
        mEditor.setEditorFontSize(19);
        mEditor.setInputEnabled(true);
    }

    @Override
    protected void requestTask() {
        // Each decoration change replaces mTypes with the reported list, so a popup opened
        // afterwards shows icons that match the style at the caret.
        mEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<Type> types) {
                LogUtils.e(types.toString());
                mTypes = types;
                for (Type type : types) {
                }
            }
        });
    }

    /**
     * Builds a new popup builder on every click. The popup is not focusable, so the editor's
     * window keeps input focus and the keyboard while the popup shows.
     */
    @OnClick({R.id.txt_bold, R.id.txt_size, R.id.txt_chongqi, R.id.txt_num, R.id.txt_lin, R.id.txt_color, R.id.input_down})
    public void onViewClicked(View view) {
        CustomPopWindow popWindow;
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(PhotoEdtActivity.this)
                .setFocusable(false)
                .setOutsideTouchable(true);
        switch (view.getId()) {
            case R.id.txt_bold:

                //设置layout布局
                builder.setView(R.layout.edit_b);
                popWindow = builder.create();
                //显示PopupWindow
                int x1 = popWindow.getWidth() / 2 - view.getWidth() / 2;
                View contentView = popWindow.getPopupWindow().getContentView();
                ImageView bold_img = contentView.findViewById(R.id.bold_img);
                ImageView bold_italic = contentView.findViewById(R.id.bold_italic);
                ImageView bold_underline = contentView.findViewById(R.id.bold_underline);
                // Sets each toggle's icon from the current mTypes before the popup shows, so it
                // opens reflecting the caret's existing style.
                iconInitial(isBold(), bold_img, R.drawable.bold, R.drawable.un_bold);
                iconInitial(isItalic(), bold_italic, R.drawable.italic, R.drawable.un_italic);
                iconInitial(isUnderlin(), bold_underline, R.drawable.underline, R.drawable.un_underline);

                // All three toggles share one listener, which tells them apart by view id.
                bold_img.setOnClickListener(listener);
                bold_italic.setOnClickListener(listener);
                bold_underline.setOnClickListener(listener);
                popWindow.showAsDropDown(view, -x1, -(view.getHeight() + popWindow.getHeight()));
                break;
            // The size, chongqi, num and color cases all inflate edit_size and use the same
            // centering math as the bold case, but they attach no click handlers to its content.
            case R.id.txt_size:
                //设置layout布局
                builder.setView(R.layout.edit_size);
                popWindow = builder.create();
                //显示PopupWindow
                int x2 = popWindow.getWidth() / 2 - view.getWidth() / 2;
                builder.create().showAsDropDown(view, -x2, -(view.getHeight() + popWindow.getHeight()));
                break;
            case R.id.txt_chongqi:
                //设置layout布局
                builder.setView(R.layout.edit_size);
                popWindow = builder.create();
                //显示PopupWindow
                int x3 = popWindow.getWidth() / 2 - view.getWidth() / 2;
                builder.create().showAsDropDown(view, -x3, -(view.getHeight() + popWindow.getHeight()));
                break;
            case R.id.txt_num:
                //设置layout布局
                builder.setView(R.layout.edit_size);
                popWindow = builder.create();
                //显示PopupWindow
                int x5 = popWindow.getWidth() / 2 - view.getWidth() / 2;
                builder.create().showAsDropDown(view, -x5, -(view.getHeight() + popWindow.getHeight()));
                break;
            case R.id.txt_color:
                //设置layout布局
                builder.setView(R.layout.edit_size);
                popWindow = builder.create();
                //显示PopupWindow
                int x4 = popWindow.getWidth() / 2 - view.getWidth() / 2;
                builder.create().showAsDropDown(view, -x4, -(view.getHeight() + popWindow.getHeight()));
                break;
            case R.id.input_down:
                // Uses the clicked view's window token to close the keyboard. The null check skips
                // the call when the service is unavailable.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
                }
                break;
        }

    }

    /**
     * For each toggle, the editor style is flipped first, then the icon, then mTypes. The icon and
     * the list both read the state from before the tap. Example: if BOLD is absent,
     * setSelectMode(false, …) shows R.drawable.bold, and BOLD is then added.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bold_img:
                    mEditor.setBold();
                    setSelectMode(isBold(), view, R.drawable.bold, R.drawable.un_bold);
                    if (!isBold()) {
                        mTypes.add(RichEditor.Type.BOLD);
                    } else {
                        // remove(Object) drops only the first BOLD entry in the list.
                        mTypes.remove(RichEditor.Type.BOLD);
                    }
                    break;
                case R.id.bold_italic:
                    mEditor.setItalic();
                    setSelectMode(isItalic(), view, R.drawable.italic, R.drawable.un_italic);
                    if (!isItalic()) {
                        mTypes.add(RichEditor.Type.ITALIC);
                    } else {
                        mTypes.remove(RichEditor.Type.ITALIC);
                    }
                    break;
                case R.id.bold_underline:
                    mEditor.setUnderline();
                    setSelectMode(isUnderlin(), view, R.drawable.underline, R.drawable.un_underline);
                    if (!isUnderlin()) {
                        mTypes.add(RichEditor.Type.UNDERLINE);
                    } else {
                        mTypes.remove(RichEditor.Type.UNDERLINE);
                    }
                    break;
            }
        }
    };

    /**
     * Reflects the locally tracked state in mTypes, not a fresh query to the editor.
     */
    public boolean isBold() {
        return mTypes.contains(RichEditor.Type.BOLD);
    }

    public boolean isItalic() {
        return mTypes.contains(RichEditor.Type.ITALIC);
    }

    public boolean isUnderlin() {
        return mTypes.contains(RichEditor.Type.UNDERLINE);
    }



    /**
     * Shows the first drawable when the style is active and the second when it is not. Here the
     * first drawable stands for the active state, despite the parameter names.
     */
    private void iconInitial(boolean bool, View view, int unSelect, int select) {
        ImageView bold_img = (ImageView) view;
        if (bool) {
            bold_img.setImageResource(unSelect);
        } else {
            bold_img.setImageResource(select);
        }
    }
    /**
     * Inverted compared with iconInitial because it receives the state from before the toggle.
     * Example: false means the style is being switched on, so it shows the first, active drawable.
     */
    private void setSelectMode(boolean bool, View view, int unSelect, int select) {
        ImageView bold_img = (ImageView) view;
        if (!bool) {
            bold_img.setImageResource(unSelect);
        } else {
            bold_img.setImageResource(select);
        }

    }

}
