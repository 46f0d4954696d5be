/*
 * Shows a prompt screen built from strings in the "ratiosmaldives" preferences and counts launches
 * to pick what its main button does. onCreate increments set_or_save_count, reads text and ids,
 * parses the "vulnerable" JSON into a middleton and passes three of its fields to vicki.lined,
 * then sets one of three modes: open a link, start piles, or open a store page for this app. The
 * "ribbon" preference is shared state: it is set to hitachi before leaving for a link or store and
 * reset to buzz on create and destroy. onResume compares it with frey, corps and hitachi to either
 * call vicki.lined again or finish.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.List;

public class humorous extends AppCompatActivity {

    Activity activity;
    SharedPreferences preferences;
    String simpler;
    String buzz;
    String rumor;
    String castles;
    String dialysis;
    /**
     * Stored launch total including this launch.
     */
    long launchCount;
    /**
     * Counts onResume calls for this instance only; the first comes right after onCreate.
     */
    long resumeCount;
    String hitachi;
    String corps;
    String frey;
    /**
     * A nonzero stored value switches the mode choice to the two-way rotation.
     */
    long wizards;
    boolean openWebMode, openStoreMode, openPilesMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resumeCount = 0L;

        // Check number of times opened.
        preferences = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);
        // Missing count defaults to 0 and is incremented first, so the first launch reads and
        // stores 1.
        launchCount = preferences.getLong("set_or_save_count", 0L) + 1L;
        preferences.edit().putLong("set_or_save_count", launchCount).apply();

        // Get initial data.
        buzz = preferences.getString("buzz", "");
        rumor = preferences.getString("rumor", "");
        castles = preferences.getString("castles", "");
        dialysis = preferences.getString("dialysis", "");
        hitachi = preferences.getString("hitachi", "");
        corps = preferences.getString("corps", "");
        frey = preferences.getString("frey", "");
        simpler = preferences.getString("simpler", "");

        // Prepares SharedPrefs
        SharedPreferences.Editor editor = getSharedPreferences("ratiosmaldives", MODE_PRIVATE).edit();
        // Starts each visit with ribbon equal to buzz.
        editor.putString("ribbon", buzz);
        editor.apply();

        wizards = preferences.getLong("wizards", 0L);

        // Get message data.
        setContentView(R.layout.lansing);
        String configJson = preferences.getString("vulnerable", "");
        Gson gson = new Gson();
        // Gson returns null for an empty string, so config.passes21 throws NullPointerException
        // when "vulnerable" was never stored.
        middleton config = gson.fromJson(configJson, middleton.class);
        vicki.lined(activity, rumor, config.passes21, castles, config.passes22, dialysis, config.passes23, false);
        ((TextView) findViewById(R.id.gangs)).setText(preferences.getString("offended", ""));
        ((TextView) findViewById(R.id.tire)).setText(preferences.getString("weighs", ""));

        // The launch count picks which mode the main button uses.
        openStoreMode = false;
        openPilesMode = false;
        openWebMode = false;
        // The three-way rotation applies only while vicki.engineer returns 0 for simpler and
        // wizards is 0; launches 1, 2, 3, 4 give store, web, piles, store.
        boolean notLimitedYet = (vicki.engineer(this, simpler)==0L) && (wizards==0L);
        if (notLimitedYet) {
            if ((launchCount % 3L) == 1L) openStoreMode = true;
            if ((launchCount % 3L) == 2L) openWebMode = true;
            if ((launchCount % 3L) == 0L) openPilesMode = true;
        }
        else {
            // Otherwise odd launches open the link and even ones start piles; launch 5 gives web,
            // launch 6 piles.
            if ((launchCount % 2L) == 1L) openWebMode = true;
            else openPilesMode = true;
        }

        // Show the message matching the chosen mode.
        TextView modeMessage = findViewById(R.id.cadet);
        // For any positive launch count exactly one flag is true, so exactly one of these texts is
        // shown.
        if (openWebMode) { modeMessage.setText(preferences.getString("tolerate", "")); }
        if (openPilesMode) { modeMessage.setText(preferences.getString("jeanne", "")); }
        if (openStoreMode) { modeMessage.setText(preferences.getString("chanel", "")); }

        // Close button finishes the activity.
        findViewById(R.id.bhupathi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // custom button functions.
        Button adButton = findViewById(R.id.handles);
        adButton.setText(preferences.getString("armor", ""));
        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the JSON at click time, so it uses whatever is stored now rather than
                // the onCreate copy.
                SharedPreferences preferences = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);
                String configJson = preferences.getString("vulnerable", "");
                Gson gson = new Gson();
                middleton config = gson.fromJson(configJson, middleton.class);
                boolean adStarted = vicki.shoes(activity, rumor, config.passes21, castles, config.passes22, dialysis, config.passes23);

                // shoes returning false means no ad was shown or started loading, so the screen closes
                // itself.
                if (!adStarted) {activity.finish();}
            }
        });

        // Main action button, its action depends on the chosen mode.
        Button mainButton = findViewById(R.id.ninety);
        mainButton.setText(preferences.getString("russia", ""));
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openWebMode) {
                    // Setting ribbon to hitachi before leaving makes onResume see a known value
                    // and finish this screen on return.
                    SharedPreferences.Editor editor = getSharedPreferences("ratiosmaldives", MODE_PRIVATE).edit();
                    editor.putString("ribbon", hitachi);
                    editor.apply();

                    String appId = preferences.getString("trim", "");
                    openLink(appId);
                }
                // Piles mode leaves ribbon as buzz, so on return onResume compares buzz with frey,
                // corps and hitachi.
                if (openPilesMode) { activity.startActivity(new Intent(activity, piles.class)); }
                if (openStoreMode) {
                    SharedPreferences.Editor editor = getSharedPreferences("ratiosmaldives", MODE_PRIVATE).edit();
                    editor.putString("ribbon", hitachi);
                    editor.apply();

                    // The store page shown is for this app's own package name.
                    String appId = getPackageName();
                    fighter(activity, appId);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Restores ribbon to buzz so a value set by the main button does not outlast this screen.
        SharedPreferences.Editor editor = getSharedPreferences("ratiosmaldives", MODE_PRIVATE).edit();
        editor.putString("ribbon", buzz);
        editor.apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount += 1L;
        // Skips the first onResume, which follows onCreate; later calls mean the user came back
        // from another screen.
        if (resumeCount>1) {
            boolean needRefresh = false;
            SharedPreferences preferences = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);
            String ribbon = preferences.getString("ribbon","");
            // needRefresh is true only when ribbon matches none of frey, corps and hitachi.
            if (!ribbon.equals(frey)) { if (!ribbon.equals(corps)) { if (!ribbon.equals(hitachi)) { needRefresh = true; } } }
            if (needRefresh) {
                String configJson = preferences.getString("vulnerable", "");
                Gson gson = new Gson();
                middleton config = gson.fromJson(configJson, middleton.class);
                vicki.lined(activity, rumor, config.passes21, castles, config.passes22, dialysis, config.passes23, false);
            }
            if (!needRefresh) finish();
        }
    }

    /**
     * A digits-only appId gets the "chitragupta" prefix and any other gets "arrests"; e.g. "12345"
     * becomes the chitragupta value plus "12345", and an empty appId counts as digits-only.
     * startActivity throws ActivityNotFoundException if nothing handles the URI.
     */
    private void openLink(String appId) {
        String theLink;
        SharedPreferences settings = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);

        if (android.text.TextUtils.isDigitsOnly(appId))
        {
            theLink = settings.getString("chitragupta", "")+appId;
        }
        else
        {
            theLink = settings.getString("arrests", "")+appId;
        }

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(theLink));
        startActivity(i);
    }

    /**
     * Lists activities able to handle the market URI and launches the first whose package equals
     * the stored "rockport" value; if none matches, including when that value is empty, it opens
     * the web base URL plus appPackage instead.
     */
    public void fighter(Context context, String appPackage) {
        boolean marketFound = false;

        // Create two Intents = One for Market application and other for web browser.
        SharedPreferences settings = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);

        String marketBase = settings.getString("organic", "");
        String webBase = settings.getString("skirt", "");
        String storePackage = settings.getString("rockport", "");

        Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(marketBase + appPackage));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webBase + appPackage));

        // Get all activities that can handle the market intent.
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities( marketIntent, 0);

        for (final ResolveInfo info : matches) { // Look for the configured store app.
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                final ActivityInfo activity = info.activityInfo;

                final ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);

                // The store activity is started as its own task, reset if needed and with any
                // activities above it cleared.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(componentName);
                context.startActivity(marketIntent); //...Start the activity by calling the marketIntent.
                marketFound = true; // The store app was found, stop searching.
                break;
            }
        }
        // Fall back to the web URL if the store app wasn't found.
        if (!marketFound) {
            context.startActivity(webIntent);
        }
    }
}
