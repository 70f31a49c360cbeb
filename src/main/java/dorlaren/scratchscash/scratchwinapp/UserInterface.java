package dorlaren.scratchscash.scratchwinapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import scratch.and.earn.scratch.earn.now.R;

public class UserInterface extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_interface);
    }
}
