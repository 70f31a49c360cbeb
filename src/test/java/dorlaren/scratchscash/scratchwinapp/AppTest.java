/*
 * Robolectric tests that drive the app as a user does, through the launch, main and redeem
 * screens, the PayTm dialog and the payout list, with points seeded in the same "wallet"
 * preferences that Wallet reads. The helpers chain: openRedeem seeds the balance, waits out the
 * launch delay and follows each started intent; payOut enters a number and waits for the progress
 * dialog to close. Payout tests start a local PaymentsServer on port 443 and stop it in finally,
 * so the next test can bind the port again; unreachableServerKeepsBalance runs with none
 * listening.
 */
package dorlaren.scratchscash.scratchwinapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import payments.PaymentsServer;
import scratch.and.earn.scratch.earn.now.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Start of the toast shown below 10000 points; it is compared with startsWith, so text after
     * it is not checked.
     */
    private static final String SCHEDULE = "₹900 ----------------- After Redeem, Money will get in 10 Days";

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start. If
     * nothing was started, the null intent fails the test. The new activity is built from that
     * same intent, so its extras arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Idling the main looper runs the work the click posted, such as toasts and dialogs, before
     * the caller asserts.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    // from the launcher, as a user gets there, with the given points in the wallet
    private static redeem openRedeem(int balance) {
        // commit writes at once, so the balance is stored before any screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("wallet", 0).edit().putInt("balance", balance).commit();
        splash launch = Robolectric.buildActivity(splash.class).setup().get();
        // The launch screen starts the main screen only after three seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        UserInterface main = next(launch, UserInterface.class);
        click(main, R.id.btnRedeem);
        return next(main, redeem.class);
    }

    /**
     * At 10000 points or more, imageButton1 opens the PayTm number dialog, and it is picked up as
     * the latest dialog shown.
     */
    private static AlertDialog numberDialog(redeem screen) {
        click(screen, R.id.imageButton1);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void send(AlertDialog dialog, String number) {
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void payOut(redeem screen) throws InterruptedException {
        send(numberDialog(screen), "9876543210");
        // Up to 200 polls of 50 ms, about 10 seconds: the payout answer comes from outside the
        // main looper, and each idle runs whatever it posted back.
        for (int i = 0; i < 200 && screen.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void launchOpensMainScreenAfterThreeSeconds() {
        splash launch = Robolectric.buildActivity(splash.class).setup().get();
        // At 2900 ms nothing has started yet; the next 100 ms reaches exactly 3000 ms, when the
        // main screen starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(launch).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        next(launch, UserInterface.class);
        // The launch screen finishes itself, so Back does not return to it.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void mainScreenOpensRedeemWithBanner() {
        redeem screen = openRedeem(0);
        assertTrue(((ViewGroup) screen.findViewById(R.id.banner_redeem)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void underTenThousandEveryOptionShowsSchedule() {
        // 9999 is the highest balance at which all three options still show the schedule toast.
        redeem screen = openRedeem(9999);
        for (int id : new int[] {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3}) {
            ShadowToast.reset();
            click(screen, id);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(SCHEDULE));
        }
    }

    @Test
    public void fromTenThousandOtherOptionsAreUnavailable() {
        // At 10000 the second and third options refuse rather than show the schedule.
        redeem screen = openRedeem(10000);
        for (int id : new int[] {R.id.imageButton2, R.id.imageButton3}) {
            ShadowToast.reset();
            click(screen, id);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This option is not available"));
        }
    }

    @Test
    public void payTmDialogWantsTenDigits() {
        redeem screen = openRedeem(10000);
        AlertDialog dialog = numberDialog(screen);
        send(dialog, "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please enter your PayTm mobile number."));
        // The dialog stays open after each refused number, so the user can retry.
        assertTrue(dialog.isShowing());
        // Nine digits, one short of ten, is refused.
        send(dialog, "987654321");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your number is not valid"));
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without starting a payout, so no progress dialog appears.
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void payTmPayoutIsPostedAndSaved() throws Exception {
        PaymentsServer payments = new PaymentsServer(443);
        try {
            redeem screen = openRedeem(12345);
            payOut(screen);
            String request = payments.requests.get(0);
            // 12345 points are posted as amount=123.45, the points divided by 100.
            assertTrue(request.startsWith("amount=123.45&mobileNumber=9876543210&paymentType=PayTm "));
            // The server adds the Id after the last space of each recorded request.
            String id = request.substring(request.lastIndexOf(' ') + 1);
            assertTrue(ShadowToast.showedToast("ID = " + id));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Congratulation !"));
            assertEquals(0, screen.wallet.getBalance());
            // A successful payout sets the balance to 0 and stores the Id with a trailing newline.
            assertEquals(id + "\n", screen.wallet.getPayoutIds());
            click(screen, R.id.imageButton1);
            // With the balance now 0, the PayTm option gives the schedule toast again instead of
            // the dialog.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(SCHEDULE));
        } finally {
            payments.server.stop(0);
        }
    }

    @Test
    public void allPayOutsListsEverySavedId() throws Exception {
        PaymentsServer payments = new PaymentsServer(443);
        try {
            redeem screen = openRedeem(10000);
            payOut(screen);
            // A fresh redeem screen with 20000 points; the first Id stays in the preferences.
            screen = openRedeem(20000);
            payOut(screen);
            click(screen, R.id.btnAllTrans_);
            TextView list = next(screen, PayOutTRansactions.class).findViewById(R.id.payoutIds);
            String text = list.getText().toString();
            for (String request : payments.requests) {
                assertTrue(text.contains(request.substring(request.lastIndexOf(' ') + 1)));
            }
            assertEquals(2, payments.requests.size());
        } finally {
            payments.server.stop(0);
        }
    }

    @Test
    public void unreachableServerKeepsBalance() throws Exception {
        // With no server started, the post fails. payOut still needs the progress dialog to close,
        // and the balance and ids must stay as they were.
        redeem screen = openRedeem(10000);
        payOut(screen);
        assertEquals(10000, screen.wallet.getBalance());
        assertEquals("", screen.wallet.getPayoutIds());
    }
}
