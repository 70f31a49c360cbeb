/*
 * Main screen, reached from the launch screen; its one wired control, the redeem button, opens the
 * redeem screen.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import scratch.and.earn.scratch.earn.now.R;

public class UserInterface extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_interface);

        findViewById(R.id.btnRedeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so Back from the redeem screen returns here.
                startActivity(new Intent(UserInterface.this, redeem.class));
            }
        });
    }
}
