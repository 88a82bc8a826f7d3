/*
 * Handles clicks on the direct-chat screen, with the mode passed in choosing the action. Mode 0
 * builds a chat link from the activity's country picker and its number and message fields, then
 * launches it. Modes 1 and 2 pass the matching radio button to
 * DirectChatActivity.onRadioButtonClicked. That method sets the useRegularWhatsapp flag, which the
 * send path later reads to pick the target package.
 */
package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.wellelin.whatsweb.R;


public final class ButtonClickListener implements View.OnClickListener {
    // 0: send button, 1: WhatsApp radio button, 2: WhatsApp Business radio button
    public final int mode;
    /**
     * Held as Object and cast to DirectChatActivity in every branch, so any other host fails with
     * ClassCastException on the first click.
     */
    public final Object host;

    public ButtonClickListener(int i, Object obj) {
        this.mode = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            DirectChatActivity directChatActivity = (DirectChatActivity) this.host;
            EditText editText = directChatActivity.phonenumberedttxt;
            // An empty number stops here. The field shows the error string and takes focus, and no
            // intent is sent.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                directChatActivity.getPackageManager();
                try {
                    CountryCodePicker countryCodePicker = directChatActivity.ccp;
                    String selectedCountryCode = countryCodePicker.getSelectedCountryCode();
                    // Plus signs are stripped so the code and the number join as bare digits. For
                    // example, code 44 and number 7700900123 give phone=447700900123.
                    String countryCode = selectedCountryCode.replace("+", "");
                    EditText editText2 = directChatActivity.phonenumberedttxt;
                    String str = countryCode + editText2.getText().toString();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    StringBuilder sb = new StringBuilder();
                    sb.append("http://api.whatsapp.com/send?phone=");
                    sb.append(str);
                    sb.append("&text=");
                    EditText editText3 = directChatActivity.whatsappmsg;
                    // The message is percent-encoded so that spaces and symbols survive in the
                    // query. For example, "hi there" becomes hi%20there.
                    sb.append(Uri.encode(editText3.getText().toString()));
                    intent.setData(Uri.parse(sb.toString()));
                    // setPackage limits the VIEW intent to one app. The flag picks the regular
                    // package unless the business radio button was checked.
                    if (directChatActivity.useRegularWhatsapp) {
                        intent.setPackage("com.whatsapp");
                    } else {
                        intent.setPackage("com.whatsapp.w4b");
                    }
                    directChatActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(directChatActivity, "it may be you don't have WhatsApp", Toast.LENGTH_LONG).show();
                }
            } else {
                EditText editText4 = directChatActivity.phonenumberedttxt;
                editText4.setError(directChatActivity.getResources().getString(R.string.enter_whatsapp_number));
                EditText editText5 = directChatActivity.phonenumberedttxt;
                editText5.requestFocus();
            }
        } else if (i == 1) {
            DirectChatActivity directChatActivity2 = (DirectChatActivity) this.host;
            RadioButton radioButton = directChatActivity2.radio_whatsapp;
            directChatActivity2.onRadioButtonClicked(radioButton);
        } else if (i == 2) {
            DirectChatActivity directChatActivity3 = (DirectChatActivity) this.host;
            RadioButton radioButton2 = directChatActivity3.radio_whatsappbusiness;
            directChatActivity3.onRadioButtonClicked(radioButton2);
        } else {
            throw null;
        }
    }
}
