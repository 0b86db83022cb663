/*
 * Checks the vendors list and the payment page against the backend. openVendors starts the list
 * for a call or a message and waits until its loading dialog closes, which marks the backend reply
 * as handled. openPayment starts the payment page and drives the page-start callback that checks a
 * reference. The tests cover the listed rows and what tapping one opens, errors from a bad row or
 * a stopped backend, the result on back, and both outcomes of the payment check.
 */
package com.telroto.tafseerlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telroto.tafseerlive.util.SaveSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class PayAndBrowseTest extends BackendTest {

    static ViewVendorsActivity openVendors(boolean isCall) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewVendorsActivity.class)
                .putExtra("isCall", isCall)
                .putExtra("isMessage", !isCall);
        ViewVendorsActivity activity = Robolectric.buildActivity(ViewVendorsActivity.class, intent).setup().get();
        // The dialog is taken before waiting, so the wait watches this screen's dialog and not one
        // opened later.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        waitFor(() -> !loading.isShowing());
        return activity;
    }

    static String text(ListView list, int row, int id) {
        // Reads a text view inside a row. getChildAt only sees rows that are laid out, so row is
        // an index among the visible rows.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsVendorsAndOpensMessageOrCallForTheTappedOne() throws InterruptedException {
        ViewVendorsActivity messaging = openVendors(false);
        ListView list = messaging.findViewById(R.id.vendors_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Ahmad Saleh", text(list, 0, R.id.text1));
        assertEquals("Maryam Nour", text(list, 1, R.id.text1));
        assertEquals("2", text(list, 1, R.id.vendor_id));
        assertEquals("token-maryam", text(list, 1, R.id.vendor_push_token));

        // Tapping the second row must open the message screen for a result with request code 1002.
        // The intent must carry that row's id and push token and mark the sender as not a vendor.
        shadowOf(list).performItemClick(1);
        IntentForResult message = shadowOf(messaging).getNextStartedActivityForResult();
        assertEquals(ReplyMessageActivity.class.getName(), message.intent.getComponent().getClassName());
        assertEquals(1002, message.requestCode);
        assertEquals("2", message.intent.getStringExtra("id"));
        assertEquals("token-maryam", message.intent.getStringExtra("push_token"));
        assertFalse(message.intent.getBooleanExtra("is_vendor", true));

        ViewVendorsActivity calling = openVendors(true);
        shadowOf((ListView) calling.findViewById(R.id.vendors_list)).performItemClick(0);
        IntentForResult call = shadowOf(calling).getNextStartedActivityForResult();
        assertEquals(CallActivity.class.getName(), call.intent.getComponent().getClassName());
        assertEquals(1002, call.requestCode);
        assertEquals("1", call.intent.getStringExtra("vendorID"));
    }

    @Test
    public void malformedVendorOrNoBackendShowsError() throws InterruptedException {
        String error = RuntimeEnvironment.getApplication().getString(R.string.error_something_wrong);
        // Giving one row only two fields, with no push token, makes the whole list fail. The toast
        // shows and no rows appear, not even the valid first one.
        vendors.set(1, new String[]{"Maryam Nour", "2"});
        ViewVendorsActivity activity = openVendors(false);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.vendors_list)).getChildCount());

        ShadowToast.reset();
        // With the backend stopped, the proxy points at a closed port, so the request fails and
        // the same toast appears.
        backend.stop();
        openVendors(false);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsThePaidFlags() throws InterruptedException {
        SaveSharedPreferences.setPaidCall(RuntimeEnvironment.getApplication(), true);
        ViewVendorsActivity activity = openVendors(true);
        // Back must return the stored paid flags and the call or message choice, and finish the
        // list.
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("paidCall", false));
        assertFalse(result.getBooleanExtra("paidMessage", true));
        assertTrue(result.getBooleanExtra("isCall", false));
        assertTrue(activity.isFinishing());
    }

    static WebActivity openPayment(String referenceID, boolean isCall) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://backend-host.example/backend/payment.php?referenceID=" + referenceID)
                .putExtra("referenceID", referenceID)
                .putExtra("isCall", isCall)
                .putExtra("isMessage", !isCall);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // the verify check runs at once so that its answer is in when the looper idles
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Only the page-start callback is driven, with a verify URL that ends in the reference, so
        // no page is really loaded.
        shadowOf(web).getWebViewClient().onPageStarted(web,
                "http://backend-host.example/backend/verifypayment.php?referenceID=?id=" + referenceID, null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void paidReferenceStoresPaymentAndOpensVendors() {
        // R1 is marked paid and R1 is checked, so a paid call is stored, no paid message is
        // stored, and the vendors list opens for a result with code 1001.
        backend.markPaid("R1");
        WebActivity activity = openPayment("R1", true);
        assertTrue(SaveSharedPreferences.getPaidCall(activity));
        assertFalse(SaveSharedPreferences.getPaidMessage(activity));
        IntentForResult vendorsList = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ViewVendorsActivity.class.getName(), vendorsList.intent.getComponent().getClassName());
        assertEquals(1001, vendorsList.requestCode);
        assertTrue(vendorsList.intent.getBooleanExtra("isCall", false));
        assertFalse(vendorsList.intent.getBooleanExtra("isMessage", true));
    }

    @Test
    public void unpaidReferenceStaysAndBackReturnsNothingPaid() {
        // R1 is paid but R2 is checked, so nothing is stored and no screen opens. Back then
        // returns every flag false except isMessage.
        backend.markPaid("R1");
        WebActivity activity = openPayment("R2", false);
        assertFalse(SaveSharedPreferences.getPaidMessage(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        for (String flag : new String[]{"madeCall", "madeMessage", "paidCall", "paidMessage", "isCall"})
            assertFalse(flag, result.getBooleanExtra(flag, true));
        assertTrue(result.getBooleanExtra("isMessage", false));
    }
}
