/*
 * Plain AppCompatEditText that adds a public list of FormatRangBean entries, empty at first. The
 * widget itself never reads or updates that list, so callers have to keep it in step with the
 * text.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.SolraVan.weishoot.model.FormatRangBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可插入 @用户、#话题# 的输入框，mRangeManager 记录插入内容在文字中的范围
 */
public class AitEditText extends AppCompatEditText {
    public List<FormatRangBean> mRangeManager = new ArrayList<>();

    public AitEditText(Context context) {
        super(context);
    }

    public AitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
