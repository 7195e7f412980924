/*
 * Turns text holding "{[name,uid]}" markers into display text where each marker becomes just its
 * name, and finds each name's character range in that text. getSpStr computes the ranges while it
 * replaces markers and passes them to getClickSpannableString, which colors each range with a
 * Clickable span. getBean runs the same scan but returns the markers as TitleBean entries.
 * toggleEllipsize works on its own: after the TextView's next layout pass it cuts the text to fit
 * a number of lines, appends a mask text, and styles the first "#" and the mask.
 */
package com.SolraVan.weishoot.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.model.AtBean;
import com.SolraVan.weishoot.view.SquareDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AitpeopleUtil {
    private static final String TAG = "AitpeopleUtil";
    //匹配出{[]}里面的内容
    private static Pattern PATTERN = Pattern.compile("(?<=\\{\\[)(.+?)(?=\\]\\})");

    /**
     * Markers are read left to right and each one's range is computed as it is replaced; str must
     * be non-null because it goes straight to the matcher.
     */
    public static SpannableString getSpStr(String str, Activity mContext) {
        List<AtBean> atBeanList = new ArrayList<>();
        String datas = "";
        int offset = 0;

        //通过正则表达式替换字符串
        Matcher matcher = PATTERN.matcher(str);
        while (matcher.find()) {
            String needReplace = "{[" + matcher.group() + "]}";
            // The name is the text before the first comma and the uid is the next part, trimmed.
            // A marker without a uid part is left as typed.
            if (matcher.group().split(",").length < 2) continue;
            // split drops trailing empty strings, so "Bob," gives one part and is skipped just
            // like "Bob".
            String name = matcher.group().split(",")[0];
            String uid = matcher.group().split(",")[1].trim();
            AtBean bean = new AtBean(uid, matcher.group().split(",")[0], 0, 0);
            // Position in the replaced text: the marker's start less what earlier replacements removed.
            bean.setStartPos(matcher.start() - 2 - offset);
            bean.setEndPos(bean.getStartPos() + name.length());
            atBeanList.add(bean);
            // offset counts the characters dropped so far, since each marker loses its braces and
            // its ",uid" part. Example: in "hi {[Bob,7]} and {[Al,9]}" the first group starts at
            // 5, so Bob sits at 3 and offset becomes 9-3=6. The second group starts at 19, which
            // gives 19-2-6=11, where Al sits in "hi Bob and Al".
            offset += needReplace.length() - name.length();
            // replace swaps every copy of a marker at once, so a repeated marker is already gone
            // when its later match comes up. Its range is still right, because ranges come from
            // match positions in the original text.
            if (datas == "")//初次替换，datas为空，所以以str为基础
            {
                datas = str.replace(needReplace, name);
            } else {
                datas = datas.replace(needReplace, name);//之后的替换以上一次的结果为基础
            }
        }
        // If no marker was replaced, str is shown unchanged and the span list is empty.
        if (datas != "") {
            str = datas;
        }
        // Positions come from each marker's place in the replaced text, so they match what is
        // displayed.
        return getClickSpannableString(str, atBeanList, mContext);
    }

    /**
     * Uses the same marker scan as getSpStr, but returns one TitleBean per marker, in text order,
     * with the marker's name, the type "friend" and the uid; markers without a uid are skipped.
     */
    public static List<TitleBean> getBean(String str, Activity mContext) {
        List<AtBean> atBeanList = new ArrayList<>();
        List<TitleBean> titleBeanList = new ArrayList<>();
        String datas = "";

        //通过正则表达式替换字符串
        Matcher matcher = PATTERN.matcher(str);
        while (matcher.find()) {
            String needReplace = "{[" + matcher.group() + "]}";
            if (matcher.group().split(",").length < 2) continue;
            String name = matcher.group().split(",")[0];
            String uid = matcher.group().split(",")[1].trim();
            AtBean   bean = new AtBean(uid, matcher.group().split(",")[0], 0, 0);
            TitleBean titleBean = new TitleBean(matcher.group().split(",")[0], "friend", uid);
            titleBeanList.add(titleBean);
            atBeanList.add(bean);
            if (datas == "")//初次替换，datas为空，所以以str为基础
            {
                datas = str.replace(needReplace, name);
            } else {
                datas = datas.replace(needReplace, name);//之后的替换以上一次的结果为基础
            }
        }
        if (datas != "") {
            str = datas;
        }
        getAtBeanList(str, atBeanList);
        return titleBeanList;
    }

    /**
     * 设置@对象的位置
     */
    public static  void getAtBeanList(String str, List<AtBean> atBeanList) {
        //设置@对象的位置
        int position = 0;
        // Each name is searched from the end of the previous name that was found, so beans with
        // the same name map to successive occurrences. A name that is not found keeps its old
        // positions and does not move the search start. Example: in "Al and Al", two beans named
        // Al get 0 to 2 and 7 to 9.
        for (AtBean bean : atBeanList) {
            int pos = str.indexOf((bean.getName()), position);
            if (pos == -1)
                continue;
            position = pos + bean.getName().length();
            bean.setStartPos(pos);
            bean.setEndPos(position);
        }
    }

    /**
     * 获取可以点击的SpannableString 重点
     *
     * @param mContext
     */
    public static SpannableString getClickSpannableString(String text, List<AtBean> dataList, final Activity mContext ) {
        SpannableString span = new SpannableString(text);

        for (AtBean bean : dataList) {
            // Each bean's range gets one Clickable span, and setSpan throws if a range falls
            // outside text. Names starting with "@" get the fixed ARGB color and all others get
            // green.
            span.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, bean.getName().startsWith("@") ? Color.parseColor("#FFC9AA79"):Color.GREEN)

                    , bean.getStartPos(), bean.getEndPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }


    /**
     * TextView添加删减的数组类型（title这条不需要，只需要收起全文时才点击）
     *
     * @param textView   TextView容器
     * @param maxInitLn  默认最大显示行数
     * @param originText 原始文本内容
     * @param maskText   收起时带点击的文本内容
     * @param maskColor  maskText的文字颜色
     * @param isExpand   是否展开全文
     */
    public static void toggleEllipsize(List<TitleBean> talkList, List<TitleBean> titleList, Context context, TextView textView, final
    int maxInitLn, final CharSequence originText, final String
                                               maskText, final int maskColor, final boolean isExpand) {
        // Null or empty text returns at once, so no listener is added and the TextView is left as
        // it is.
        if (TextUtils.isEmpty(originText))
            return;


        ViewTreeObserver vto = textView.getViewTreeObserver();
        // The width is known only after layout, so the work runs in a global-layout listener that
        // removes itself at the end of its first call.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                if (isExpand) {
                    textView.setText(originText);
                } else {
                    textView.setText("");
                    int paddL = textView.getPaddingLeft();
                    int paddR = textView.getPaddingRight();
                    TextPaint textPaint = textView.getPaint();
                    float textW = textView.getTextSize();
                    // Pixel budget for maxInitLn full lines, minus room for the mask, estimated as
                    // one text size per mask character. Example: width 500, padding 20 and 20, 3
                    // lines, text size 40 and a two-character mask give 460*3-80 = 1300.
                    float oriWidth = (textView.getWidth() - paddL - paddR) * maxInitLn -
                            textW * maskText.length();
                    // ellipsize returns the text unchanged when it fits and a shorter text ending
                    // in an ellipsis when it does not, so a shorter length below means the text
                    // was cut.
                    CharSequence cs = TextUtils
                            .ellipsize(originText, textPaint, oriWidth,
                                    TextUtils.TruncateAt.END);

                    if (cs.length() < originText.length()) {
                        // Concatenating with a String gives a plain String, so spans already in
                        // originText are not carried into the builder.
                        cs = cs + maskText;

                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(cs);

                        // Only the first "#" gets styled and the loop stops there. The span length
                        // comes from the first talk entry's text and is cut at the end of the
                        // builder.
                        for (int i = 0; i < stringBuilder.length(); i++) {
                            if (talkList.size() > 0){
                                if (("" + stringBuilder.charAt(i)).equals("#")) {
                                    int end = Math.min(i + talkList.get(0).getText().length(), stringBuilder.length());
                                    // The topic range gets the R.color.FF8100 color, and a
                                    // ClickableSpan on the same range opens SquareDetailActivity
                                    // with the first talk entry's code and draws no underline.
                                    stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.FF8100)),
                                            i,
                                            end,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    stringBuilder.setSpan(new ClickableSpan() {

                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            SquareDetailActivity.toThis(context,talkList.get(0).getCode());
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setUnderlineText(false);
                                        }
                                    }, i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    break;
                                }
                            }


                        }
                        // maskColor is passed to getColor, so it is a color resource id and not a
                        // color value. The span covers the last maskText.length() characters,
                        // which is exactly the appended mask.
                        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(maskColor)), (cs.length() - maskText.length()), (cs.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(stringBuilder);
                    } else {
                        textView.setText(originText);
                    }
                }
                // removeOnGlobalLayoutListener exists from API 16; older releases only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }


    /**
     * 点击事件重写
     */
    public static class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;
        int color;

        public Clickable(View.OnClickListener listener, int color) {
            mListener = listener;
            // A color of 0 is replaced with opaque blue 0xff0000ff, so passing 0 never gives an
            // invisible link.
            this.color = color == 0 ? 0xff0000ff : color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 重写父类绘制方法
            super.updateDrawState(ds);
            ds.setColor(color);// 设置颜色
            ds.setUnderlineText(false);// 去掉下划线
        }

        @Override
        public void onClick(View v) {// 重写父类点击事件
            // Clicks go straight to the listener given to the constructor, so that listener must
            // not be null.
            mListener.onClick(v);
        }


    }
}
