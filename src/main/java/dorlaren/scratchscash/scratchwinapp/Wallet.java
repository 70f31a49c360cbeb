/*
 * Reads and writes points and payout ids in one private preferences file, so every Wallet made
 * from the same app sees the same values; apply updates them in memory at once and writes to disk
 * later.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.Context;
import android.content.SharedPreferences;

// the user's points and payout ids, kept in the app's "wallet" preferences
public class Wallet {
    private final SharedPreferences preferences;

    public Wallet(Context context) {
        preferences = context.getSharedPreferences("wallet", Context.MODE_PRIVATE);
    }

    public int getBalance() {
        return preferences.getInt("balance", 0);
    }

    public void clearBalance() {
        preferences.edit().putInt("balance", 0).apply();
    }

    // one id a line, the newest last
    public String getPayoutIds() {
        return preferences.getString("payoutIds", "");
    }

    public void savePayoutId(String id) {
        // Rewrites the whole list with the new id and a newline appended, so ids never overwrite
        // each other, and an id that contains a newline shows as two lines.
        preferences.edit().putString("payoutIds", getPayoutIds() + id + "\n").apply();
    }
}
