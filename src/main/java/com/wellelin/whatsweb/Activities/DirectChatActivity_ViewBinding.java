/*
 * Binds DirectChatActivity's view fields and its back-button click handler to a layout, and undoes
 * both in unbind. The constructor writes straight into the activity's fields, which is why
 * ButterKnife needs them non-private. Only the back button goes through the required lookup; the
 * other views come from findViewById and are then cast. The target field marks whether the binding
 * is still live.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.wellelin.whatsweb.R;

public final class DirectChatActivity_ViewBinding implements Unbinder {
    public DirectChatActivity target;

    public View viewBackbtn;

    public DirectChatActivity_ViewBinding(DirectChatActivity directChatActivity, View view) {
        this.target = directChatActivity;
        // findRequiredView throws if the layout lacks backbtn, and the description string goes
        // into its error message.
        View backButton = Utils.findRequiredView(view, R.id.backbtn, "method 'onViewClicked' and method 'onViewClicked'");
        directChatActivity.backbtn = Utils.castView(backButton, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        // Kept so that unbind can later remove this button's listener.
        viewBackbtn = backButton;
        // The debouncing wrapper drops repeat clicks that come in quick succession and forwards
        // the rest to onViewClicked.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                directChatActivity.onViewClicked(view);
            }
        });
        // These views use plain findViewById, not the required lookup, and each result is cast to
        // its field's type with the field name as context.
        directChatActivity.toolbar = Utils.castView(view.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        directChatActivity.ccp = Utils.castView(view.findViewById(R.id.ccp), R.id.ccp, "field 'ccp'", CountryCodePicker.class);
        directChatActivity.coordinatorlayout = Utils.castView(view.findViewById(R.id.coordinatorlayout), R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        directChatActivity.phonenumberedttxt = Utils.castView(view.findViewById(R.id.phonenumberedttxt), R.id.phonenumberedttxt, "field 'phonenumberedttxt'", EditText.class);
        directChatActivity.whatsappmsg = Utils.castView(view.findViewById(R.id.whatsappmsg), R.id.whatsappmsg, "field 'whatsappmsg'", EditText.class);
        directChatActivity.radio_whatsapp = Utils.castView(view.findViewById(R.id.radio_whatsapp), R.id.radio_whatsapp, "field 'radio_whatsapp'", RadioButton.class);
        directChatActivity.radio_whatsappbusiness = Utils.castView(view.findViewById(R.id.radio_whatsappbusiness), R.id.radio_whatsappbusiness, "field 'radio_whatsappbusiness'", RadioButton.class);
        directChatActivity.sendbtn = Utils.castView(view.findViewById(R.id.sendbtn), R.id.sendbtn, "field 'sendbtn'", ImageButton.class);
        directChatActivity.adslayout1 = Utils.castView(view.findViewById(R.id.adslayout12), R.id.adslayout12, "field 'adslayout1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DirectChatActivity directChatActivity = this.target;
        // A second unbind throws, because the first one clears target.
        if (directChatActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;
        directChatActivity.backbtn = null;
        directChatActivity.toolbar = null;
        directChatActivity.ccp = null;
        directChatActivity.coordinatorlayout = null;
        directChatActivity.phonenumberedttxt = null;
        directChatActivity.whatsappmsg = null;
        directChatActivity.radio_whatsapp = null;
        directChatActivity.radio_whatsappbusiness = null;
        directChatActivity.sendbtn = null;
        directChatActivity.adslayout1 = null;
        // Detaching the listener stops the button from calling back into the activity after
        // unbinding.
        viewBackbtn.setOnClickListener(null);
        viewBackbtn = null;
    }
}
