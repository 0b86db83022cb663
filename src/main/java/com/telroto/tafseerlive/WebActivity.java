/*
 * Loads the page named by the "url" extra into a WebView and watches each navigation for the
 * verification page built from the referenceID extra. When that page starts loading, getResult
 * fetches the same URL separately with Jsoup and checks its body text. On success it records a
 * call or message payment in SaveSharedPreferences, following the isCall and isMessage extras, and
 * opens ViewVendorsActivity with request code 1001. Whatever that screen returns is forwarded to
 * this activity's caller. Leaving by back or Up instead reports nothing made and nothing paid.
 */
package com.telroto.tafseerlive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telroto.tafseerlive.util.SaveSharedPreferences;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WebActivity extends AppCompatActivity {
    /**
     * Copied from the intent in onCreate, then read later by the WebViewClient callbacks and by
     * getResult.onPostExecute.
     */
    String referenceID;
    boolean isCall, isMessage;

    /**
     * One dialog is reused for every navigation: shown when each page starts and dismissed when it
     * finishes.
     */
    AlertDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // enable back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setMessage(R.string.loading);
        this.loading = alert.create();

        referenceID = getIntent().getStringExtra("referenceID");
        isCall = getIntent().getBooleanExtra("isCall", false);
        isMessage = getIntent().getBooleanExtra("isMessage", false);

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(webView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every navigation start, including redirects inside the web flow.
                loading.show();

                // if parameter is right, check the result page body
                if (url.equals("http://backend-host.example/backend/verifypayment.php?referenceID=?id=" + referenceID)) {
                    // The check runs in the background while the WebView loads the same page
                    // itself, so the two requests are independent of each other.
                    new getResult(url).execute();
                    loading.dismiss();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismissing an already hidden dialog is harmless, so this covers pages where
                // onPageStarted already dismissed it.
                loading.dismiss();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 from ViewVendorsActivity is handled. That screen always finishes with
        // RESULT_OK, so coming back from the vendor list always closes this screen too, passing
        // its extras upward.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data); // forward the data
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // All four made and paid flags are false, whatever is stored, unlike ViewVendorsActivity,
        // which reads the stored paid flags; isCall and isMessage echo the launching intent.
        setResult(RESULT_OK, new Intent()
                .putExtra("madeCall", false)
                .putExtra("madeMessage", false)
                .putExtra("paidCall", false)
                .putExtra("paidMessage", false)
                .putExtra("isCall", getIntent().getBooleanExtra("isCall", false))
                .putExtra("isMessage", getIntent().getBooleanExtra("isMessage", false))
        );
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK, new Intent()
                    .putExtra("madeCall", false)
                    .putExtra("madeMessage", false)
                    .putExtra("paidCall", false)
                    .putExtra("paidMessage", false)
                    .putExtra("isCall", getIntent().getBooleanExtra("isCall", false))
                    .putExtra("isMessage", getIntent().getBooleanExtra("isMessage", false))
            );
            finish();
            return true;
        }
        // Other items return false without reaching the superclass.
        return false;
    }

    /**
     * get result from the response page body and process it accordingly
     */
    private class getResult extends AsyncTask<Void, Void, String> {

        /**
         * The URL to fetch, the one the WebView matched, requested again outside the WebView.
         */
        private String url;

        getResult(String url) {
            this.url = url;
        }

        @Override
        protected String doInBackground(Void... params) {
            Log.i("checking", "started");
            // Stays null when the fetch throws IOException, which onPostExecute treats the same as
            // a failed payment.
            String html = null;
            try {
                Document doc = Jsoup.connect(url).get();
                // text() joins the body's visible text, so markup around the status word does not
                // affect the check.
                Element e = doc.select("body").first();
                html = e.text();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return html;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("checking", "finished");
            // A case-sensitive substring test: body text "Payment SUCCESS" passes, while null,
            // "success" or any other text does nothing and leaves the user on the web page.
            if (result != null && result.contains("SUCCESS")) {
                // set payments
                if (isCall)
                    SaveSharedPreferences.setPaidCall(WebActivity.this, true);

                if (isMessage)
                    SaveSharedPreferences.setPaidMessage(WebActivity.this, true);

                // show the vendors list
                startActivityForResult(new Intent(WebActivity.this, ViewVendorsActivity.class)
                        .putExtra("isCall", isCall)
                        .putExtra("paidCall", SaveSharedPreferences.getPaidCall(WebActivity.this))
                        .putExtra("paidMessage", SaveSharedPreferences.getPaidMessage(WebActivity.this))
                        .putExtra("isMessage", isMessage)
                        , 1001);
            }
        }
    }
}
