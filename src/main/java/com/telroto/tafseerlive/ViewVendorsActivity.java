/*
 * Fetches the vendor list from the backend with a Volley GET, shows it in a list, and opens either
 * a call screen or a message screen for the tapped vendor. A non-cancelable loading dialog covers
 * the screen until the request succeeds, fails, or a record cannot be parsed. The launching
 * intent's isCall extra decides which child screen a tap opens; both children use request code
 * 1002. Leaving by back or Up reports that no call or message was made, along with the stored paid
 * flags. A RESULT_OK from a child is passed on unchanged to this screen's caller.
 */
package com.telroto.tafseerlive;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.telroto.tafseerlive.databinding.ViewVendorsActivityBinding;
import com.telroto.tafseerlive.util.SaveSharedPreferences;
import com.telroto.tafseerlive.util.VendorsAdapter;
import com.telroto.tafseerlive.util.VendorsData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewVendorsActivity extends AppCompatActivity {
    /**
     * Kept as a field because the response listener runs after onCreate has returned and still
     * needs to reach the list view.
     */
    ViewVendorsActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_vendors_activity);

        // enable back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.view_vendors_activity);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // Non-cancelable, so every exit path of the response and error listeners must dismiss it,
        // or the screen stays blocked.
        alertBuilder.setCancelable(false);
        alertBuilder.setMessage(R.string.loading);
        final AlertDialog loading = alertBuilder.create();
        loading.show();

        // fetch vendors
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest vendorsRequest = new JsonObjectRequest(Request.Method.GET, "http://backend-host.example/backend/operations.php?action=get_vendors", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ArrayList<VendorsData> vendorsData = new ArrayList<>();
                // The response is an object keyed by decimal indexes, each holding name, id and
                // push_token; for example, an object with three keys is read as "0", "1", "2". A
                // gap in the numbering throws JSONException.
                for (int i = 0; i < response.length(); i++) {
                    String vendorName, vendorID, vendorPushToken;
                    try {
                        vendorName = response.getJSONObject(Integer.toString(i)).getString("name");
                        vendorID = response.getJSONObject(Integer.toString(i)).getString("id");
                        vendorPushToken = response.getJSONObject(Integer.toString(i)).getString("push_token");
                        vendorsData.add(new VendorsData(vendorName, vendorID, vendorPushToken));
                    } catch (JSONException e) {
                        // Any parse failure abandons the whole list: records already parsed are
                        // dropped, and return skips the adapter setup, so the list stays empty.
                        e.printStackTrace();
                        Toast.makeText(ViewVendorsActivity.this, R.string.error_something_wrong, Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                        return;
                    }
                }

                // Built only after every record parsed, so the adapter never sees a partial list.
                VendorsAdapter adapter = new VendorsAdapter(getApplicationContext(), vendorsData);
                binding.vendorsList.setAdapter(adapter);
                binding.vendorsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The ID and push token are read from text views inside the tapped row
                        // rather than from vendorsData by position, so the adapter's row layout
                        // must fill vendor_id and vendor_push_token for each row.
                        String vendorID = ((TextView) view.findViewById(R.id.vendor_id)).getText().toString();
                        String pushToken = ((TextView) view.findViewById(R.id.vendor_push_token)).getText().toString();

                        // With isCall true, only the vendor ID is sent to CallActivity; otherwise
                        // ReplyMessageActivity gets id, push token and is_vendor false. Both use
                        // 1002, the code onActivityResult checks.
                        if (getIntent().getBooleanExtra("isCall", false)) {
                            startActivityForResult(new Intent(ViewVendorsActivity.this, CallActivity.class)
                                    .putExtra("vendorID", vendorID)
                                    , 1002);
                        } else {
                            startActivityForResult(new Intent(ViewVendorsActivity.this, ReplyMessageActivity.class)
                                    .putExtra("id", vendorID)
                                    .putExtra("push_token", pushToken)
                                    .putExtra("is_vendor", false)
                                    , 1002);
                        }
                    }
                });

                // Dismissed only after the adapter and click listener are attached, so the user
                // never sees a list that ignores taps.
                loading.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, only a toast is shown; the activity stays open
                // with an empty list.
                Toast.makeText(ViewVendorsActivity.this, getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
                loading.dismiss();
            }
        });
        // Adding the request to the queue sends it; Volley delivers both listeners on the main
        // thread, which lets them touch views and the dialog.
        queue.add(vendorsRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // madeCall and madeMessage are false because nothing was used here, but the paid flags
            // are read from SaveSharedPreferences, so a payment recorded earlier is still
            // reported. isCall and isMessage echo the launching intent.
            setResult(RESULT_OK, new Intent()
                    .putExtra("madeCall", false)
                    .putExtra("madeMessage", false)
                    .putExtra("paidCall", SaveSharedPreferences.getPaidCall(this))
                    .putExtra("paidMessage", SaveSharedPreferences.getPaidMessage(this))
                    .putExtra("isCall", getIntent().getBooleanExtra("isCall", false))
                    .putExtra("isMessage", getIntent().getBooleanExtra("isMessage", false))
            );
            finish();
            return true;
        }
        // Other items return false without reaching the superclass.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Builds the same result as the Up button, so both ways out report identically.
        setResult(RESULT_OK, new Intent()
                .putExtra("madeCall", false)
                .putExtra("madeMessage", false)
                .putExtra("paidCall", SaveSharedPreferences.getPaidCall(this))
                .putExtra("paidMessage", SaveSharedPreferences.getPaidMessage(this))
                .putExtra("isCall", getIntent().getBooleanExtra("isCall", false))
                .putExtra("isMessage", getIntent().getBooleanExtra("isMessage", false))
        );
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from a child launched with 1002 is handled; its data intent becomes
        // this activity's result unchanged. Any other result leaves the list open and the earlier
        // result in place.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            setResult(RESULT_OK, data);
            // The screen closes only when a stored made-call or made-message flag is set;
            // otherwise it stays open so another vendor can be picked.
            if (SaveSharedPreferences.getMadeCall(this))
                finish();
            if (SaveSharedPreferences.getMadeMessage(this))
                finish();
        }
    }
}
