/*
 * An InsertData item for a topic: showText and uploadFormatText both return "#" followed by the
 * title. color returns one fixed ARGB color parsed from a hex string, the same value on every
 * call.
 */
package com.SolraVan.weishoot.model;

import android.graphics.Color;

import com.SolraVan.weishoot.utils.InsertData;

/**
 * A #topic inserted into the edit text.
 */
public class TopicBean implements InsertData {
    private String topicCode;
    private String title;

    public TopicBean(String topicCode, String title) {
        this.topicCode = topicCode;
        this.title = title;
    }

    @Override
    public String showText() {
        return "#" + title;
    }

    @Override
    public String uploadFormatText() {
        return "#" + title;
    }

    @Override
    public int color() {
        return Color.parseColor("#FFC9AA79");
    }
}
