/*
 * Builds clickable, coloured rich text from topic or title segments. setText joins plain topic
 * strings, then lays a click span and a colour span over each, taking colours from a list parallel
 * to the topics. sp2px parses an item's JSON title into typed segments, optionally puts the circle
 * name first, joins them and scans the result, linking each segment that starts with 「, @ or # to
 * the activity for circles, users or topics.
 */
package com.SolraVan.weishoot.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Util {
    /**
     * Colours are read by topic index, so Sthemecolor needs an entry for every non-empty topic; a
     * shorter list throws inside the try, the exception is printed and the TextView keeps its old
     * text.
     */
    public static void setText(Context context, TextView tv, ArrayList<String> mTopics, ArrayList<Integer> Sthemecolor, ClickListener listener) {
        try {
            StringBuffer sb=new StringBuffer();
            for (int i = 0; i <mTopics.size() ; i++) {
               sb .append(mTopics.get(i));
            }
            SpannableString spannableString = new SpannableString(sb.toString());
            for (int i = 0; i < mTopics.size(); i++) {
                if (!TextUtils.isEmpty(mTopics.get(i))){
                    // indexOf finds the first occurrence, so two equal topic strings both get
                    // spans over that first position.
                    int index = sb.toString().indexOf(mTopics.get(i));
                    int end = index+mTopics.get(i).length();
                    if (index!=-1&&end!=-1){
                        // Each click span is built with the listener and the topic's index i.
                        Clickable uc = new Clickable(listener, i);
                        spannableString.setSpan(uc, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                }
            }

            List<ForegroundColorSpan> colors = new ArrayList<>();
                for (int i = 0; i < Sthemecolor.size(); i++) {
                    colors.add(new ForegroundColorSpan(Sthemecolor.get(i)));
                }
                for (int i = 0; i < mTopics.size(); i++) {
                    if (!TextUtils.isEmpty(mTopics.get(i))){
                        int index = sb.toString().indexOf(mTopics.get(i));
                        int end = index+mTopics.get(i).length();
                        if (index!=-1&&end!=-1){
                            spannableString.setSpan(colors.get(i), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }

            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
            // render but never fire.
            tv.setClickable(true);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the joined title text with spans; titleMore must be a JSON array of TitleBean
     * segments whose text already carries its marker.
     */
    public static SpannableStringBuilder sp2px(Context context, BeanTopicList.DataBean item) {
        List<TitleBean> titleList =new Gson().fromJson(item.getTitleMore(), new TypeToken<List<TitleBean>>() {
        }.getType());
        StringBuffer title=new StringBuffer();
        // With a circle name the list is rebuilt: a "circle" segment such as "「摄影」 " goes first,
        // then the JSON is parsed again and appended.
        if (!TextUtils.isEmpty(item.getCName())){
            String cName="「"+item.getCName()+"」 ";
            TitleBean circleBean=new TitleBean();
            circleBean.setType("circle");
            circleBean.setText(cName);
            circleBean.setCode(item.getCCode());
            titleList=new ArrayList<>();
            titleList.add(circleBean);
            titleList.addAll(new Gson().fromJson(item.getTitleMore(), new TypeToken<List<TitleBean>>() {
            }.getType()));


        }
        List<TitleBean> talkTitle=new ArrayList<>();
        List<TitleBean> friendTitle=new ArrayList<>();
        List<TitleBean> circleTitle=new ArrayList<>();
        // Segments are copied into per-type lists in their original order; the scan below relies
        // on that order.
        for (int i = 0; i <titleList.size() ; i++) {
            title.append(titleList.get(i).getText());
            if ("friend".equals(titleList.get(i).getType())){
                TitleBean titleBean=new TitleBean();
                titleBean.setText(titleList.get(i).getText());
                titleBean.setType(titleList.get(i).getType());
                titleBean.setCode(titleList.get(i).getCode());
                friendTitle.add(titleBean);

            }

            if ("talk".equals(titleList.get(i).getType())){
                TitleBean titleBean=new TitleBean();
                titleBean.setText(titleList.get(i).getText());
                titleBean.setType(titleList.get(i).getType());
                titleBean.setCode(titleList.get(i).getCode());
                talkTitle.add(titleBean);

            }
            if ("circle".equals(titleList.get(i).getType())){
                TitleBean titleBean=new TitleBean();
                titleBean.setText(titleList.get(i).getText());
                titleBean.setType(titleList.get(i).getType());
                titleBean.setCode(titleList.get(i).getCode());
                circleTitle.add(titleBean);

            }
        }
        /**
         * 标题颜色
         * */
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        //插入文字
        stringBuilder.append(title.toString());
        // Index of the next unused segment of each type.
        int talkLable=0;
        int friendLable=0;
        int circleLable=0;
        /**
         * [#话题#]
         * */
        for (int i = 0; i < stringBuilder.length(); i++) {
            String currentChar=stringBuilder.charAt(i)+"";
            // The click opens the circle page with one call for cType "1" and another with an
            // extra fixed identifier for "2"; other values do nothing.
            if (currentChar.equals("「")&&circleLable<circleTitle.size()){
                int finalCircleLable=circleLable;
                stringBuilder.setSpan(new ClickableSpan() {
                     int  flag=finalCircleLable;
                     BeanTopicList.DataBean  dataBean=item;
                    @Override
                    public void onClick(@NonNull View widget) {
                               if ("1".equals(dataBean.getCType())){
                                   CircleParticularsActivity.start(context, circleTitle.get(flag).getCode());
                               }
                               if ("2".equals(dataBean.getCType())){
                                   CircleParticularsActivity.start(context, circleTitle.get(flag).getCode(),"540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
                               }



                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                         ds.setUnderlineText(false);
                    }
                }, i, circleTitle.get(circleLable).getText().length()+i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                stringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FFC9AA79"))
                        , i,circleTitle.get(circleLable).getText().length()+i,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
               // Skips to the segment's last character so the loop's i++ lands just after it; e.g.
               // "「摄影」 " at 0 has length 5, i becomes 4, then 5.
               i=i+circleTitle.get(circleLable).getText().length()-1;
               circleLable++;
            }

            // a plain "@" without a matching friend entry is left as text
            if ((stringBuilder.charAt(i)+"").equals("@") && friendLable < friendTitle.size()) {
                int finalFriendLable=friendLable;
                stringBuilder.setSpan(new ClickableSpan() {
                    int  flag=finalFriendLable;
                    @Override
                    public void onClick(@NonNull View widget) {
                         // Opens the user page for the matched friend's code.
                         MasterHpageActivity.start(context,friendTitle.get(flag).getCode());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, i, friendTitle.get(friendLable).getText().length()+i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                stringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FFC9AA79"))
                        , i,friendTitle.get(friendLable).getText().length()+i,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                i=i+friendTitle.get(friendLable).getText().length()-1;
                friendLable++;
            }
            // a plain "#" without a matching talk entry is left as text
            if ((stringBuilder.charAt(i)+"").equals("#") && talkLable < talkTitle.size()) {
                int finalTalkLable=talkLable;

                stringBuilder.setSpan(new ClickableSpan() {
                    int  flag=finalTalkLable;
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the topic detail for the matched talk's code.
                        SquareDetailActivity.toThis(context,talkTitle.get(flag).getCode());

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, i, talkTitle.get(talkLable).getText().length()+i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                stringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FFC9AA79"))
                        , i,talkTitle.get(talkLable).getText().length()+i,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                i=i+talkTitle.get(talkLable).getText().length()-1;
                talkLable++;
            }

        }
        return stringBuilder;
    }


}
