/*
 * Attaches a TextWatcher that keeps an EditText's content in a money shape: at most two digits
 * after the decimal point, a leading "." turned into "0.", and no further digits after a leading
 * zero unless a "." follows it. Each correction calls setText, which fires the watcher again on
 * the corrected text, and then moves the cursor to a fixed place.
 */
package com.SolraVan.weishoot.newstart.utils.EditText;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyEditText {
    public static void setPricePoint(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the characters after the first "."; "12.345" gives 6 - 1 - 2 = 3,
                    // which is more than 2, so the text is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
