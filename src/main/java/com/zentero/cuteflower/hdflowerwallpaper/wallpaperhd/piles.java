/*
 * Builds a screen of eight entries from strings in the "ratiosmaldives" preferences. Each entry
 * pairs a title text and a shared "writers" label with an image, and tapping the image opens a
 * stored link through openLink. openLink puts the stored "organic" prefix before the link and
 * targets the app whose package is stored under "rockport"; if that app cannot handle it, it uses
 * the "skirt" prefix with any handler. The value stored under "frey" is written to "ribbon" both
 * when the screen is created and again when it is destroyed.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class piles extends AppCompatActivity {

    SharedPreferences prefs;
    /**
     * organic and skirt are the two uri prefixes openLink uses, rockport is the package it
     * prefers, and ribbonValue is the "frey" value copied into "ribbon".
     */
    String organic, skirt, emptyString, ribbonValue, rockport;

    /**
     * Has the public void, single-View-argument shape that an android:onClick attribute needs, and
     * closes the screen just as the close button does.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hasmukh);

        final Button closeButton = findViewById(R.id.falguniphalguni);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // The click listeners below read their link keys from these preferences when tapped, not
        // when the screen is created.
        prefs = this.getSharedPreferences("ratiosmaldives",
                MODE_PRIVATE);
        emptyString = "";

        ribbonValue = prefs.getString("frey", "");
        organic = prefs.getString("organic",emptyString);
        skirt = prefs.getString("skirt",emptyString);
        rockport = prefs.getString("rockport",emptyString);

        SharedPreferences.Editor editor = getSharedPreferences("ratiosmaldives",
                MODE_PRIVATE).edit();
        // Copies "frey" into "ribbon"; onDestroy writes the same value again.
        editor.putString("ribbon",ribbonValue);
        editor.apply();

        TextView textView = findViewById(R.id.delivered);
        textView.setText(prefs.getString("rushabh", ""));

        TextView approved = findViewById(R.id.indoors);
        approved.setText(prefs.getString("raghunandan", ""));

        ImageView imageView = findViewById(R.id.probate);
        TextView view = findViewById(R.id.laughing);
        // Every entry shows the same "writers" text; only the title key and the link key differ
        // from entry to entry.
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The link is looked up at tap time, so a value changed in the preferences after
                // onCreate is used.
                openLink(piles.this, prefs.getString("raphael", ""));
            }
        });

        textView = findViewById(R.id.vedavrata);
        textView.setText(prefs.getString("teresa", ""));

        imageView = findViewById(R.id.rituraj);
        view = findViewById(R.id.fixes);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("dist", ""));
            }
        });

        textView = findViewById(R.id.mechanic);
        textView.setText(prefs.getString("sources", ""));

        imageView = findViewById(R.id.dropped);
        view = findViewById(R.id.peach);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("shrinath", ""));
            }
        });

        textView = findViewById(R.id.prateet);
        textView.setText(prefs.getString("amethyst", ""));

        imageView = findViewById(R.id.seth);
        view = findViewById(R.id.knit);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("beams", ""));
            }
        });

        textView = findViewById(R.id.dungeons);
        textView.setText(prefs.getString("describes", ""));

        imageView = findViewById(R.id.appear);
        view = findViewById(R.id.archival);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("party", ""));
            }
        });

        textView = findViewById(R.id.suzuki);
        textView.setText(prefs.getString("collisions", ""));

        imageView = findViewById(R.id.evyavan);
        view = findViewById(R.id.oyster);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("trends", ""));
            }
        });

        textView = findViewById(R.id.kanak);
        textView.setText(prefs.getString("brewery", ""));

        imageView = findViewById(R.id.missouri);
        view = findViewById(R.id.joyce);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("remedy", ""));
            }
        });

        textView = findViewById(R.id.firm);
        textView.setText(prefs.getString("newspapers", ""));

        imageView = findViewById(R.id.barbara);
        view = findViewById(R.id.amod);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("addicted", ""));
            }
        });

        RelativeLayout mainLayout = findViewById(R.id.mainLL);
        // Setting the background in code replaces whatever background the layout gave mainLL.
        mainLayout.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the uri as organic + link and opens it in the app whose package matches "rockport"
     * when that app can handle it; if not, it opens skirt + link with any handler. That last start
     * throws if nothing can handle the uri.
     */
    public void openLink(Context context, String link) {
        // The uri is a plain concatenation of prefix and link; for example, prefix "p:" and link
        // "q" give "p:q".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(organic+link) );
        PackageManager pManager = context.getPackageManager();
        // Flags of 0 list every activity that can handle the view intent, and the loop looks among
        // them for the preferred package.
        List<ResolveInfo> appList = pManager.queryIntentActivities(intent,0);
        boolean found = false;
        for(ResolveInfo ri : appList) {
            if(ri.activityInfo.applicationInfo.packageName.equals(rockport)) {
                found = true;
                ActivityInfo activity = ri.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName,activity.name);
                // NEW_TASK is added because context may be any Context, not only an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the target's task is already running, CLEAR_TOP closes the screens above that
                // activity, and RESET_TASK_IF_NEEDED resets the task when it is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The explicit component sends the intent to that one activity, with no chooser.
                intent.setComponent(name);
                context.startActivity(intent);
                break;
            }
        }
        // The fallback builds a fresh intent with the skirt prefix and no component, so the system
        // picks the handler.
        if(!found){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(skirt+link) );
            context.startActivity(intent);
        }
    }

    /**
     * Writes the "frey" value back to "ribbon" before teardown, so "ribbon" holds that value after
     * this screen closes even if another screen changed it meanwhile.
     */
    protected void onDestroy() {
        SharedPreferences.Editor editor = getSharedPreferences("ratiosmaldives",
                MODE_PRIVATE).edit();
        editor.putString("ribbon",ribbonValue);
        editor.apply();
        super.onDestroy();
    }
}
