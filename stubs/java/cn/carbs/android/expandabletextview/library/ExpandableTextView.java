// Stand-in for ExpandableTextView (cn.carbs.android.expandabletextview.library): a TextView that shows a long text
// shrunk to a few lines with a tappable "expand" hint, and in full with a "shrink" hint.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ExpandableTextView extends TextView {
    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "…";
    private static final String TO_EXPAND_HINT = " 展开";
    private static final String TO_SHRINK_HINT = " 收起";

    private CharSequence origText = "";
    private int futureTextViewWidth;
    private int expandState = STATE_SHRINK;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * The attributes only reach TextView here. The library reads its own XML settings, such as the
     * number of lines when shrunk and the hint texts and colours; this stub fixes them as
     * constants.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        origText = text == null ? "" : text;
        this.futureTextViewWidth = futureTextViewWidth;
        this.expandState = expandState;
        setText(buildText());
    }

    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    private CharSequence buildText() {
        int width = futureTextViewWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || layout(origText, width).getLineCount() <= MAX_LINES_ON_SHRINK) {
            return origText;
        }
        SpannableStringBuilder result;
        if (expandState == STATE_EXPAND) {
            result = new SpannableStringBuilder(origText);
            appendHint(result, TO_SHRINK_HINT);
            return result;
        }
        StaticLayout full = layout(origText, width);
        int end = full.getLineEnd(MAX_LINES_ON_SHRINK - 1);
        while (end > 0) {
            result = new SpannableStringBuilder(origText.subSequence(0, end));
            result.append(ELLIPSIS);
            appendHint(result, TO_EXPAND_HINT);
            if (layout(result, width).getLineCount() <= MAX_LINES_ON_SHRINK) {
                return result;
            }
            end--;
        }
        result = new SpannableStringBuilder(ELLIPSIS);
        appendHint(result, TO_EXPAND_HINT);
        return result;
    }

    private void appendHint(SpannableStringBuilder builder, String hint) {
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.rgb(0x3F, 0x6F, 0xB5));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        expandState = expandState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        setText(buildText());
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }
}
