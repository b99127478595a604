/*
 * Builds the game on Android. It creates a GameApp and fills its fields with services backed by
 * this activity: ads, billing, store and mail intents, back handling, the app version and a
 * calendar. It also sets the static network check, and only then calls initialize. Calendar dates
 * are wrapped in Day objects, which compare themselves and report their fields through
 * java.util.Calendar.
 */
package com.rendanix.game.studio.cross.words.puzzle.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.R;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.graph.GraphNode;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.graph.NodeFactory;
import com.rendanix.game.studio.cross.words.puzzle.managers.NetworkChecker;
import com.rendanix.game.studio.cross.words.puzzle.util.BackHandler;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The launcher: starts ads and billing, then hands the game its platform services.
 */
public class AndroidLauncher extends BillingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GameApp game = new GameApp();
        game.adManager = this;
        game.billing = purchaseBridge;
        game.platform = new GameApp.Platform() {
            @Override
            public void rateApp() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }

            @Override
            public void openContactEmail() {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))));
            }
        };
        game.backHandler = new BackHandler() {
            @Override
            public boolean onBack() {
                // Back closes the activity, and returning true reports the press as handled.
                finish();
                return true;
            }
        };
        try {
            // Taken from the installed package; if the lookup fails it stays null, so anything
            // reading version must allow null.
            game.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            game.version = null;
        }
        game.calendar = new NodeFactory() {
            @Override
            public GraphNode createNode(int year, int month, int day) {
                // GregorianCalendar months are zero-based, so month 0 is January, and getMonth
                // hands back the same zero-based value; the time of day is midnight.
                return new Day(new GregorianCalendar(year, month, day));
            }

            @Override
            public GraphNode getToday() {
                // Calendar.getInstance carries the current time of day while createNode gives
                // midnight, so today is after a node made for the same day unless it is exactly
                // midnight.
                return new Day(Calendar.getInstance());
            }
        };
        NetworkChecker.connection = new NetworkChecker.Connection() {
            @Override
            public boolean isConnected() {
                NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // With no active network the service returns null, which counts as not connected.
                return info != null && info.isConnected();
            }
        };

        // Called only after every field above is set, since the game reads them once it starts.
        initialize(game);
    }

    /** A calendar day. */
    static class Day implements GraphNode {
        final Calendar date;

        Day(Calendar date) {
            this.date = date;
        }

        @Override
        public boolean isBefore(GraphNode node) {
            // Both nodes must be Day instances or the cast throws ClassCastException; two equal
            // moments are neither before nor after each other.
            return date.before(((Day) node).date);
        }

        @Override
        public boolean isAfter(GraphNode node) {
            return date.after(((Day) node).date);
        }

        @Override
        public int getDayOfMonth() {
            return date.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getYear() {
            return date.get(Calendar.YEAR);
        }

        @Override
        public int getMonth() {
            // Zero-based, as Calendar.MONTH stores it.
            return date.get(Calendar.MONTH);
        }
    }
}
