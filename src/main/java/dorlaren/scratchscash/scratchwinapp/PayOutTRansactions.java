/*
 * Lists every saved payout id, one a line, by copying the wallet's stored text into a view once in
 * onCreate; with no payouts saved the view shows empty text.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import scratch.and.earn.scratch.earn.now.R;

public class PayOutTRansactions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_out_transactions);

        TextView payoutIds = findViewById(R.id.payoutIds);
        payoutIds.setText(new Wallet(this).getPayoutIds());
    }
}
