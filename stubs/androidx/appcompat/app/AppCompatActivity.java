// Stand-in for androidx.appcompat, which is served only as an AAR that this build can't link: a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * No theme check here, unlike the real class, which throws without an AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}
