/*
 * Launcher screen whose call and message buttons both go through start. Each button reads its own
 * paid flag from SaveSharedPreferences and opens either the vendors list or the payment page. The
 * intent it sends says whether the request is for a call or a message.
 */
package com.telroto.tafseerlive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telroto.tafseerlive.util.SaveSharedPreferences;

import java.util.UUID;

/**
 * Offers a call and a message: an unpaid one goes to the payment page first, a paid one that was
 * not used yet straight to the vendors list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        findViewById(R.id.call_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(true, SaveSharedPreferences.getPaidCall(MainActivity.this));
            }
        });
        findViewById(R.id.message_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(false, SaveSharedPreferences.getPaidMessage(MainActivity.this));
            }
        });
    }

    private void start(boolean isCall, boolean paid) {
        Intent intent;
        if (paid) {
            intent = new Intent(this, ViewVendorsActivity.class);
        } else {
            // Each unpaid tap makes a new random reference. It is put both into the payment page's
            // query and into its own extra, so the payment screen can check that exact reference.
            String referenceID = UUID.randomUUID().toString();
            intent = new Intent(this, WebActivity.class)
                    .putExtra("url", "http://backend-host.example/backend/payment.php?referenceID=" + referenceID)
                    .putExtra("referenceID", referenceID);
        }
        startActivity(intent.putExtra("isCall", isCall).putExtra("isMessage", !isCall));
    }
}
