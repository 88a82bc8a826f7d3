/*
 * Robolectric tests for the direct chat screen, opened from the home screen button and built from
 * the intent that click starts. They check that the number, the country code and the message are
 * put together into a percent-encoded send URL aimed at the chosen app, that an empty number
 * blocks sending with an error on the field, and that the back button dispatches exactly one back
 * press.
 */
package com.wellelin.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.wellelin.whatsweb.Activities.DirectChatActivity;
import com.wellelin.whatsweb.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebDirectChatTest {

    @Before
    public void setUp() throws Exception {
        LibraryStatics.reset();
    }

    /** Home screen -> direct chat button -> the started screen. */
    private DirectChatActivity openDirectChat() {
        // The home screen's direct chat button must start DirectChatActivity. That intent then
        // builds the screen, so its extras are kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.directchatbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DirectChatActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DirectChatActivity.class, started).setup().get();
    }

    @Test
    public void numberAndTextSendToWhatsAppBusiness() {
        DirectChatActivity chat = openDirectChat();
        // Country code 44 is placed in front of the typed number.
        chat.ccp.setCountryForPhoneCode(44);
        ((EditText) chat.findViewById(R.id.phonenumberedttxt)).setText("7700900123");
        ((EditText) chat.findViewById(R.id.whatsappmsg)).setText("Hi & bye");
        // Choosing the business radio button switches the package the send intent targets.
        chat.findViewById(R.id.radio_whatsappbusiness).performClick();
        chat.findViewById(R.id.sendbtn).performClick();
        Intent sent = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("com.whatsapp.w4b", sent.getPackage());
        // The phone value is the country code followed by the number: 44 + 7700900123 gives
        // 447700900123. In the text, spaces become %20 and "&" becomes %26, so the ampersand
        // cannot split the query.
        assertEquals("http://api.whatsapp.com/send?phone=447700900123&text=Hi%20%26%20bye", sent.getDataString());
        // back to plain WhatsApp
        chat.findViewById(R.id.radio_whatsapp).performClick();
        chat.findViewById(R.id.sendbtn).performClick();
        // Only the package changes after the radio switch. The same URL goes to plain WhatsApp.
        assertEquals("com.whatsapp", shadowOf(chat).getNextStartedActivity().getPackage());
    }

    @Test
    public void emptyNumberShowsErrorAndSendsNothing() {
        DirectChatActivity chat = openDirectChat();
        ((EditText) chat.findViewById(R.id.whatsappmsg)).setText("Hello");
        chat.findViewById(R.id.sendbtn).performClick();
        EditText number = chat.findViewById(R.id.phonenumberedttxt);
        // With no number, the error text is set on the number field and focus moves to it, so the
        // user lands where input is missing.
        assertEquals(chat.getString(R.string.enter_whatsapp_number), number.getError().toString());
        assertTrue(number.hasFocus());
        // Nothing is started when the number is empty.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void backButtonGoesBackOnce() {
        DirectChatActivity chat = openDirectChat();
        final int[] backs = {0};
        // Registered with the activity as lifecycle owner and enabled, this callback counts every
        // back press that goes through the dispatcher.
        chat.getOnBackPressedDispatcher().addCallback(chat, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backs[0]++;
            }
        });
        chat.findViewById(R.id.backbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A count of exactly one shows the button sends one back press, not two.
        assertEquals(1, backs[0]);
    }
}
