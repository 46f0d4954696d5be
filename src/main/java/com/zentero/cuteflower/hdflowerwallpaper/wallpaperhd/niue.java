/*
 * Shows a horizontal Gallery of wallpaper thumbnails and decodes the full-size image for the
 * selected position off the UI thread into a large preview. Three buttons act on the selection:
 * one sets it as the system wallpaper, one saves it as a JPEG in the public Downloads folder, and
 * one writes it to MediaStore and opens a share chooser. The save and share buttons first ask for
 * storage permissions through Dexter. onCreate reads the resource type, file name parts and JPEG
 * quality from the "ratiosmaldives" preferences, and the screen updates several counters and
 * strings in that file as the user goes. The adapter, the click handler and the background decode
 * task share the two resource-id lists filled in onCreate, and each indexes them by gallery
 * position.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity used to pick a wall paper.
 */
public class niue extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Holds this activity so that the anonymous Dexter listeners can reach it.
     */
    AppCompatActivity activity;
    /**
     * Full-size image resource ids, indexed by gallery position. They are decoded for the preview
     * and used by the wallpaper, save and share actions.
     */
    private ArrayList<Integer> wallpaperResIds;
    /**
     * Thumbnail resource ids. The list's size is the adapter's item count, so it decides which
     * positions the gallery can select.
     */
    private ArrayList<Integer> previewResIds;

    private Gallery gallery;
    private ImageView previewView;

    /**
     * The decode task for the latest selection. It is cleared when its result is shown, or
     * cancelled in onDestroy if still running.
     */
    private ImageLoadTask currentTask;
    /**
     * The bitmap now shown in previewView, kept so it can be recycled when a newer decode replaces
     * it.
     */
    private Bitmap loadedBitmap;

    /**
     * Counts onResume calls; the first call, which follows onCreate, is skipped by the logic in
     * onResume.
     */
    long resumeCount;
    /**
     * Counts how often the getView threshold has fired; once it is non-zero, the threshold drops
     * from 32 calls to 25.
     */
    long adShownCount;

    /**
     * When true, selecting an item still cancels any running decode but starts no new one.
     */
    boolean disableLoading;

    Activity activeActivity;

    String rutvaValue;
    String allegroValue;
    String ribbonValue;
    String appName;
    /**
     * appName with every space removed, used as the leading part of saved file names.
     */
    String sharePrefix;
    /**
     * Resource type passed to getIdentifier when resolving the names in the string arrays.
     */
    String resourceType;
    String emptyString;
    String buzzValue;
    String corpsValue;

    String franchisesValue;
    String wholesaleValue;

    /**
     * Counts getView calls since the last reset, which happens in onResume or when the threshold
     * in getView fires.
     */
    int viewCount;
    
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * JPEG quality passed to Bitmap.compress by both save and share; that call accepts values from
     * 0 to 100.
     */
    int jpegQuality;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        resumeCount = 0;
        adShownCount = 0;

        colonel.vibhu(this);
        vicki.appeal(this, false);

        prefs = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);
        editor = prefs.edit();

        emptyString = "";
        rutvaValue = prefs.getString("rutva","");
        ribbonValue = prefs.getString("territory",emptyString);
        allegroValue = prefs.getString("allegro",emptyString);
        franchisesValue = prefs.getString("franchises",emptyString);
        wholesaleValue = prefs.getString("wholesale",emptyString);
        buzzValue = prefs.getString("buzz",emptyString);
        corpsValue = prefs.getString("corps",emptyString);
        appName = prefs.getString("sumanta",emptyString);
        sharePrefix =  appName.replace(" ","");
        resourceType =  prefs.getString("stocks",emptyString);

        // The stored "chatting" string, or rutvaValue when that key is absent, must parse as a
        // decimal integer; otherwise Integer.parseInt throws NumberFormatException and onCreate
        // fails.
        jpegQuality = Integer.parseInt(prefs.getString("chatting",rutvaValue));

        viewCount = 0;

        editor = prefs.edit();
        // Copies the value stored under "territory" into "ribbon", in the same apply batch as the
        // launch counter below.
        editor.putString("ribbon",ribbonValue);
        // Counts the gallery's launches in the stored "debtor" counter, for example from 4 to 5.
        long launchCount = prefs.getLong("debtor", 0);
        launchCount++;
        editor.putLong("debtor", launchCount);
        editor.apply();

        prefs = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);
        setContentView(R.layout.attach);

        // 24 is only an initial capacity; each list grows to however many names resolve.
        previewResIds = new ArrayList<Integer>(24);
        wallpaperResIds = new ArrayList<Integer>(24);

        Resources res = getResources();
        String packageName = getApplication().getPackageName();

        // Must run after resourceType is read above, because getIdentifier uses it as the resource
        // type.
        loadResourceIds(res, packageName, R.array.cherry, R.array.rohitasva);

        setContentView(R.layout.attach);
        gallery = findViewById(R.id.ranjiv);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, the Gallery reports only the item it settles on, so one fling
        // starts one decode instead of one per item passed.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.generic).setOnClickListener(this);
        findViewById(R.id.carriers).setOnClickListener(this);
        findViewById(R.id.mart).setOnClickListener(this);

        previewView = findViewById(R.id.fuel);
    }

    /**
     * Resolves each name in the first array to a full-size resource id and each name in the second
     * to a thumbnail id, looked up in this package under resourceType. getIdentifier returns 0 for
     * a name it cannot find, and such names are dropped, so one missing name shifts every later
     * entry in that list down by one position.
     */
    private void loadResourceIds(Resources res, String packageName, int nameResId, int idResId) {
        String[] nameStrings = res.getStringArray(nameResId);

        for (String name : nameStrings) {
            int wallpaperResId = res.getIdentifier(name, resourceType, packageName);

            if (wallpaperResId != 0) {
                wallpaperResIds.add(wallpaperResId);
            }
        }

        nameStrings = res.getStringArray(idResId);

        for (String name : nameStrings) {
            int wallpaperResId = res.getIdentifier(name, resourceType, packageName);

            if (wallpaperResId != 0) {
                previewResIds.add(wallpaperResId);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.generic: {
                // The gallery position indexes wallpaperResIds directly, so this relies on both
                // lists lining up position by position.
                int position = gallery.getSelectedItemPosition();

                // try-with-resources closes the raw stream whether setWallpaper succeeds or
                // throws.
                try (InputStream wallpaper = getResources().openRawResource(wallpaperResIds.get(position))) {
                    setWallpaper(wallpaper);
                    // RESULT_OK is set only when the wallpaper was written. On IOException the
                    // error is logged, and the code below still runs.
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    Log.e("expat", e.getMessage());
                }

                editor = prefs.edit();
                // Copies "evelyn" into "weighs" and increments the "arte" and "ashok" counters,
                // all in one apply, before humorous starts.
                editor.putString("weighs",prefs.getString("evelyn",emptyString));
                
                long count = prefs.getLong("arte", 0);
                count++;
                editor.putLong("arte", count);

                count = prefs.getLong("ashok", 0);
                count++;
                editor.putLong("ashok", count);

                editor.apply();

                prefs = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);
                // humorous starts after every tap, whether or not setting the wallpaper succeeded.
                Intent promptIntent = new Intent(this, humorous.class);
                startActivity(promptIntent);
                break;
            }
            case R.id.carriers:
            case R.id.mart: {
                int position = gallery.getSelectedItemPosition();
                int wallpaperResId = wallpaperResIds.get(position);
                // Both buttons decode the full image on the UI thread before asking for
                // permissions; the listener then captures the effectively final bitmap.
                InputStream imageStream = activity.getResources().openRawResource(wallpaperResId);
                final Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                try { imageStream.close(); } catch (IOException ignored) { }

                if(v.getId() == R.id.mart)
                {
                    // Share path: the bitmap is shared only when both storage permissions are
                    // granted, and a denial does nothing.
                    Dexter.withContext(activity)
                            .withPermissions(
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    // check if all permissions are granted
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        shareBitmap(bitmap);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    // Continues the request without showing a rationale, so the
                                    // system permission dialog appears directly.
                                    permissionToken.continuePermissionRequest();
                                }
                            }).check();

                    // Returns here so that the share button never reaches the save path below.
                    return;
                }

                String[] fileNames = getResources().getStringArray(R.array.cherry);

                String wordbefore = prefs.getString("denoted", emptyString);
                String wordlast = prefs.getString("situated", emptyString);
                // Joins the space-free app name, the "denoted" prefix, this position's raw name
                // from the cherry array and the "situated" suffix. For example, app name "A B",
                // prefix "_", entry "x1" and suffix "s" give "AB_x1s". The name comes from the
                // unresolved string array, not from wallpaperResIds.
                String genFileName = sharePrefix+wordbefore+fileNames[position]+wordlast;

                Dexter.withContext(activity)
                        .withPermissions(
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                // check if all permissions are granted
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    // A failed save stops here, so "weighs" is not updated and
                                    // humorous does not open.
                                    if (!saveBitmap(bitmap, genFileName, "")) return;

                                    SharedPreferences.Editor editor;
                                    editor = activity.getSharedPreferences("ratiosmaldives", MODE_PRIVATE).edit();

                                    // Stores the "ravindrasvarup" prefix followed by the saved
                                    // file name under "weighs".
                                    editor.putString("weighs",prefs.getString("ravindrasvarup", emptyString)+genFileName);
                                    editor.apply();
                                    Intent promptIntent = new Intent(activity, humorous.class);
                                    activity.startActivity(promptIntent);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling an unfinished task keeps its result from reaching previewView after the
        // activity is gone.
        if (currentTask != null) {
            if (currentTask.getStatus() != AsyncTask.Status.FINISHED) {
                currentTask.cancel(true);
                currentTask = null;
            }
        }
    }

    /**
     * Cancels any decode still running for the previous selection, then starts one for the new
     * position, so only the latest selection reaches the preview.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (currentTask != null) {
            if (currentTask.getStatus() != AsyncTask.Status.FINISHED) {
                // cancelDecoding tells BitmapFactory to stop the decode in progress and also
                // cancels the task itself.
                currentTask.cancelDecoding();
            }
        }

        if (!disableLoading) {
            // The task is kept so that the next selection or onDestroy can cancel it.
            currentTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // resumeCount is 1 on the resume right after onCreate; coming back from another screen
        // makes it 2 or more and runs the block below. viewCount resets on every resume.
        resumeCount++;
        viewCount = 0;

        if(resumeCount>1)
        {
            SharedPreferences sp = this.getSharedPreferences("ratiosmaldives", MODE_PRIVATE);
            String response = sp.getString("ribbon","");
            String defaultOb = sp.getString("vulnerable", "");
            Gson gson = new Gson();
            // Gson parses the JSON stored under "vulnerable" into a middleton. Its passes11 to
            // passes13 fields are paired with the three strings read in onCreate.
            middleton data = gson.fromJson(defaultOb, middleton.class);
            vicki.lined(activity, allegroValue, data.passes11, franchisesValue, data.passes12, wholesaleValue, data.passes13,false);
        }
    }

    /**
     * Serves one ImageView per thumbnail id, and each position also serves as the item and its id.
     */
    private class ImageAdapter extends BaseAdapter {

        AppCompatActivity activity;
        private LayoutInflater inflater;

        ImageAdapter(AppCompatActivity activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return previewResIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            viewCount++;

            // The first time, the block runs on the 33rd getView call since the last reset; after
            // that, on every 26th. For example, adShownCount 1 with viewCount reaching 26 triggers
            // it.
            if((adShownCount == 0 && viewCount>32) || (adShownCount != 0 && viewCount>25))
            {
                SharedPreferences sp = getSharedPreferences("ratiosmaldives", MODE_PRIVATE);
                String defaultOb = sp.getString("vulnerable", "");
                Gson gson = new Gson();
                middleton data = gson.fromJson(defaultOb, middleton.class);
                vicki.shoes(activity,allegroValue, data.passes11,franchisesValue, data.passes12,wholesaleValue, data.passes13);
                viewCount = 0;
                adShownCount++;
            }

            ImageView imageView;
            // Reuses the recycled view when the Gallery passes one; otherwise it inflates cope.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.cope, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int thumbRes = previewResIds.get(position);
            imageView.setImageResource(thumbRes);
            Drawable thumbDrawable = imageView.getDrawable();
            if (thumbDrawable != null) {
                // Dithering is applied only when a drawable was set; a failed resource load is
                // logged instead.
                thumbDrawable.setDither(true);
            } else {
                Log.e("saturdays", String.format("fluids", thumbRes, position));
            }

            return imageView;
        }
    }

    /**
     * Decodes one full-size image on a background thread. Unless the task was cancelled meanwhile,
     * it shows the image in the activity's preview and replaces the previous bitmap.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        niue activity;
        BitmapFactory.Options decodeOptions;

        ImageLoadTask(niue activity) {
            super();

            this.activity = activity;

            decodeOptions = new BitmapFactory.Options();
            // Requests a full 32-bit ARGB_8888 decode without dithering; dithering is turned on
            // later, on the drawable.
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecoding() {
            // Sets the options' cancel flag, which stops a decode in progress on this options
            // object; onPostExecute also checks this flag.
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode.
            if (isCancelled()) return null;

            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperResIds.get(params[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // A bitmap decoded after a cancel is recycled instead of shown.
            if (!isCancelled() && !decodeOptions.mCancel) {
                // Help the GC
                if (activity.loadedBitmap != null) {
                    activity.loadedBitmap.recycle();
                }

                final ImageView view = activity.previewView;

                view.setImageBitmap(b);

                activity.loadedBitmap = b;

                final Drawable drawable = view.getDrawable();
                // Filtering and dithering smooth the scaled preview, and postInvalidate then
                // redraws it.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();

                // Clearing the field marks that no decode is running, so onItemSelected and
                // onDestroy skip cancelling.
                activity.currentTask = null;
            } else {
                b.recycle();
            }
        }
    }

    /**
     * Inserts a new MediaStore image row, writes the bitmap into it as JPEG at jpegQuality, and
     * sends its content uri through a share chooser. A write failure is only printed, and the
     * chooser opens anyway.
     */
    private void shareBitmap(Bitmap bitmap){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        try {
            OutputStream outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG,jpegQuality, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }


        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
    private boolean saveBitmap(Bitmap bitmap, String imageName, String folderName) {

        // Files go straight into the public Downloads directory, or into the named subfolder when
        // folderName is non-blank. The one caller passes "", so no subfolder is used.
        String baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        if (folderName != null && !folderName.equals("") && !folderName.trim().equals("")) {
            baseDir += "/" + folderName;
        }

        File fileDir = new File(baseDir);

        try {
            if (!fileDir.exists()) {
                fileDir.mkdirs();//- this method can create one or more(parent folders) folder
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            File file = new File(fileDir, imageName );

            // checks if file exists
            if (file.exists()) {
                // Any existing file with the same name is deleted first, so the new JPEG replaces
                // it.
                file.delete();
            }

            try (FileOutputStream out = new FileOutputStream(file)) {
                // jpegQuality is the JPEG quality in percent
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);

                out.flush();
            }
            // Returns true only when the file was opened and written without an exception; any
            // failure prints the stack trace and returns false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
