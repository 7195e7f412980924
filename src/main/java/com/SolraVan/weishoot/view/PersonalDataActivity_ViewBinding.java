/*
 * Binds PersonalDataActivity's annotated view fields to views found under a root view and sends
 * clicks on the signature, gender and interest rows to the target's onViewClicked. unbind undoes
 * both, clearing the fields and listeners, and may run only once.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.SolraVan.weishoot.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call uses this to detect it and throws.
     */
    private PersonalDataActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View viewPersonalizedSignature;

    private View viewIdGender;

    private View viewPicInterest;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {

        // With no root given, the activity's window decor view is searched.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View view) {

        this.target=target;
        // Utils.findRequiredViewAsType fails at once if the id is missing or of the wrong type,
        // naming the field in its message.
        target.textNickname= Utils.findRequiredViewAsType(view, R.id.text_nickname, "field 'textNickname'",
                TextView.class);

        View viewSignature=Utils.findRequiredView(view,R.id.personalized_signature,"field 'personalizedSignature' and method 'onViewClicked'");
        target.personalizedSignature= Utils.castView(viewSignature,R.id.personalized_signature,"field 'personalizedSignature'",
                LinearLayout.class);
        viewPersonalizedSignature=viewSignature;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, so a rapid double tap opens one screen or dialog.
        viewSignature.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View viewGender=Utils.findRequiredView(view,R.id.id_gender,"field 'idGender' and method 'onViewClicked'");
        target.idGender=Utils.castView(viewGender,R.id.id_gender,"field 'idGender'",LinearLayout.class);
        viewIdGender=viewGender;
        viewGender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View viewPic=Utils.findRequiredView(view,R.id.pic_interest,"field 'picInterest' and method 'onViewClicked'");
        target.picInterest=Utils.castView(viewPic,R.id.pic_interest,"field 'picInterest'",LinearLayout.class);
        viewPicInterest=viewPic;
        viewPic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.textGender=Utils.findRequiredViewAsType(view,R.id.text_gender,"field 'textGender'",
                TextView.class);
        target.linearLayoutID=Utils.findRequiredViewAsType(view,R.id.lin_ID,"field 'linearLayoutID'",
                LinearLayout.class);
        target.textViewID=Utils.findRequiredViewAsType(view,R.id.text_ID,"field 'textViewID'",
                TextView.class);
        target.text_signature=Utils.findRequiredViewAsType(view,R.id.text_signature,"field 'text_signature'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalDataActivity target=this.target;
        // Clearing target before the fields are nulled makes any further unbind call fail with the
        // exception above.
        if (target==null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.textNickname=null;
        target.personalizedSignature=null;
        target.idGender=null;
        target.picInterest=null;
        target.textGender=null;
        target.linearLayoutID=null;
        target.textViewID=null;
        target.text_signature=null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        this.viewIdGender.setOnClickListener(null);
        viewIdGender=null;
        viewPersonalizedSignature.setOnClickListener(null);
        viewPersonalizedSignature=null;
        viewPicInterest.setOnClickListener(null);
        viewPicInterest=null;
    }
}
