/*
 * Lets the user cash out their wallet balance. Each of the three option buttons first requires a
 * balance of at least 10000, and below that shows a toast listing the payout tiers. Only the first
 * option goes further: its dialog accepts a 10-character number, stores it in payTmNumber and
 * starts PayoutTask. PayoutTask POSTs the amount (balance divided by 100), the number and the
 * payment type as a form body while the progress dialog is shown. A reply carrying an "Id" clears
 * the wallet and saves that id.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import scratch.and.earn.scratch.earn.now.R;

public class redeem extends AppCompatActivity {
    ImageButton paytmButton , option2Button , option3Button;
    /**
     * Holds the activity so the anonymous listeners below can inflate views and build dialogs with
     * it, since `this` inside them is the listener.
     */
    final Context activityContext = this;
    Wallet wallet;
    ProgressDialog progressDialog;
    /**
     * Written by the dialog's Send handler before PayoutTask starts and read on the background
     * thread, so it stays empty until a valid entry is accepted.
     */
    String payTmNumber = "";
    Button allTransactionsButton;

    AdView  bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        bannerAd = new AdView( this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adLayout = findViewById(R.id.banner_redeem);
        adLayout.addView(bannerAd);

        bannerAd.loadAd();

        // The wallet's balance gates every option below and is read again in PayoutTask to compute
        // the amount.
        wallet = new Wallet(this);

        paytmButton = findViewById(R.id.imageButton1);
        option2Button = findViewById(R.id.imageButton2);
        option3Button = findViewById(R.id.imageButton3);
        progressDialog = new ProgressDialog(this);
        allTransactionsButton = findViewById(R.id.btnAllTrans_);

        allTransactionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(redeem.this,PayOutTRansactions.class));
            }
        });

        paytmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance is in the wallet's units: 10000 becomes an amount of 100.0 once
                // PayoutTask divides by 100.
                if (wallet.getBalance() < 10000)
                {
                    Toast.makeText(redeem.this, "₹900 ----------------- After Redeem, Money will get in 10 Days" + "\n" + "₹1800 ----------------- After Redeem, Money will get in 20 Days" + "\n" + "₹2700 ----------------- After Redeem, Money will get in 30 Days." , Toast.LENGTH_LONG).show();
                }
                else
                {
                    //here input dialog will show which will extract the paytm number the user entered
                    View promptsView = LayoutInflater.from(activityContext).inflate(R.layout.user_input_dialog_box, null);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

                    alertDialogBuilder.setView(promptsView);

                    final EditText userInput = promptsView.findViewById(R.id.userInputDialog);

                    // set dialog message
                    alertDialogBuilder
                            .setCancelable(false)
                            .setPositiveButton("Send", null)
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    // create alert dialog
                    final AlertDialog dialog = alertDialogBuilder.create();

                    // the positive button only dismisses the dialog once the number is valid
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // getButton only returns the button once the dialog is shown, which is
                            // why the handler is attached here rather than before show().
                            Button sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            sendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // matches("") is true only for empty text, so a field holding
                                    // spaces passes this check and goes on to the length test.
                                    if (userInput.getText().toString().matches(""))
                                    {
                                        Toast.makeText(redeem.this, "Please enter your PayTm mobile number." + "\n", Toast.LENGTH_LONG).show();
                                    }

                                    // code to check if the user entered a valid 10 digit mobile number
                                    else  if (userInput.getText().length() == 10)
                                    {
                                        payTmNumber = userInput.getText().toString();
                                        // The number is stored before execute so the background
                                        // thread reads it. The progress dialog is shown after the
                                        // input dialog closes and stays up until onPostExecute
                                        // dismisses it.
                                        new PayoutTask().execute();
                                        //dismiss the dialog if the number is valid
                                        dialog.dismiss();
                                        progressDialog.show();
                                    }
                                    else
                                    {
                                        Toast.makeText(redeem.this, "Your number is not valid, Please enter your 10 digit mobile number"+"\n", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    });
                    dialog.show();
                }
            }
        });

        option2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wallet.getBalance() < 10000)
                {
                    Toast.makeText(redeem.this, "₹900 ----------------- After Redeem, Money will get in 10 Days" + "\n" + "₹1800 ----------------- After Redeem, Money will get in 20 Days" + "\n" + "₹2700 ----------------- After Redeem, Money will get in 30 Days" , Toast.LENGTH_LONG).show();
                }
                else {

                    // Options two and three keep the same balance gate but never start a payout.
                    Toast.makeText(redeem.this, "This option is not available for now, Please choose the other option !" , Toast.LENGTH_LONG).show();
                }
            }
        });

        option3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wallet.getBalance() < 10000)
                {
                    Toast.makeText(redeem.this, "₹900 ----------------- After Redeem, Money will get in 10 Days" + "\n" + "₹1800 ----------------- After Redeem, Money will get in 20 Days" + "\n" + "₹2700 ----------------- After Redeem, Money will get in 30 Days." , Toast.LENGTH_LONG).show();
                }
                else {

                    Toast.makeText(redeem.this, "This option is not available for now, Please choose the other option !" , Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        super.onDestroy();
    }

    // sends the payout request to the server as a POST
    private class PayoutTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            StringBuilder stringBuilder = new StringBuilder();
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL("https://payments.example/index.php/paymentprocess/PostData");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);

                // Converts the balance to the amount sent, for example a balance of 12345 gives
                // 123.45, written as text by String.valueOf.
                float rsPay = wallet.getBalance() / 100f ;
                // A Uri.Builder holding only query parameters yields the encoded
                // "amount=…&mobileNumber=…&paymentType=PayTm" string, which is used as the
                // form-encoded request body.
                String queryString = new Uri.Builder()
                        .appendQueryParameter("amount", String.valueOf(rsPay))
                        .appendQueryParameter("mobileNumber", payTmNumber)
                        .appendQueryParameter("paymentType", "PayTm")
                        .build().getEncodedQuery();

                // to open Stream and write data in it
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(queryString);
                writer.flush();
                // The body is closed before reading. getInputStream then sends the request and
                // waits for the reply, and it throws on an error status, which ends in an empty or
                // partial result.
                writer.close();
                os.close();

                //to execute the data and get the response
                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return stringBuilder.toString();
        }

        /**
         * Runs on the UI thread. new JSONObject throws for empty or non-JSON text, and getString
         * throws when "Id" is absent, so every failed request reaches the catch and leaves the
         * wallet unchanged.
         */
        protected void onPostExecute(String result) {
            // here the result is the response which we get as a reply to our post request
            try {

                // here we will get the payout id from the reply
                String payoutId = new JSONObject(result).getString("Id");
                Toast.makeText(redeem.this, "ID = "+ payoutId, Toast.LENGTH_LONG).show();

                // The balance is cleared only after an id has been parsed, and the id is then
                // saved in the wallet.
                wallet.clearBalance();

                //store the payout id
                wallet.savePayoutId(payoutId);
                Toast.makeText(redeem.this, "Congratulation ! Your payout request is submitted ! " + "Up \" All PayOuts \" Click the button to see your payout transaction !" + ".\n" , Toast.LENGTH_LONG).show();

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(redeem.this, "Your payout request failed, Please try again !", Toast.LENGTH_LONG).show();
            }

            // Placed after the try/catch so the progress dialog closes on both success and
            // failure.
            progressDialog.dismiss();

        }
    }
}
