package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;
import com.wellelin.whatsweb.R;

import g.b.b_2;

/**
 * Assigns DirectChatActivity's view fields from the inflated layout. Only backbtn gets a click
 * listener here; the send and radio buttons are wired in onCreate.
 */
public final class DirectChatActivity_ViewBinding implements Unbinder {
    public DirectChatActivity target;

    public View viewBackbtn;

    public DirectChatActivity_ViewBinding(DirectChatActivity directChatActivity, View view) {
        this.target = directChatActivity;
        View backButton = g.b.c.c(view, R.id.backbtn, "method 'onViewClicked' and method 'onViewClicked'");
        directChatActivity.backbtn = g.b.c.a(backButton, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        viewBackbtn = backButton;
        backButton.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                directChatActivity.onViewClicked(view);
                directChatActivity.f_3.a();
            }
        });
        directChatActivity.toolbar = g.b.c.a(view.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        directChatActivity.ccp = g.b.c.a(view.findViewById(R.id.ccp), R.id.ccp, "field 'ccp'", CountryCodePicker.class);
        directChatActivity.coordinatorlayout = g.b.c.a(view.findViewById(R.id.coordinatorlayout), R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        directChatActivity.phonenumberedttxt = g.b.c.a(view.findViewById(R.id.phonenumberedttxt), R.id.phonenumberedttxt, "field 'phonenumberedttxt'", EditText.class);
        directChatActivity.whatsappmsg = g.b.c.a(view.findViewById(R.id.whatsappmsg), R.id.whatsappmsg, "field 'whatsappmsg'", EditText.class);
        directChatActivity.radio_whatsapp = g.b.c.a(view.findViewById(R.id.radio_whatsapp), R.id.radio_whatsapp, "field 'radio_whatsapp'", RadioButton.class);
        directChatActivity.radio_whatsappbusiness = g.b.c.a(view.findViewById(R.id.radio_whatsappbusiness), R.id.radio_whatsappbusiness, "field 'radio_whatsappbusiness'", RadioButton.class);
        directChatActivity.sendbtn = g.b.c.a(view.findViewById(R.id.sendbtn), R.id.sendbtn, "field 'sendbtn'", ImageButton.class);
        // The field adslayout1 is filled from the id adslayout12, so renaming either side breaks
        // this lookup.
        directChatActivity.adslayout1 = g.b.c.a(view.findViewById(R.id.adslayout12), R.id.adslayout12, "field 'adslayout1'", RelativeLayout.class);
    }
}
