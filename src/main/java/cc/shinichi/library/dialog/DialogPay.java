/*
 * Builds its whole layout in code when constructed: a price line, a radio group of payment
 * channels and a pay button. The codes and display names live in two parallel arrays. Button i
 * shows NAMES[i] and carries CHANNELS[i] as its tag, which the click handler reads back.
 * show(BuyPhotoInfo) fills the price text before making the dialog visible.
 */
package cc.shinichi.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.BuyPhotoInfo;

/**
 * Lets the buyer pick how to pay for a work: Alipay "10", WeChat "20", 图贝 "30" or balance "40".
 * The pay button hands the chosen channel (null when none is chosen) to the listener.
 */
public class DialogPay extends Dialog {

    /**
     * Must keep the same length and order as NAMES, since the loop indexes both arrays with one
     * counter.
     */
    private static final String[] CHANNELS = {"10", "20", "30", "40"};
    private static final String[] NAMES = {"支付宝", "微信", "图贝", "余额"};

    private final BeanTopicList.DataBean dataBean;
    private final TextView priceView;
    private final RadioGroup group;
    private setPaylistener listener;

    public DialogPay(Context context, BeanTopicList.DataBean dataBean, int type) {
        super(context);
        this.dataBean = dataBean;
        // Converts 16 dp to pixels, so at density 2.0 this gives 32 px of padding on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        priceView = new TextView(context);
        priceView.setTextColor(Color.BLACK);
        priceView.setTextSize(16);
        root.addView(priceView);
        group = new RadioGroup(context);
        for (int i = 0; i < CHANNELS.length; i++) {
            RadioButton button = new RadioButton(context);
            // RadioGroup tracks the checked button by id, so each button needs its own id. Without
            // one, getCheckedRadioButtonId could not name the choice.
            button.setId(View.generateViewId());
            button.setText(NAMES[i]);
            button.setTag(CHANNELS[i]);
            button.setTextColor(Color.BLACK);
            group.addView(button);
        }
        root.addView(group);
        Button pay = new Button(context);
        pay.setText("确认支付");
        pay.setGravity(Gravity.CENTER);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap on pay does nothing, and the dialog stays open either
                // way.
                if (listener != null) {
                    // With nothing checked the group returns -1 and findViewById finds no view,
                    // which is how the null reaches the listener.
                    View checked = group.findViewById(group.getCheckedRadioButtonId());
                    listener.onItemclick(checked == null ? null : (String) checked.getTag());
                }
            }
        });
        root.addView(pay);
        setContentView(root);
    }

    public void setOnItemClicklistener(setPaylistener listener) {
        this.listener = listener;
    }

    public void show(BuyPhotoInfo buyPhotoInfo) {
        StringBuilder text = new StringBuilder("价格：" + dataBean.getPrice() / 100 + "元");
        // The balance lines are added only when the answer and its data are both present, and
        // otherwise the price shows alone.
        if (buyPhotoInfo != null && buyPhotoInfo.getData() != null) {
            text.append("\n余额：").append(buyPhotoInfo.getData().getTotalAmount())
                    .append("元\n图贝：").append(buyPhotoInfo.getData().getUserIntegration());
        }
        priceView.setText(text);
        show();
    }

    public interface setPaylistener {
        void onItemclick(String payType);
    }
}
