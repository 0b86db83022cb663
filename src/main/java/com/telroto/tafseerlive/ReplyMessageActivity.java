/*
 * Sends one typed message to the backend's send_message action. It can go from a user to a vendor,
 * or, when the is_vendor extra is true, from a vendor back to a user. The click handler trims the
 * text and drops it if empty; send builds a POST whose other form fields come from the id and
 * push_token extras. On success, a user's message is stored as made and no longer paid and is
 * returned as the result, then the screen closes. A failed request only shows a toast and leaves
 * the flags and the screen as they were.
 */
package com.telroto.tafseerlive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telroto.tafseerlive.util.SaveSharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class ReplyMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_message_activity);

        final EditText messageText = findViewById(R.id.reply_message_text);
        findViewById(R.id.send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to an empty string, so for example "   " sends
                // nothing and makes no request.
                String message = messageText.getText().toString().trim();
                if (!message.isEmpty())
                    send(message);
            }
        });
    }

    private void send(final String message) {
        // Read once per send and captured by both the success listener and getParams, so the field
        // sent and the bookkeeping always agree.
        final boolean isVendor = getIntent().getBooleanExtra("is_vendor", false);
        StringRequest sendRequest = new StringRequest(Request.Method.POST, "http://backend-host.example/backend/operations.php?action=send_message", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // a user's message uses up the paid message; a vendor's reply costs nothing
                if (!isVendor) {
                    SaveSharedPreferences.setMadeMessage(ReplyMessageActivity.this, true);
                    SaveSharedPreferences.setPaidMessage(ReplyMessageActivity.this, false);
                    setResult(RESULT_OK, new Intent()
                            .putExtra("madeCall", false)
                            .putExtra("madeMessage", true)
                            .putExtra("paidCall", SaveSharedPreferences.getPaidCall(ReplyMessageActivity.this))
                            .putExtra("paidMessage", false)
                            .putExtra("isCall", false)
                            .putExtra("isMessage", true)
                    );
                }
                // A vendor's reply finishes without calling setResult, so the caller gets
                // RESULT_CANCELED and no flags.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ReplyMessageActivity.this, R.string.error_something_wrong, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", getIntent().getStringExtra("id"));
                params.put("push_token", getIntent().getStringExtra("push_token"));
                // The flag travels as the text "true" or "false".
                params.put("is_vendor", String.valueOf(isVendor));
                params.put("message", message);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(sendRequest);
    }
}
