/*
 * Shows the splash layout, starts the ads SDK and OneSignal notifications, then after 3000 ms
 * opens UserInterface and closes itself.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import scratch.and.earn.scratch.earn.now.R;

public class splash extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AudienceNetworkAds.buildInitSettings(this).withInitListener(null).initialize();

        // Notifications that arrive while the app is in focus are shown as notifications, and the
        // device unsubscribes when notifications are disabled.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        new Handler().postDelayed(new Runnable(){
            public void run() {
             startActivity(new Intent(splash.this,UserInterface.class));
                // Finishing removes the splash from the back stack, so Back from UserInterface
                // does not return here.
                finish();
            }
        }, 3000);

    }

}
