// Stand-in for androidtagview 1.1.4 (co.lujun.androidtagview): one rounded tag of a TagContainerLayout.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Colours, padding and corner radius are fixed here, while the library's TagView takes them from
 * its TagContainerLayout settings.
 */
public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15 * density);
        background.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
        background.setStroke((int) density, Color.LTGRAY);
        setBackground(background);
    }
}
