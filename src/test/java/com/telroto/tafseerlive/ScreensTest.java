/*
 * Runs screens that need no backend: the message view, its reply menu item, and the bindings for
 * the call, vendor and sign-up layouts. openMessage starts the message screen with a fixed
 * message, sender id and push token. replyItem looks up the reply entry in the toolbar menu and
 * returns null when the menu has none.
 */
package com.telroto.tafseerlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.telroto.tafseerlive.databinding.ActivityIncomingCallBinding;
import com.telroto.tafseerlive.databinding.ActivityVendorBinding;
import com.telroto.tafseerlive.databinding.SignUpActivityBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static ViewMessageActivity openMessage(boolean isVendor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewMessageActivity.class)
                .putExtra("message", "Peace be upon you")
                .putExtra("isVendor", isVendor)
                .putExtra("user_id", "u7")
                .putExtra("push_token", "tok7");
        ViewMessageActivity activity = Robolectric.buildActivity(ViewMessageActivity.class, intent).setup().get();
        // Runs anything the screen posted during setup before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static MenuItem replyItem(ViewMessageActivity activity) {
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return bar.getMenu().findItem(R.id.action_reply);
    }

    @Test
    public void messageShowsInAssetFont() {
        TextView text = openMessage(false).findViewById(R.id.view_message_text);
        assertEquals("Peace be upon you", text.getText().toString());
        // The font is checked by the asset path it was loaded from.
        assertEquals("fonts/andlso.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void onlyVendorRepliesToThatUser() {
        // A user viewing a message gets no reply item. Only with isVendor true does it exist, and
        // choosing it must open the reply screen with the sender's id and token and is_vendor set.
        assertNull(replyItem(openMessage(false)));

        ViewMessageActivity activity = openMessage(true);
        activity.onOptionsItemSelected(replyItem(activity));
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyMessageActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("u7", reply.getStringExtra("id"));
        assertEquals("tok7", reply.getStringExtra("push_token"));
        assertEquals(true, reply.getBooleanExtra("is_vendor", false));
    }

    /**
     * Checks by reflection that every non-static View field of the binding was filled; private
     * fields are opened with setAccessible. The name of the empty field becomes the failure
     * message.
     */
    static void assertAllViewsBound(ViewDataBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                assertNotNull(field.getName(), field.get(binding));
            }
        }
    }

    @Test
    public void bindingsMapTheirOwnLayoutOnly() throws IllegalAccessException {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertAllViewsBound(ActivityIncomingCallBinding.inflate(inflater));
        assertAllViewsBound(ActivityVendorBinding.inflate(inflater));
        assertAllViewsBound(SignUpActivityBinding.inflate(inflater));

        // Each bind is given a root inflated from a different layout, so the tag it expects is
        // missing and it must throw.
        assertThrows(RuntimeException.class, () -> ActivityIncomingCallBinding.bind(inflater.inflate(R.layout.activity_vendor, null)));
        assertThrows(RuntimeException.class, () -> ActivityVendorBinding.bind(inflater.inflate(R.layout.sign_up_activity, null)));
        assertThrows(RuntimeException.class, () -> SignUpActivityBinding.bind(inflater.inflate(R.layout.activity_incoming_call, null)));
    }
}
