/*
 * EditText that stores bold, italic and underline as StyleSpan and UnderlineSpan ranges.
 * typingTypes holds the styles for the next typed text: toggle changes it and restyles a
 * selection, onSelectionChanged recomputes it from the spans at the cursor, and the TextWatcher
 * applies it to inserted text while splitting other spans around the insertion. Each state report
 * gives the listener the whole text as HTML plus a copy of the active styles. Spans are set
 * exclusive at both ends, so none grows when text is typed at its edges.
 */
package com.SolraVan.weishoot.rongcloud;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Text editor with bold, italic and underline. A style call toggles the style on the selected
 * text and for the text typed next; whenever the cursor moves, the listener gets the text as HTML
 * and the styles at the cursor.
 */
public class RichEditor extends EditText {

    public enum Type {
        BOLD, ITALIC, UNDERLINE
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    /**
     * Styles for the text typed next. toggle mutates this list, and every selection change
     * replaces it with a new one.
     */
    private List<Type> typingTypes = new ArrayList<>();
    private OnDecorationStateListener decorationStateListener;

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered in init, so both constructors install the same watcher.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A pure deletion has count 0 and needs no work. Inserted text occupies [start,
                // start + count).
                if (count > 0) {
                    // Only styles not being typed are split; a style that is being typed may stay
                    // merged around the insertion.
                    for (Type type : Type.values()) {
                        if (typingTypes.contains(type)) {
                            continue;
                        }
                        // A span around the typed text would stretch over it, so split it.
                        for (CharacterStyle span : spans(type, start, start + count)) {
                            int spanStart = getText().getSpanStart(span);
                            int spanEnd = getText().getSpanEnd(span);
                            // Example: bold [2,5) grows to [2,8) when three characters are typed
                            // at 4 with bold off. 2 < 4 and 8 > 7, so the span becomes [2,4) and
                            // [7,8). Spans that only start or end at the insertion are left alone.
                            if (spanStart < start && spanEnd > start + count) {
                                getText().removeSpan(span);
                                getText().setSpan(newSpan(type), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                getText().setSpan(newSpan(type), start + count, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    // A new span is added only when some inserted character lacks the style. Text
                    // typed inside an existing span of that type is already covered.
                    for (Type type : typingTypes) {
                        if (!has(type, start, start + count)) {
                            getText().setSpan(newSpan(type), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setEditorFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Disabling also stops focus by touch, and enabling restores both.
     */
    public void setInputEnabled(boolean enabled) {
        setEnabled(enabled);
        setFocusableInTouchMode(enabled);
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        this.decorationStateListener = listener;
    }

    public void setBold() {
        toggle(Type.BOLD);
    }

    public void setItalic() {
        toggle(Type.ITALIC);
    }

    public void setUnderline() {
        toggle(Type.UNDERLINE);
    }

    private void toggle(Type type) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // With only a cursor, the style simply flips for the next typed text.
        boolean on = !typingTypes.contains(type);
        if (start < end) {
            // With a selection, the new state is the opposite of full coverage: partly bold text
            // becomes fully bold, and fully bold text becomes plain.
            on = !has(type, start, end);
            for (CharacterStyle span : spans(type, start, end)) {
                int spanStart = getText().getSpanStart(span);
                int spanEnd = getText().getSpanEnd(span);
                getText().removeSpan(span);
                // Parts of the span outside the selection keep the style.
                if (spanStart < start) {
                    getText().setSpan(newSpan(type), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    getText().setSpan(newSpan(type), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Example: selecting [3,6) inside bold [0,10) and turning bold off leaves [0,3) and
            // [6,10). Turning it on instead leaves a single span over the selection between those
            // parts.
            if (on) {
                getText().setSpan(newSpan(type), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Removing, then adding only when on, keeps at most one entry per style.
        typingTypes.remove(type);
        if (on) {
            typingTypes.add(type);
        }
        // The new state is reported after the call returns, so the caller still sees the old one.
        post(this::reportState);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called by the TextView constructor too, before the fields are set.
        if (typingTypes == null || getText() == null) {
            return;
        }
        // Moving the cursor discards toggled styles that were never used, so the state follows the
        // text at the new position.
        typingTypes = new ArrayList<>();
        // A selection reports its own styles, a cursor those of the character before it.
        int from = selStart < selEnd ? selStart : selStart - 1;
        // Example: a cursor at 5 checks [4,5), and a selection [2,7) checks all five characters. A
        // cursor at 0 gives from -1 and no styles.
        int to = selStart < selEnd ? selEnd : selStart;
        for (Type type : Type.values()) {
            if (from >= 0 && has(type, from, to)) {
                typingTypes.add(type);
            }
        }
        // Reported at once here, whereas toggle reports later.
        reportState();
    }

    private void reportState() {
        if (decorationStateListener != null) {
            // The list is copied, so the listener cannot change typingTypes through it.
            decorationStateListener.onStateChangeListener(Html.toHtml(getText()), new ArrayList<>(typingTypes));
        }
    }

    /** True when every character of [start, end) has the style. */
    private boolean has(Type type, int start, int end) {
        // The check is per character, so adjacent spans [0,3) and [3,6) together count as covering
        // [0,6).
        for (int i = start; i < end; i++) {
            if (spans(type, i, i + 1).isEmpty()) {
                return false;
            }
        }
        // An empty range yields false, so nothing is reported as styled without at least one
        // character to check.
        return end > start;
    }

    private List<CharacterStyle> spans(Type type, int start, int end) {
        List<CharacterStyle> result = new ArrayList<>();
        // getSpans may also return spans that only touch the range. The strict test keeps only
        // spans sharing at least one character with [start, end).
        for (CharacterStyle span : getText().getSpans(start, end, CharacterStyle.class)) {
            if (getText().getSpanStart(span) < end && getText().getSpanEnd(span) > start && is(span, type)) {
                result.add(span);
            }
        }
        return result;
    }

    /**
     * A BOLD_ITALIC StyleSpan matches neither type, because the style must be exactly BOLD or
     * exactly ITALIC.
     */
    private static boolean is(CharacterStyle span, Type type) {
        if (type == Type.UNDERLINE) {
            return span instanceof UnderlineSpan;
        }
        int style = type == Type.BOLD ? Typeface.BOLD : Typeface.ITALIC;
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
    }

    /**
     * Each call makes a new object. Setting an existing span again moves it instead of copying it,
     * which is why splits need fresh spans.
     */
    private static CharacterStyle newSpan(Type type) {
        switch (type) {
            case BOLD:
                return new StyleSpan(Typeface.BOLD);
            case ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            default:
                return new UnderlineSpan();
        }
    }
}
