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

/**
 * Shows a fixed list of entries whose texts and link targets are all read from the shared prefs.
 * Tapping an image opens its link.
 */
public class piles extends AppCompatActivity {

    SharedPreferences prefs;
    String organic, skirt, emptyString, ribbonValue, rockport;

    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hasmukh);

        final Button closeButton = (Button) findViewById(R.id.falguniphalguni);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        prefs = this.getSharedPreferences("ratiosmaldives",
                this.MODE_PRIVATE);
        emptyString = "";

        // The "frey" value is written to "ribbon" here and written again in onDestroy, so the key
        // keeps this screen's value after it closes.
        ribbonValue = prefs.getString("frey", "");
        organic = prefs.getString("organic",emptyString);
        skirt = prefs.getString("skirt",emptyString);
        rockport = prefs.getString("rockport",emptyString);

        SharedPreferences.Editor editor = getSharedPreferences("ratiosmaldives",
                MODE_PRIVATE).edit();
        editor.putString("ribbon",ribbonValue);
        editor.apply();

        TextView textView = (TextView)findViewById(R.id.delivered);
        textView.setText(prefs.getString("rushabh", ""));

        TextView approved = (TextView)findViewById(R.id.indoors);
        approved.setText(prefs.getString("raghunandan", ""));

        ImageView imageView = (ImageView)findViewById(R.id.probate);
        TextView view = (TextView) findViewById(R.id.laughing);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("raphael", ""));
            }
        });

        textView = (TextView)findViewById(R.id.vedavrata);
        textView.setText(prefs.getString("teresa", ""));

        imageView = (ImageView)findViewById(R.id.rituraj);
        view = (TextView) findViewById(R.id.fixes);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("dist", ""));
            }
        });

        textView = (TextView)findViewById(R.id.mechanic);
        textView.setText(prefs.getString("sources", ""));

        imageView = (ImageView)findViewById(R.id.dropped);
        view = (TextView) findViewById(R.id.peach);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("shrinath", ""));
            }
        });

        textView = (TextView)findViewById(R.id.prateet);
        textView.setText(prefs.getString("amethyst", ""));

        imageView = (ImageView)findViewById(R.id.seth);
        view = (TextView) findViewById(R.id.knit);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("beams", ""));
            }
        });

        textView = (TextView)findViewById(R.id.dungeons);
        textView.setText(prefs.getString("describes", ""));

        imageView = (ImageView)findViewById(R.id.appear);
        view = (TextView) findViewById(R.id.archival);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("party", ""));
            }
        });

        textView = (TextView)findViewById(R.id.suzuki);
        textView.setText(prefs.getString("collisions", ""));

        imageView = (ImageView)findViewById(R.id.evyavan);
        view = (TextView) findViewById(R.id.oyster);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("trends", ""));
            }
        });

        textView = (TextView)findViewById(R.id.kanak);
        textView.setText(prefs.getString("brewery", ""));

        imageView = (ImageView)findViewById(R.id.missouri);
        view = (TextView) findViewById(R.id.joyce);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("remedy", ""));
            }
        });

        textView = (TextView)findViewById(R.id.firm);
        textView.setText(prefs.getString("newspapers", ""));

        imageView = (ImageView)findViewById(R.id.barbara);
        view = (TextView) findViewById(R.id.amod);
        view.setText(prefs.getString("writers", ""));
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openLink(piles.this, prefs.getString("addicted", ""));
            }
        });

        RelativeLayout setScreen = (RelativeLayout) findViewById(R.id.mainLL);
        int shadow = Color.rgb(0, 0, 0);
        setScreen.setBackgroundColor(shadow);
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
     * Builds the uri as organic + Link and opens it in the app whose package matches "rockport"
     * when that app can handle it; if not, it opens skirt + Link with any handler. That last start
     * throws if nothing can handle the uri.
     */
    public void openLink(Context c, String Link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(organic+Link) );
        PackageManager pManager = c.getPackageManager();
        List<ResolveInfo> appList = pManager.queryIntentActivities(intent,0);
        boolean found = false;
        for(ResolveInfo ri : appList) {
            if(ri.activityInfo.applicationInfo.packageName.equals(rockport)) {
                found = true;
                ActivityInfo activity = ri.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName,activity.name);
                // NEW_TASK is added because c may be any Context, not only an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(name);
                c.startActivity(intent);
                break;
            }
        }
        if(!found){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(skirt+Link) );
            c.startActivity(intent);
        }
    }

    /**
     * Writes "ribbon" again before the activity is torn down.
     */
    protected void onDestroy() {
        SharedPreferences.Editor editor = getSharedPreferences("ratiosmaldives",
                MODE_PRIVATE).edit();
        editor.putString("ribbon",ribbonValue);
        editor.apply();
        super.onDestroy();
    }
}
