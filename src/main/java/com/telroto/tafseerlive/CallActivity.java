/*
 * Places a call to the vendor named by the vendorID extra. onCreate shows that id and posts it to
 * the backend's call_vendor action. When the backend answers, the call is stored as made and no
 * longer paid, the in-call view is shown and the timer starts. Hanging up stops the timer and
 * returns a result whose flags report a made call, so the screen that started this one can tell
 * what was used. A failed request only shows a toast: nothing is stored and the screen stays open.
 */
package com.telroto.tafseerlive;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telroto.tafseerlive.databinding.ActivityIncomingCallBinding;
import com.telroto.tafseerlive.util.SaveSharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the backend to ring the chosen vendor and shows the call while it runs. The voice itself
 * is carried by a call service that is not part of this app.
 */
public class CallActivity extends AppCompatActivity {
    ActivityIncomingCallBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_incoming_call);

        // an outgoing call has nothing to answer
        final String vendorID = getIntent().getStringExtra("vendorID");
        binding.requesting.setVisibility(View.GONE);
        binding.newCaller.setText(vendorID);
        binding.hangupCallCalling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.chronometerCall.stop();
                // paidCall is always reported false here. paidMessage is read from preferences, so
                // a message that was paid for but not yet sent still shows as paid.
                setResult(RESULT_OK, new Intent()
                        .putExtra("madeCall", true)
                        .putExtra("madeMessage", false)
                        .putExtra("paidCall", false)
                        .putExtra("paidMessage", SaveSharedPreferences.getPaidMessage(CallActivity.this))
                        .putExtra("isCall", true)
                        .putExtra("isMessage", false)
                );
                finish();
            }
        });

        StringRequest callRequest = new StringRequest(Request.Method.POST, "http://backend-host.example/backend/operations.php?action=call_vendor", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SaveSharedPreferences.setMadeCall(CallActivity.this, true);
                SaveSharedPreferences.setPaidCall(CallActivity.this, false);
                binding.inCall.setVisibility(View.VISIBLE);
                // Setting the base to elapsedRealtime at the backend's answer makes the shown time
                // count from that reply, not from when the screen opened.
                binding.chronometerCall.setBase(SystemClock.elapsedRealtime());
                binding.chronometerCall.start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CallActivity.this, R.string.error_something_wrong, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the POST body, and the vendor id is the
                // only form field sent.
                params.put("vendor_id", vendorID);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(callRequest);
    }
}
