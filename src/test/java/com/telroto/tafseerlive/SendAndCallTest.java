/*
 * Drives whole sends and calls against the backend. Each test checks what the backend received,
 * what was stored in preferences, and what result reaches the vendors list. The helpers chain the
 * screens as the system would: tapVendor returns the intent the tapped row started, send opens the
 * reply screen with it and taps send, and returnTo hands the finished screen's result back to the
 * list. The launcher test needs no backend and checks only where each button leads.
 */
package com.telroto.tafseerlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telroto.tafseerlive.util.SaveSharedPreferences;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SendAndCallTest extends BackendTest {
    final Context app = RuntimeEnvironment.getApplication();

    /** Taps the vendor in the list and returns the screen that the tap asked for. */
    static Intent tapVendor(ViewVendorsActivity vendorsList, int row) {
        shadowOf((ListView) vendorsList.findViewById(R.id.vendors_list)).performItemClick(row);
        // peek leaves the started intent in place so that returnTo can take it later.
        return shadowOf(vendorsList).peekNextStartedActivityForResult().intent;
    }

    static ReplyMessageActivity send(Intent intent, String text) {
        ReplyMessageActivity reply = Robolectric.buildActivity(ReplyMessageActivity.class, intent).setup().get();
        ((EditText) reply.findViewById(R.id.reply_message_text)).setText(text);
        reply.findViewById(R.id.send_message).performClick();
        return reply;
    }

    /** Hands the finished screen's result to the vendors list, as the system would. */
    static Intent returnTo(ViewVendorsActivity vendorsList, Activity finished) {
        Intent result = shadowOf(finished).getResultIntent();
        // receiveResult hands the result to the list as the answer to its started intent. The list
        // must then finish, and its own result is what the test reads back.
        shadowOf(vendorsList).receiveResult(shadowOf(vendorsList).getNextStartedActivity(), shadowOf(finished).getResultCode(), result);
        assertTrue(vendorsList.isFinishing());
        return shadowOf(vendorsList).getResultIntent();
    }

    @Test
    public void userMessageReachesBackendAndClosesTheList() throws InterruptedException {
        SaveSharedPreferences.setPaidMessage(app, true);
        ViewVendorsActivity vendorsList = PayAndBrowseTest.openVendors(false);
        Intent toVendor = tapVendor(vendorsList, 1);
        // A whitespace-only send runs first and must not reach the backend, which the count of one
        // received request below confirms.
        send(toVendor, "   ");
        ReplyMessageActivity reply = send(toVendor, "What does my dream mean?");
        waitFor(reply::isFinishing);

        // Exactly one request arrived, so the blank send was dropped, and its fields include the
        // action name.
        assertEquals(1, backend.received.size());
        Map<String, String> sent = backend.received.get(0);
        assertEquals("send_message", sent.get("action"));
        assertEquals("What does my dream mean?", sent.get("message"));
        assertEquals("2", sent.get("id"));
        assertEquals("token-maryam", sent.get("push_token"));
        assertEquals("false", sent.get("is_vendor"));
        // Success spends the paid message: made becomes true and paid becomes false, and the list
        // passes madeMessage on as its own result.
        assertTrue(SaveSharedPreferences.getMadeMessage(app));
        assertFalse(SaveSharedPreferences.getPaidMessage(app));
        assertTrue(returnTo(vendorsList, reply).getBooleanExtra("madeMessage", false));
    }

    @Test
    public void vendorReplyReachesBackend() throws InterruptedException {
        ViewMessageActivity message = ScreensTest.openMessage(true);
        message.onOptionsItemSelected(ScreensTest.replyItem(message));
        ReplyMessageActivity reply = send(shadowOf(message).getNextStartedActivity(), "A good sign.");
        waitFor(reply::isFinishing);

        Map<String, String> sent = backend.received.get(0);
        assertEquals("A good sign.", sent.get("message"));
        assertEquals("u7", sent.get("id"));
        assertEquals("true", sent.get("is_vendor"));
        // A vendor's reply reaches the backend with is_vendor true but leaves the user's message
        // flags alone.
        assertFalse(SaveSharedPreferences.getMadeMessage(app));
    }

    @Test
    public void failedSendShowsErrorAndStoresNothing() throws InterruptedException {
        SaveSharedPreferences.setPaidMessage(app, true);
        // With the backend down, the failure path must show a toast, keep the screen open and
        // leave the paid message unspent.
        backend.stop();
        ReplyMessageActivity reply = send(new Intent(app, ReplyMessageActivity.class)
                .putExtra("id", "1").putExtra("push_token", "token-ahmad"), "Hello");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.error_something_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
        assertFalse(SaveSharedPreferences.getMadeMessage(app));
        assertTrue(SaveSharedPreferences.getPaidMessage(app));
    }

    @Test
    public void callReachesBackendAndHangUpReturnsMadeCall() throws InterruptedException {
        SaveSharedPreferences.setPaidCall(app, true);
        ViewVendorsActivity vendorsList = PayAndBrowseTest.openVendors(true);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, tapVendor(vendorsList, 0)).setup().get();
        View hangUp = call.findViewById(R.id.hangup_call_calling);
        // isShown needs every parent to be visible, so this waits for the in-call view that the
        // backend's answer reveals.
        waitFor(hangUp::isShown);

        assertEquals("call_vendor", backend.received.get(0).get("action"));
        assertEquals("1", backend.received.get(0).get("vendor_id"));
        assertTrue(SaveSharedPreferences.getMadeCall(app));
        assertFalse(SaveSharedPreferences.getPaidCall(app));
        // Hanging up finishes the call screen, and the list passes its madeCall result on.
        hangUp.performClick();
        assertTrue(call.isFinishing());
        assertTrue(returnTo(vendorsList, call).getBooleanExtra("madeCall", false));
    }

    @Test
    public void launcherPaysFirstUnlessPaid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is paid yet, so the call button must go to the payment page. Its URL must be
        // built from the reference extra that the same intent carries.
        main.findViewById(R.id.call_button).performClick();
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("http://backend-host.example/backend/payment.php?referenceID=" + payment.getStringExtra("referenceID"),
                payment.getStringExtra("url"));
        assertTrue(payment.getBooleanExtra("isCall", false));

        // Once a message is paid, the message button skips payment and opens the vendors list.
        SaveSharedPreferences.setPaidMessage(app, true);
        main.findViewById(R.id.message_button).performClick();
        Intent vendorsList = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewVendorsActivity.class.getName(), vendorsList.getComponent().getClassName());
        assertTrue(vendorsList.getBooleanExtra("isMessage", false));
    }
}
