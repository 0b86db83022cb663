/*
 * Shows a text message passed in the launching intent, drawn in a font loaded from the app's
 * assets, and offers a reply action only when the intent marks the viewer as a vendor. Choosing
 * that action opens ReplyMessageActivity for the sender, using the sender's user ID and push token
 * taken from the same intent. The intent's extras are the screen's only inputs, and nothing is
 * stored.
 */
package com.telroto.tafseerlive;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.telroto.tafseerlive.databinding.ViewMessageActivityBinding;

public class ViewMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_message_activity);
        // The generated binding exposes the layout's views as fields; its viewMessageText view
        // receives the asset font and the message text below.
        ViewMessageActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.view_message_activity);
        String message = getIntent().getStringExtra("message");
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/andlso.ttf");
        binding.viewMessageText.setTypeface(type);
        binding.viewMessageText.setText(message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The reply menu is inflated only when isVendor is true; it defaults to false, so
        // action_reply can be selected only in that case.
        if (getIntent().getBooleanExtra("isVendor", false)) {
            getMenuInflater().inflate(R.menu.menu_reply, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reply) {
            String userID = getIntent().getStringExtra("user_id");
            String pushToken = getIntent().getStringExtra("push_token");
            // The extras are renamed for ReplyMessageActivity: user_id is sent as id, and
            // is_vendor true marks a vendor replying, where ViewVendorsActivity sends false.
            startActivity(new Intent(getApplicationContext(), ReplyMessageActivity.class)
                    .putExtra("id", userID)
                    .putExtra("push_token", pushToken)
                    .putExtra("is_vendor", true));
        }
        // Every item still goes to the superclass, including after the reply screen has been
        // started.
        return super.onOptionsItemSelected(item);
    }
}
