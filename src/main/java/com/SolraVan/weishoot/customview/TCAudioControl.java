/*
 * Builds its own views: a volume slider and a row of reverb labels. Both send their values to the
 * pusher given by setmTXLivePusher; until one is set, they only update the panel.
 */
package com.SolraVan.weishoot.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.rtmp.TXLivePusher;

/**
 * 推流声音面板：麦克风音量和混响
 */
public class TCAudioControl extends LinearLayout {
    /**
     * Each label's index is the reverb type passed to setReverb, so reordering the labels changes
     * what each one sends.
     */
    private static final String[] REVERBS = {"无", "KTV", "小房间", "大会堂", "低沉", "洪亮", "金属", "磁性"};
    private TXLivePusher mTXLivePusher;
    /**
     * One view per label, kept so the chosen one can be recoloured.
     */
    private final TextView[] reverbViews = new TextView[REVERBS.length];

    public TCAudioControl(Context context) {
        this(context, null);
    }

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        LinearLayout micRow = new LinearLayout(context);
        micRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView micText = new TextView(context);
        micText.setText("人声");
        micText.setTextColor(Color.WHITE);
        micRow.addView(micText);
        SeekBar micBar = new SeekBar(context);
        micBar.setMax(100);
        // Set before the listener is attached, so no volume is sent at construction.
        micBar.setProgress(50);
        micBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Volume is progress divided by 50: 0 mutes, 25 gives 0.5, 100 gives 2.0.
                if (mTXLivePusher != null) {
                    // 50 为原始音量
                    mTXLivePusher.setMicVolume(progress / 50f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Zero width with weight 1 lets the slider take the rest of the row.
        micRow.addView(micBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(micRow);

        LinearLayout reverbRow = new LinearLayout(context);
        for (int i = 0; i < REVERBS.length; i++) {
            // A final copy of i for the click listener.
            final int type = i;
            TextView tv = new TextView(context);
            tv.setText(REVERBS[i]);
            tv.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectReverb(type);
                }
            });
            reverbViews[i] = tv;
            reverbRow.addView(tv);
        }
        addView(reverbRow);
        // Highlights the first label; with no pusher yet, only the colour changes.
        selectReverb(0);
    }

    /**
     * Takes effect from the next slider move or tap; the current choices are not resent.
     */
    public void setmTXLivePusher(TXLivePusher pusher) {
        mTXLivePusher = pusher;
    }

    private void selectReverb(int type) {
        for (int i = 0; i < reverbViews.length; i++) {
            reverbViews[i].setTextColor(i == type ? Color.parseColor("#FF8833") : Color.WHITE);
        }
        if (mTXLivePusher != null) {
            mTXLivePusher.setReverb(type);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 面板上的点击不传给下面的推流画面
        return true;
    }
}
