/*
 * Acts as a pass-through launcher: on post-resume it forwards its current intent, or a new one, to
 * GameActivity with a "fromGameCenter" extra and finishes itself. The flag is a static boolean
 * that becomes true when an intent's "from" extra equals the game-hall value. It is checked on
 * create and restart, and nothing here resets it to false.
 */
package com.lannoria.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoginActivity extends Activity {
    /**
     * Static, so once true it stays true for later instances in the same process.
     */
    public static boolean mIsFromGNGameHall = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!mIsFromGNGameHall) {
            mIsFromGNGameHall = isFromGNGameHall(getIntent());
        }
    }

    protected void onPostResume() {
        super.onPostResume();
        Intent intent = getIntent();
        if (intent != null) {
            intent.setClass(this, GameActivity.class);
        } else {
            intent = new Intent(this, GameActivity.class);
        }

        // For example, an intent with from="GNGameHall_Privilege" arrives at GameActivity with
        // fromGameCenter=true.
        intent.putExtra("fromGameCenter", mIsFromGNGameHall);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the next onPostResume forwards it instead of the original one.
        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!mIsFromGNGameHall) {
            mIsFromGNGameHall = isFromGNGameHall(getIntent());
        }
    }

    private boolean isFromGNGameHall(Intent intent) {
        if (intent != null && intent.getStringExtra("from") != null) {
            return "GNGameHall_Privilege".equals(intent.getStringExtra("from"));
        }
        return false;
    }

}
