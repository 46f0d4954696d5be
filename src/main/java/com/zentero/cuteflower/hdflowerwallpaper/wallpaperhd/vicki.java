/*
 * Runs a static interstitial ad controller over three networks: AdMob, Facebook Audience Network
 * and Unity Ads. Its settings are strings in the "ratiosmaldives" SharedPreferences, which vibhu
 * fills by XOR-decoding a bundled raw resource. appeal resets session counters, compares the
 * stored config version with a version node in Firebase Realtime Database, and seeds, downloads or
 * reuses a JSON config before handing off to showAdsIfEligible. lined and shoes pick the first of
 * three placement records whose daily show and click counts are under their limits; loadSelectedAd
 * requests that ad and displayAd shows it. Loading and showing flags, the current ad and the last
 * candidate set live in static fields that the asynchronous callbacks read later, and initSession
 * parses numbers that vibhu stores, so vibhu has to run before appeal.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class vicki {

    private static FirebaseDatabase firebaseDb;
    private static Activity mainActivity;
    private static Context appContext;
    private static Context toastContext;
    /**
     * Placement half of a Unity ad id of the form "game#placement", set by loadSelectedAd and
     * passed to UnityAds.show in displayAd.
     */
    private static String unityPlacementId = "";
    /**
     * Game half of the Unity ad id, passed to UnityAds.initialize.
     */
    private static String unityGameId = "";
    /**
     * Activity used for the current load request; isAdReady reports not ready while it is null.
     */
    private static Activity loadActivity;
    /**
     * Preferences handle captured at load time so the unknown-network branch of loadSelectedAd can
     * read its message text.
     */
    private static SharedPreferences ratioPrefs;
    /**
     * Activity that the load callbacks use for preferences, frequency checks and displayAd; shoes
     * and isAdReady overwrite it as well as loadSelectedAd.
     */
    private static Activity sessionActivity;
    /**
     * Placement record of the ad being loaded; the load callbacks read its endorsed, wade and bots
     * values for checkFrequency and its network for displayAd.
     */
    private static luton currentConfig;
    /**
     * Set while a load request is outstanding; loadSelectedAd returns early while it is true, and
     * the load success and failure callbacks clear it.
     */
    private static boolean isLoading;
    /**
     * Set by displayAd before a show and cleared by the networks' dismiss, failure, impression and
     * click callbacks; displayAd refuses to start another show while it is true.
     */
    private static boolean isShowing;
    /**
     * When true, errors are also shown as Toasts; showAdsIfEligible turns it on only when the
     * config's douglas value equals the "emphasize" preference.
     */
    private static boolean debugToasts;
    private static Activity appActivity;
    /**
     * Copy of the showAfter argument of the current load; when true, the load-success callbacks
     * run the frequency check and show the ad at once.
     */
    private static boolean showAfterLoad;
    private static String lastError;
    private static String currentType;
    private static String currentAdId;
    /**
     * keyOne to recordThree hold the last candidate set given to lined, so the no-fill handlers
     * can call lined again with the same three choices.
     */
    private static String keyOne;
    private static String keyTwo;
    private static String keyThree;
    private static String recordOne;
    private static String recordTwo;
    private static String recordThree;
    /**
     * Request object built for the current AdMob load.
     */
    private static AdRequest adRequest;
    private static luton otherConfig;
    /**
     * Number of loads started in this session; initSession resets it to zero, and isAdReady
     * reports nothing ready until it is positive.
     */
    private static int loadAttempts;
    /**
     * Record chosen by lined or shoes; shoes reads its network and id to test readiness and its
     * limits for checkFrequency.
     */
    private static luton pendingConfig;
    /**
     * Placement key of the current load; displayAd's daily show counters and the no-fill marks are
     * keyed on it.
     */
    private static String adKey;
    /**
     * Value of the "rutva" preference, used as the fallback string when "chatting" and "download"
     * are parsed as numbers.
     */
    private static String numberSetting;
    /**
     * Parsed from the "chatting" preference; it is the version written into seeded configs and the
     * minimum local version needed to use the local config without a fresh download.
     */
    private static long threshold;
    /**
     * Last loaded AdMob interstitial; cleared when a new load starts, when loading fails and once
     * the ad has appeared.
     */
    public static InterstitialAd adMobInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Set by the Unity load callback; isAdReady uses it as the Unity readiness flag.
     */
    private static boolean unityLoaded;
    /**
     * Unity show listener built for each load; isAdReady treats a null listener as not ready.
     */
    private static IUnityAdsShowListener unityShowListener;
    private static long consistentValue;
    /**
     * Version of the stored config JSON, or 0 when no JSON is stored.
     */
    private static Long localVersion;
    /**
     * Version read from the "brighton" child in Firebase, replaced by threshold when that child is
     * missing.
     */
    private static Long remoteVersion;
    /**
     * showImmediate argument of appeal, passed through showAdsIfEligible to lined as its
     * showAfterAdLoad flag.
     */
    private static boolean showImmediately;
    /**
     * Placement key passed to the most recent displayAd call; the click callbacks count clicks
     * under it and desktop returns it.
     */
    private static String currentPlacement;
    /**
     * Preference text appended to logged error messages.
     */
    private static String logSuffix;
    /**
     * True after an AdMob load succeeds; cleared at the start of every load.
     */
    private static boolean adMobLoaded;
    /**
     * facebookType, adMobType and unityType are network names from preferences; a record's network
     * string is compared with each of them to pick the SDK.
     */
    private static String facebookType;
    private static String adMobType;
    private static String unityType;
    /**
     * Result of the percentage roll in showAdsIfEligible; lined and shoes do nothing while it is
     * false.
     */
    private static boolean canShowAds;
    /**
     * Key of the record shoes picked, or a single space when none qualified.
     */
    private static String pickedKey;
    private static int downloadLimit;
    private static String dateSeparator;
    /**
     * Record lined picked, or null when none qualified.
     */
    private static luton selectedConfig;
    private static boolean adClosed;
    /**
     * Key of the record lined picked, or a single space when none qualified.
     */
    private static String chosenKey;
    private static String empty;

/**
 * Loads configuration values from a raw resource file and stores them in
 * SharedPreferences.
 * Parses key-value pairs embedded in an obfuscated format, apply them to preferences.
 */
public static void vibhu(Activity callingActivity) {
  // All settings of this class live in this one private preferences file, and every other method
  // opens the same name.
  SharedPreferences prefs = callingActivity.
  getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
  BufferedReader reader = null;

  try {
    // The bundled raw resource R.raw.council holds a hex string that xorDecode turns back into
    // text.
    InputStream is = callingActivity.getResources().
    openRawResource(R.raw.council);
    reader = new BufferedReader(new InputStreamReader(is));

    /* Read entire file into string */
    char[] fileCharacters = new char[is.available()];
    reader.read(fileCharacters);
    reader.close();

    String fileContent = new String(fileCharacters);
    // The XOR key is itself a hex string, produced at run time by xorEncode from two fixed
    // literals.
    String xorKey = xorEncode("com.android.myapplicationgoogle",
    "noitacilppaym.diordna.moc");
    // Each pair of hex digits becomes one character, XORed with the key character at the same
    // position.
    fileContent = xorDecode(fileContent, xorKey);

    SharedPreferences.Editor editor = prefs.edit();
    // Each decoded line is split on double quotes, so a line such as "alpha" : "beta" yields the
    // pieces "", "alpha", " : ", "beta". Piece 1 becomes the preference key and piece 3 its value.
    // Lines with fewer than four pieces, such as blank lines, are skipped.
    String[] lines = fileContent.split("\n");
    for (int index = 0; index < lines.length; index++) {
      String[] parts = lines[index].split("\"");
      if (parts.length > 3) {
        editor.putString(parts[1], parts[3]);
      }
    }
    // apply writes to disk asynchronously, but reads through the same SharedPreferences instance
    // see the new values at once, so initSession can run straight after this method.
    editor.apply();

  } catch (IOException exception) {
    Log.e("ContentValues", exception.getMessage());
  } finally {
    // Closing again after the close in the try block does no harm; this path matters when read
    // throws before that close is reached.
    if (reader != null) {
      try {
        reader.close();
      } catch (IOException closeException) {
        Log.e("ContentValues", closeException.getMessage());
      }
    }
  }
}

    /**
     * XORs each character of message with the key character at the same index and writes the
     * result as two lowercase hex digits. The key is doubled until it is at least as long as the
     * message. Example: 'a' (0x61) XOR 'b' (0x62) is 0x03, written as "03".
     */
    private static String xorEncode(String message, String key) {
        while( key.length()<message.length() ){ key += key; }
        String encmessage="";
        for( int a=0;a<message.length();a++ ){
            int b = Integer.valueOf(message.charAt(a));
            int c = Integer.valueOf(key.charAt(a));
            int d = b^c;
            String hex = Integer.toHexString(d);
            // Single-digit results are padded so each character takes exactly two digits, which
            // xorDecode relies on when it reads pairs.
            if( hex.length()<2 ){ hex = "0"+hex; }
            encmessage += hex;
        }
        return encmessage;
    }


    /**
     * Reverses xorEncode by reading the input two hex digits at a time, XORing each value with the
     * next key character and appending the result. Example: "03" with key character 'b' gives 0x03
     * XOR 0x62 = 0x61, which is 'a'. An odd-length input makes the last substring call throw
     * StringIndexOutOfBoundsException, and a non-hex pair throws NumberFormatException.
     */
    private static String xorDecode(String encmessage, String key){
        String dec = "";
        int d1,c1;
        char f1;
        // The key needs one character per two input digits, so it is doubled until it covers half
        // the input length.
        while( key.length()<encmessage.length()/2 ){ key += key; }
        // a walks the hex input in steps of two while b walks the key one character at a time.
        int b=0;
        for( int a=0;a<encmessage.length(); ){
            String c = encmessage.substring(a,a+2);         // get first block
            d1 = Integer.parseInt(c,16);     // convert it to int
            c1 = key.charAt(b);    // get key character pos b
            f1 = (char)(c1^d1);                       // xor them
            dec = dec + Character.toString(f1);          //  append xored character to decode message
            a=a+2;
            b=b+1;
        }
        return dec;
    }


    /**
     * Resets the per-session flags and counters and reloads the network names; appeal calls it
     * first so threshold and those names are current before any config decision.
     */
    private static void initSession(Activity activity) {
                        empty = "";
                        int limitBound;
                        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
                        // "rutva" is the fallback for the number preferences below;
                        // Integer.parseInt throws NumberFormatException if neither "chatting" nor
                        // "rutva" holds a number.
                        numberSetting = prefs.getString("rutva", empty);
                        limitBound = Integer.parseInt(prefs.getString("chatting", numberSetting));
                        // threshold is the same "chatting" string, parsed as a long.
                        threshold = Long.parseLong(prefs.getString("chatting", numberSetting));

                        // These eighteen placement keys each get their own random cap below.
                        String placementKey0 = prefs.getString("allegro", empty);
                         String placementKey1 = prefs.getString("franchises", empty);
                         String placementKey2 = prefs.getString("wholesale", empty);
                         String placementKey3 = prefs.getString("might", empty);
                         String placementKey4 = prefs.getString("echo", empty);
                         String placementKey5 = prefs.getString("logitech", empty);
                         String placementKey6 = prefs.getString("rumor", empty);
                         String placementKey7 = prefs.getString("castles", empty);
                         String placementKey8 = prefs.getString("dialysis", empty);
                         String placementKey9 = prefs.getString("thavachelvan", empty);
                        String placementKey10 = prefs.getString("selfish", empty);
                        String placementKey11 = prefs.getString("minus", empty);
                        String placementKey12 = prefs.getString("bombs", empty);
                        String placementKey13 = prefs.getString("shubhranshu", empty);
                        String placementKey14 = prefs.getString("roland", empty);
                        String placementKey15 = prefs.getString("blocking", empty);
                        String placementKey16 = prefs.getString("ramblings", empty);
                        String placementKey17 = prefs.getString("reese", empty);

                        // Ads are allowed again and nothing counts as loading or showing until the
                        // config has been checked.
                        debugToasts = false;
                        canShowAds = true;
                        isShowing = false;
                        isLoading = false;

                        int randomLimit ;
                        SharedPreferences.Editor editor = prefs.edit();
        // reset the session counters
        editor.putLong("arte",0);
        // The "arte", "some" and "dhtml" counters go back to zero at every session start.
        editor.putLong("some",0);
        editor.putLong("dhtml",0);

        // random per-key limit between 1 and the configured bound
        randomLimit = new Random().nextInt(limitBound)+1;
        // nextInt(limitBound) gives 0 to limitBound-1, so adding one yields 1 to limitBound; with
        // limitBound 4 each key gets a cap of 1, 2, 3 or 4. The cap is stored as "sonoma" plus the
        // key, and checkFrequency compares it with a record's bots value. nextInt throws
        // IllegalArgumentException unless limitBound is positive. Keys that are equal, for example
        // two unset ones, share one entry, and the later value wins.
        editor.putLong("sonoma" +placementKey0,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey1,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey2,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey3,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey4,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey5,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey6,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey7,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey8,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey9,randomLimit);

        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey10,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey11,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey12,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey13,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey14,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey15,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey16,randomLimit);
        randomLimit = new Random().nextInt(limitBound)+1;
        editor.putLong("sonoma" +placementKey17,randomLimit);
        editor.apply();
                         // isAdReady reports nothing ready until a load has been started in this
                         // session.
                         loadAttempts = 0;

        empty= "";

         logSuffix = prefs.getString("queue", empty);

        numberSetting = prefs.getString("rutva", empty);
                 // These names are matched against a record's network field in loadSelectedAd,
                 // displayAd and isAdReady.
                 facebookType = prefs.getString("anugya", empty);
                 adMobType = prefs.getString("mcse", empty);
                 unityType = prefs.getString("appraisal", empty);
                 // Parsed with the same "rutva" fallback as limitBound.
                 downloadLimit = Integer.parseInt(prefs.
                         getString("download", numberSetting));
                 dateSeparator = "-";
    }

    /**
     * Startup entry point. It refreshes the session and makes sure a config exists locally, then
     * checks the remote version. It ends in showAdsIfEligible unless a download is pending or the
     * local config is below threshold. showImmediate decides whether a successful load is shown
     * right away.
     */
    public static void appeal(Activity activity,
    boolean showImmediate) {
    initSession(activity);
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        appActivity = activity;
        // Kept in a static field because the Firebase callbacks read it later through
        // showAdsIfEligible.
        showImmediately = showImmediate;
    
        String storedConfig;
       // localVersion stays 0 when no config JSON is stored, so a missing config is always treated
       // as a first run.
       localVersion = 0L;
                // "vulnerable" holds the config JSON and "europe" its version; a stored version is
                // only read when the JSON exists.
                storedConfig = prefs.getString("vulnerable", empty);
        if (!storedConfig.equals(empty))
        {localVersion = prefs.
        getLong("europe", 0L);}
    
        // With no local config, a default one is written with version threshold, and localVersion
        // is set to match what saveLocalConfig stored.
        if (localVersion == 0L) {
            saveLocalConfig(activity);
            localVersion = threshold;
        }
    
        // Offline, the local config is used only when its version has reached threshold; otherwise
        // no ad logic runs this session.
        boolean isOnline = isNetworkAvailable(activity);
        if (isOnline) {
            try {
                remoteVersion = null;
                // initializeApp has to run before FirebaseDatabase.getInstance.
                FirebaseApp.initializeApp(activity);
                // Initialize Firebase Realtime Database
                firebaseDb = FirebaseDatabase.getInstance();
                // The node path is two preferences concatenated; downloadConfig and uploadConfig
                // build the same path.
                String tableName = prefs.getString("analogy", empty) + prefs.getString("george", empty);
                DatabaseReference databaseReference = firebaseDb.getReference(tableName);
                // Query the remote config version
                Query query = databaseReference.child("brighton");
                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // A missing version child means no record exists remotely; uploadConfig
                        // seeds one with version threshold, and the comparison below then treats
                        // the remote version as threshold.
                        remoteVersion = dataSnapshot.getValue(Long.class);
                        if (remoteVersion == null) {
                            uploadConfig(appActivity);
                            remoteVersion = threshold;
                        }
                        // Relational and equality tests between a Long and a number unbox, so
                        // these compare values. Example: local 3 and remote 5 goes to
                        // downloadConfig, while local 5 and remote 3 uses the local config. A
                        // remote version of exactly 999 also keeps the local config, as long as
                        // the local version is at least threshold.
                        if (remoteVersion <= localVersion) {
                            showAdsIfEligible(appActivity);
                        } else if (
                        remoteVersion == 999 &&
                        localVersion >= threshold) {
                        showAdsIfEligible(appActivity);
                        } else {
                            // remote config is newer, fetch it
                            downloadConfig(appActivity);
                        }
                    }
    
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // Show errors in debug mode
                        if(debugToasts){Toast.makeText(appActivity, databaseError.getMessage(),
                                Toast.LENGTH_LONG).show();}
                        // When the version read fails, the local config is used only if it has
                        // reached threshold.
                        if (localVersion >= threshold) {
                            showAdsIfEligible(appActivity);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception during Firebase setup falls back the same way as the offline
                // branch.
                if(debugToasts){Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();}
                if (localVersion >= threshold) {
                    showAdsIfEligible(activity);
                }
            }
        } else {
            if (localVersion >= threshold) {
                showAdsIfEligible(activity);
            }
        }
    }
    
    /**
     * Checks if the device has a connected network.
     */
    private static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.
        getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }


    /**
     * Saves a default local config to SharedPreferences together with its version.
     */
    private static void saveLocalConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        middleton config = new middleton();
        // Long.parseLong throws NumberFormatException on a missing or non-numeric value, so
        // "lick", "skipped", "shakes" and "surround" must hold numbers once vibhu has run.
        config.fractures = Long.parseLong(prefs.getString("lick", empty));
        // errors starts at zero in every seeded config.
        config.errors = 0L;
        config.tops = Long.parseLong(prefs.getString("skipped", empty));
        config.somerset = Long.parseLong(prefs.getString("shakes", empty));
        config.chars = Long.parseLong(prefs.getString("surround", empty));
        config.zone = prefs.getString("cannabis", empty);
        config.jasamit = prefs.getString("waveform", empty);
        config.vines = prefs.getString("trim", empty);
        config.douglas = prefs.getString("automate", empty);
        // The passes fields start empty; showAdsIfEligible hands passes11 to passes13 to lined as
        // placement records, and lined only uses a record whose parsed id is not empty.
        config.passes11 = empty;
        config.passes12 = empty;
        config.passes13 = empty;
        config.passes14 = empty;
        config.passes15 = empty;
        config.passes16 = empty;
        config.passes21 = empty;
        config.passes22 = empty;
        config.passes23 = empty;
        config.passes24 = empty;
        config.passes25 = empty;
        config.passes26 = empty;
        config.passes31 = empty;
        config.passes32 = empty;
        config.passes33 = empty;
        config.passes34 = empty;
        config.passes35 = empty;
        config.passes36 = empty;
        Gson gson = new Gson();
        // Stored as JSON so showAdsIfEligible can rebuild the middleton object with Gson.
        String configJson = gson.toJson(config);
    
        SharedPreferences.Editor editor = prefs.edit();
        // Version threshold lets the seeded config pass appeal's localVersion >= threshold checks.
        editor.putLong("europe", threshold);
        editor.putString("vulnerable", configJson);
        editor.apply();
    }
    

    /**
     * Writes a default config record to Firebase.
     */
    private static void uploadConfig(Activity activity) {
        // Builds the same default config as saveLocalConfig, so the local and remote seeds start
        // equal.
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        middleton config = new middleton();
        config.fractures = Long.parseLong(prefs.getString("lick", empty));
        config.errors = 0L;
        config.tops = Long.parseLong(prefs.getString("skipped", empty));
        config.somerset = Long.parseLong(prefs.getString("shakes", empty));
        config.chars = Long.parseLong(prefs.getString("surround", empty));
        config.zone = prefs.getString("cannabis", empty);
        config.jasamit = prefs.getString("waveform", empty);
        config.vines = prefs.getString("trim", empty);
        config.douglas = prefs.getString("automate", empty);
        config.passes11 = empty;
        config.passes12 = empty;
        config.passes13 = empty;
        config.passes14 = empty;
        config.passes15 = empty;
        config.passes16 = empty;
        config.passes21 = empty;
        config.passes22 = empty;
        config.passes23 = empty;
        config.passes24 = empty;
        config.passes25 = empty;
        config.passes26 = empty;
        config.passes31 = empty;
        config.passes32 = empty;
        config.passes33 = empty;
        config.passes34 = empty;
        config.passes35 = empty;
        config.passes36 = empty;
        // The remote record wraps the config in preteen and puts its version in brighton, the
        // child that appeal reads.
        arctic record = new arctic();
        record.brighton = threshold;
        record.preteen = config;
    
       String tableName = prefs.getString("analogy", empty) + prefs.getString("george", empty);
       // firebaseDb is set in appeal before the listener that calls this method is registered.
       DatabaseReference databaseReference = firebaseDb.getReference(tableName);
       // setValue replaces whatever is stored at the node with this record.
       databaseReference.setValue(record);
    }
    

    /**
     * Downloads remote ad configuration from Firebase and updates local prefs.
     */
    private static void downloadConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        // Get a reference to your table
        String tableName = prefs.getString("analogy", empty) + prefs.getString("george", empty);
        DatabaseReference databaseReference = firebaseDb.getReference(tableName);
        // Reads the whole record once; the result arrives later on the listener.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
    
                // Firebase maps the node onto arctic, giving null when the node is empty; in that
                // case nothing is stored or shown.
                arctic record = dataSnapshot.getValue(arctic.class);
                if (record != null) {
                                    // Uses appActivity from appeal because the callback runs after
                                    // this method has returned.
                                    SharedPreferences.Editor editor = appActivity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String configJson = gson.toJson(record.preteen);
                                    // Both the config JSON and its version are overwritten, so the
                                    // next appeal compares against the downloaded version.
                                    editor.putString("vulnerable", configJson);
                                    editor.putLong("europe", record.brighton);
    
                    editor.apply();
                    // Ads are considered only after the new config has been stored.
                    showAdsIfEligible(appActivity);
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // This Toast appears regardless of debugToasts, and no ad logic runs after a
                // failed download.
                Toast.makeText(appActivity, "stairs. "+databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    
    }
    

    /**
     * Decides probabilistically whether to show an ad based on config and prefs.
     */
    private static void showAdsIfEligible(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String configJson = prefs.getString("vulnerable", empty);
        // Rebuilds the config from the JSON stored by saveLocalConfig or downloadConfig.
        middleton config = gson.fromJson(configJson, middleton.class);
    
        // roll is 1 to 100 and ads are allowed when roll <= fractures, so fractures works as a
        // percentage. A value of 30 allows rolls 1 to 30, about 30% of sessions; 0 blocks all, and
        // 100 or more allows all.
        int roll = new Random().nextInt(100) + 1;
        canShowAds = roll <= config.fractures;
    
        // Debug Toasts depend on the config's douglas value matching the "emphasize" preference.
        boolean debugMode = config.douglas.equals(prefs.getString("emphasize", empty));
        if (debugMode) {
            debugToasts = true;
        } else {
            debugToasts = false;
        }
    
        // Only the first three placement keys and passes11 to passes13 are offered here.
        lined(activity, prefs.getString("allegro", empty), config.passes11,
                prefs.getString("franchises", empty), config.passes12,
                prefs.getString("wholesale", empty), config.passes13, showImmediately);
    }
    

    /**
     * Returns the placement key of the last displayAd call, or null before any call.
     */
    public static String desktop() {
        return currentPlacement;
    }
    
    

    /**
     * Returns today's show count for a placement key, stored under "goat" followed by the date
     * digits and the key. java.sql.Date.toString gives yyyy-mm-dd in the default time zone, so
     * removing the dashes leaves eight digits and counts start at zero after local midnight.
     * displayAd increments this entry, and a no-fill sets it to 9999.
     */
    public static long engineer(Activity activity, String key) {
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        Date today = new Date(System.currentTimeMillis());
    
        String sync = today.toString();
        if (sync == null) {
            sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String dateSuffix = sync.replace("-", "");
        String trackerKey = "goat" + dateSuffix + key;
    
        return prefs.getLong(trackerKey, 0);
    }

    /**
     * Uses the same date-keyed lookup with the "queen" prefix; the click callbacks in
     * loadSelectedAd increment this entry.
     */
    private static long getDailyClickCount(Activity activity, String key) {
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        Date today = new Date(System.currentTimeMillis());
    
        String sync = today.toString();
        if (sync == null) {
            sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String dateSuffix = sync.replace("-", "");
            String queTracker = "queen"+dateSuffix+ key;
        return prefs.getLong(queTracker, 0);
    }

    /**
     * Updates and evaluates the ad frequency condition.
     * Returns false if the ad should be shown now.
     */
    private static Boolean checkFrequency(Activity activity, String adId, Long minUpsBeforeLoad,
                                          Long upsStride, Long maxTotalOps) {
        boolean shouldLoad = false;
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
    
        // The "expected" counter for this key goes up on every call, whether or not the ad is
        // shown, and initSession does not reset it.
        String trackerKey = "expected" + adId;
        Long currentTracker = prefs.getLong(trackerKey, 0) + 1L;
        editor.putLong(trackerKey, currentTracker);
        editor.apply();
    
        // This is the per-key cap chosen at random in initSession.
        Long maxDailyOps = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE)
                .getLong("sonoma" + adId, 0);
    
        // Example with minUpsBeforeLoad 2 and upsStride 3: calls 1 and 2 skip, call 3 gives
        // elapsedOps 0 and shows, calls 4 and 5 skip, and call 6 shows.
        Long elapsedOps = currentTracker - minUpsBeforeLoad - 1;
    
        // The result is true, meaning skip, while the counter is at most minUpsBeforeLoad, when
        // elapsedOps is off the stride, or when the cap is at least maxTotalOps. A zero upsStride
        // makes the long modulo throw ArithmeticException, and null arguments fail on unboxing.
        if (currentTracker <= minUpsBeforeLoad || elapsedOps % upsStride != 0 || maxDailyOps >= maxTotalOps) {
            shouldLoad = true;
        }
    
        return shouldLoad;
    }
    

    /**
     * Picks the first of three placement records that is not used up today and starts its load.
     * Returns true when a record was chosen, even if loadSelectedAd then drops the request because
     * a load is already running.
     */
    public static boolean lined(Activity activity,
    String mainKey,String optionA,
      String mainKey2,String optionB,
       String mainKey3,String optionC,
        boolean showAfterAdLoad) {
        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        // Saved so the no-fill handlers can call lined again with the same candidates.
        keyOne=mainKey;keyTwo=mainKey2;keyThree=mainKey3;
        recordOne=optionA;recordTwo=optionB;recordThree=optionC;
        // Null records become empty strings before luton parses them.
        if(recordOne==null){recordOne="";}luton cf1 = new luton(recordOne);
        if(recordTwo==null){recordTwo="";}luton cf2 =new luton(recordTwo);
        if(recordThree==null){recordThree="";}luton cf3 =new luton(recordThree);
        // A "wizards" value of 1 or more turns all ads off.
        long cumAllowedUps = prefs.getLong("wizards",0);
            if(cumAllowedUps<1 ){
                if(canShowAds){
                    long showCount,clickCount;
                    showCount=engineer(activity, mainKey);
                    clickCount=getDailyClickCount(activity, mainKey);
                    selectedConfig=null;
                    chosenKey = " ";
                    
                    // A record qualifies when its id is not empty, today's shows are below players
                    // and today's clicks are below shaukat. Example: cf1 with players 3 after
                    // three shows today fails, so cf2 is checked against its own key's counts.
                    // After a no-fill the key's show count is 9999, so on retry that record fails
                    // here unless players exceeds 9999.
                    if (!cf1.id.equals("") && showCount < cf1.players && clickCount < cf1.shaukat) {
                        selectedConfig = cf1;
                        chosenKey = mainKey;
                    } else {
                        showCount=engineer(activity, mainKey2);
                        clickCount=getDailyClickCount(activity, mainKey2);
                        if (!cf2.id.equals("") && showCount < cf2.players && clickCount < cf2.shaukat) {
                            selectedConfig = cf2;
                            chosenKey = mainKey2;
                        } else {
                            showCount=engineer(activity, mainKey3);
                            clickCount=getDailyClickCount(activity, mainKey3);
                            if (!cf3.id.equals("") && showCount < cf3.players && clickCount < cf3.shaukat) {
                                selectedConfig = cf3;
                                chosenKey = mainKey3;
                            }
                        }
                    }
                    
                    if (selectedConfig != null) {
                        // pendingConfig is shared with shoes, which reads it when checking
                        // readiness.
                        pendingConfig = selectedConfig;
                        loadSelectedAd(selectedConfig, activity, chosenKey, showAfterAdLoad);
                        return true;
                    }
                    
                    // Clearing these makes isAdReady report nothing ready.
                    currentType=null;
                    currentAdId=null;
                    return false;
                }else{return false;}
            }else{return false;}
    }

    /**
     * Starts an asynchronous load for one placement record on the SDK matching its network name.
     * The callbacks later decide, through showAfterLoad and checkFrequency, whether to show it.
     */
    private static void loadSelectedAd(luton config, Activity activity, String key, boolean showAfter) {

        // Only one load runs at a time; a call made while isLoading is set is dropped, not queued.
        if (isLoading) {return;}
        isLoading = true;
    
        // These statics are captured here because the callbacks run after this method returns and
        // read them then.
        currentConfig = config;
        ratioPrefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        showAfterLoad = showAfter;
        sessionActivity = activity;
        loadActivity = sessionActivity;
        appContext = sessionActivity.getApplicationContext();
        currentType = config.network;
        currentAdId = config.id;
        consistentValue = config.consistent;
        adKey = key;
    
        loadAttempts += 1;
        
        try {
            // Clearing every network's handles first keeps isAdReady from reporting an ad from an
            // earlier load.
            adMobInterstitial = null;
            adMobLoaded = false;
            facebookInterstitial = null;adClosed=false;unityLoaded = false;unityShowListener=null;
    
            if (currentType.equals(adMobType)) {
    
                MobileAds.setRequestConfiguration(
                        new RequestConfiguration.Builder().setTestDeviceIds(
                                Arrays.asList("your device id should go here"))
                                .build());
    
                adRequest = new AdRequest.Builder().build();
                // Show callbacks for the AdMob ad; dismissal and a failed show release both flags.
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                isLoading = false;
                                isShowing = false;
                            }
    
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                isLoading = false;
                                isShowing = false;
                            }
    
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Nulling the handle once the ad appears makes isAdReady report
                                // not ready, so shoes cannot show the same ad twice.
                                adMobInterstitial = null;
                            }
                            @Override
                             public void onAdClicked() {
                                // A click adds one to today's click count for the shown placement
                                // and one for the key in the "simpler" preference;
                                // getDailyClickCount reads these against shaukat.
                                SharedPreferences prefs = sessionActivity.getSharedPreferences
                                ("ratiosmaldives", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
    
                                Date today = new Date(System.currentTimeMillis());
                                String sync = today.toString();
                                if (sync == null) {
                                    sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                                }
                                String dateSuffix = sync.replace("-", "");
                                String queenTrack = "queen" + dateSuffix + currentPlacement;
                                long clicks = prefs.getLong(queenTrack, 0);
                                clicks++;
                                editor.putLong(queenTrack, clicks);
                                String ownerId = prefs.getString("simpler", empty);
                                String queenTrack1 = "queen" + dateSuffix + ownerId;
                                long ownerClicks = prefs.getLong(queenTrack1, 0);
                                ownerClicks++;
                                editor.putLong(queenTrack1, ownerClicks);
                                editor.apply();
    
                                 isShowing = false;
                             }
                        };
                InterstitialAdLoadCallback adLoadCallback =
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
    
                                adMobInterstitial = interstitialAd;
                                adMobLoaded = true;
                                isLoading = false;
    
    
                                // The full-screen callback is attached before any show, so its
                                // flag resets take effect.
                                adMobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                                // A loaded ad is shown only if checkFrequency returns false;
                                // otherwise it stays loaded for a later shoes call.
                                if (showAfterLoad) {
                                    boolean skip = checkFrequency(sessionActivity, adKey,
                                            currentConfig.endorsed,
                                            currentConfig.wade,
                                            currentConfig.bots);
                                    if (skip) {
                                    } else{
                                        displayAd(sessionActivity, currentConfig.network, adKey);
                                    }
                                }
    
                            }
    
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                String message=""; if(loadAdError!=null){message=loadAdError.getMessage();}
                                Log.i("nails", message);
                                adMobInterstitial = null;
                                // isLoading is cleared before the retry, so the lined call below
                                // is not dropped by the loading guard.
                                isLoading = false;
    
                                int errorCode = loadAdError.getCode();
                                // Only no-fill and invalid-request errors lead to a fallback;
                                // other errors end the attempt.
                                if ((errorCode == AdRequest.ERROR_CODE_NO_FILL) ||
                                        (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST)) {
                                    SharedPreferences prefs = sessionActivity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
    
                                    Date today = new Date(System.currentTimeMillis());
                                    String sync = today.toString();
                                    if (sync == null) {
                                        sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                                    }
                                    String dateSuffix = sync.replace("-", "");
                                    // mark this key as used up for today, then try the next one
                                    String goatTrack = "goat" + dateSuffix + adKey;
                                    editor.putLong(goatTrack, 9999);
                                    editor.apply();
    
                                    // Retries with the saved candidates; the marked key now fails
                                    // its players check, so the next record is tried.
                                    lined(sessionActivity, keyOne, recordOne, keyTwo, recordTwo,
                                            keyThree, recordThree, showAfterLoad);
                                }
                            }
                        };
    
                InterstitialAd.load(loadActivity, currentAdId, adRequest, adLoadCallback);
    
            } else if (currentType.equals(facebookType)) {
    
                  facebookInterstitial = new com.facebook.ads.InterstitialAd(loadActivity, currentAdId);
                 InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                     public void onInterstitialDisplayed(@NonNull Ad ad) {
                        // Display, dismissal and impression callbacks all release isShowing.
                        isShowing = false;
                     }
    
                    @Override
                    public void onInterstitialDismissed(@NonNull Ad ad) {
                        isShowing = false;
                        facebookInterstitial = null;
                    }
                   @Override
                     public void onError(@NonNull Ad ad, @NonNull AdError adError) {
                        // An error drops the handle and clears both flags, so isAdReady reports
                        // not ready and a new load can start.
                        facebookInterstitial = null;
                        isShowing = false;
                        isLoading = false;
                        System.out.println(adError.getErrorMessage());

                        if(debugToasts){Toast.makeText(sessionActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();}
    
                        // The SDK's no-fill code and four other numeric error codes mark the key
                        // as used up for today and trigger the same fallback as the AdMob branch.
                        if ((adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) || (adError.getErrorCode() == 1002) ||
                                (adError.getErrorCode() == 1011) || (adError.getErrorCode() == 1012) ||
                                (adError.getErrorCode() == 1203)
                        ) {
                            
                            SharedPreferences prefs = sessionActivity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
    
                            Date today = new Date(System.currentTimeMillis());
                            String sync = today.toString();
                            if (sync == null) {
                                sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            String dateSuffix = sync.replace("-", "");
    
                            String goatTrack = "goat"+dateSuffix+ adKey;
                            editor.putLong(goatTrack,9999);
                            editor.apply();
                            
                            lined(sessionActivity, keyOne,recordOne,keyTwo,recordTwo,keyThree,recordThree, showAfterLoad);
                         }
                     }
                    @Override
                    public void onAdLoaded(@NonNull Ad ad) {
                        // Facebook readiness comes from isAdLoaded on the handle, so no separate
                        // loaded flag is set here.
                        isLoading = false;
                        // The same show-after-load rule as in the AdMob branch applies.
                        if (showAfterLoad) {
                            boolean skip = checkFrequency(sessionActivity,
                             adKey, currentConfig.endorsed,
                             currentConfig.wade,currentConfig.bots);
                            if (skip) {
                            } else{
                                displayAd(sessionActivity, currentConfig.network, adKey);
                            }
                        }
                    }
                    @Override
                     public void onAdClicked(@NonNull Ad ad) {
                        // Ad clicked callback

                        SharedPreferences prefs = sessionActivity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
    
                        Date today = new Date(System.currentTimeMillis());
                        String sync = today.toString();
                        if (sync == null) {sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());}
                        String dateSuffix = sync.replace("-", "");
    
                        // Clicks are counted the same way as in the AdMob branch, under the shown
                        // placement and the "simpler" key.
                        String queenTrack = "queen"+dateSuffix+ currentPlacement;
                        long clicks = prefs.getLong(queenTrack, 0);
                        clicks+=1;
                        editor.putLong(queenTrack,clicks);
    
                        String owner = prefs.getString("simpler", empty);
                        String queenTrack1 = "queen"+dateSuffix+owner;
                        long ownerClicks = prefs.getLong(queenTrack1, 0);
                        ownerClicks+=1;
                        editor.putLong(queenTrack1,ownerClicks);
    
                        editor.apply();
                        facebookInterstitial = null; isShowing = false;
                     }

                    @Override public void onLoggingImpression(@NonNull Ad ad) { isShowing = false; } };
                 // Test mode is switched on for Facebook before every load.
                 AdSettings.setTestMode(true);
                 facebookInterstitial.loadAd(
                         facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener
                         ).build());
    
            } else if (currentType.equals(unityType)) {
    
                // A Unity id holds the game id and the placement id joined by "#", for example
                // "g1#p1"; any other shape requests nothing.
                String[] composite = currentAdId.split("#");
                unityGameId = "";unityPlacementId="";
                if (composite.length == 2) {
                    unityGameId = composite[0];
                    unityPlacementId = composite[1];
    
    
                    // Show callbacks release isShowing, and a click is counted the same way as for
                    // the other networks.
                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error,
                                                          String message) {
                            isShowing = false;
                        }
    
                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                             isShowing = false;
                        }
    
                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            isShowing = false;

                            SharedPreferences prefs = sessionActivity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
    
                            Date today = new Date(System.currentTimeMillis());
                            String sync = today.toString();
                            if (sync == null) {sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());}
                            String dateSuffix = sync.replace("-", "");
    
                            String queenTrack = "queen"+dateSuffix+ currentPlacement;
                            long clicks = prefs.getLong(queenTrack, 0);
                            clicks+=1;
                            editor.putLong(queenTrack,clicks);
    
                            String owner = prefs.getString("simpler", empty);
                            String queenTrack1 = "queen"+dateSuffix+owner;
                            long ownerClicks = prefs.getLong(queenTrack1, 0);
                            ownerClicks+=1;
                            editor.putLong(queenTrack1,ownerClicks);
    
                            editor.apply();
                    }
    
                        @Override
                        public void onUnityAdsShowComplete(String placementId,
                                                           UnityAds.UnityAdsShowCompletionState state) {
                             isShowing = false;
                        }
                    };
    
                    IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            // unityLoaded is the flag isAdReady checks for Unity.
                            unityLoaded = true;
                            isLoading = false;
    
                            // The show that follows is counted once, in displayAd.
                            if (showAfterLoad) {
                                boolean skip = checkFrequency(sessionActivity,
                                        adKey, currentConfig.endorsed,
                                        currentConfig.wade,
                                        currentConfig.bots);
                                if (skip) {
                                } else {
                                    displayAd(sessionActivity, currentConfig.network,
                                            adKey);
                                }
                            }
                        }
    
                        @Override
                        public void onUnityAdsFailedToLoad(String placementId,
                                                           UnityAds.UnityAdsLoadError error, String message) {
                            // A Unity load failure has no fallback to the next candidate.
                            isLoading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };
    
                    IUnityAdsInitializationListener initializationListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // Loading waits for initialization, since UnityAds.load is only called
                            // from onInitializationComplete.
                            UnityAds.load(unityPlacementId, loadListener);
                        }
    
                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error,
                                                           String message) {
                            isLoading = false;
                        }
                    };
    
                    // The false argument keeps Unity test mode off.
                    UnityAds.initialize(loadActivity, unityGameId, false, initializationListener);
    
                }
    
            } else {
                // A network name that matches none of the three loads nothing.
                if(debugToasts){Toast.makeText(appContext, ratioPrefs.getString("carlos", empty), Toast.LENGTH_LONG).show();}
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Any exception here is logged with logSuffix appended.
            Log.e("brett", e.getMessage() + logSuffix);
            if(debugToasts){Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();}
        }
    }
    

    /**
     * Show-side entry point. It picks a record the way lined does, then shows its ad if ready or
     * starts a load that shows on success. Returns true when a show or load was started, and false
     * when ads are off, nothing qualifies, checkFrequency says skip or displayAd throws.
     */
    public static boolean shoes(Activity activity,String key,
     String record,String key2,String record2, String key3, String record3) {

        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
                sessionActivity = activity;

                    // Unlike lined, these candidates are not saved, so a no-fill during a load
                    // started here retries lined's last candidate set.
                    if(record==null){record="";}luton cf1 = new luton(record);
                    if(record2==null){record2="";}luton cf2 =new luton(record2);
                    if(record3==null){record3="";}luton cf3 =new luton(record3);


        // The same "wizards" and canShowAds gates as in lined apply.
        long cumAllowedUps = prefs.getLong("wizards",0);
                if(cumAllowedUps<1 ){
                    if(canShowAds){
                        long showCount,clickCount;
                        
                        showCount=engineer(activity, key);
                        clickCount=getDailyClickCount(activity, key);
                     pendingConfig=null;
                     pickedKey = " ";
                    
                     if(!cf1.id.equals("") && showCount<cf1.players && clickCount<cf1.shaukat){

                        pendingConfig =cf1;
                        pickedKey = key;
                    }else{
                        showCount=engineer(activity, key2);
                        clickCount=getDailyClickCount(activity, key2);
                        if(!cf2.id.equals("") && showCount<cf2.players &&
                        clickCount<cf2.shaukat){
                            pendingConfig =cf2;
                            pickedKey = key2;
                        }else{
    
                            showCount=engineer(activity, key3);
                            clickCount=getDailyClickCount(activity, key3);
                            if(!cf3.id.equals("") && showCount<cf3.players &&
                            clickCount<cf3.shaukat){

                                pendingConfig =cf3;
                                pickedKey = key3;
                            }
                        }
                    }
                        
                         if (pendingConfig != null) {
                         // Ready means the last load was for this same network and id and has
                         // completed.
                         boolean available = isAdReady(activity,
                          pendingConfig.network, pendingConfig.id);
                         if (!available) {
                             // When the ad is not ready, it is loaded with show-after-load on, so
                             // the success callback runs the frequency check and shows it.
                             loadSelectedAd(pendingConfig, activity, pickedKey, true);
                            return true;
                         }
                         // The frequency counter advances here only for a ready ad; for the load
                         // path it advances in the load callback.
                         boolean skip = checkFrequency(activity,
                          pickedKey, pendingConfig.endorsed,
                           pendingConfig.wade,pendingConfig.bots);
                         if(!skip){
                             try {
                                 mainActivity = activity;
                                 toastContext=activity.getApplicationContext();
                                 displayAd(activity, pendingConfig.network, pickedKey);
                                 return true;
                             }catch (Exception e){
                                 Log.e("brett", e.getMessage()+logSuffix);
                                 if(debugToasts){Toast.makeText(toastContext,e.getMessage(), Toast.LENGTH_LONG).show();}
                                 return false;
                             }
                         }
                    }
                }
                }
        return false;
    }

    /**
     * Shows the loaded ad of the given network after incrementing today's show counters, and uses
     * isShowing to block a second show until a network callback resets it.
     */
    private static void displayAd(Activity activity, String type, String placementKey) {

        SharedPreferences prefs = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        currentPlacement = placementKey;

        long shows;

        try {
            // The "corps" value is copied to "ribbon" on every show attempt, even when isShowing
            // then stops it.
            String ribbon = prefs.getString("corps", empty);
            if (type.equals(adMobType)) {

                if(adMobInterstitial!=null){

                    SharedPreferences.Editor editor1 = prefs.edit();
                    editor1.putString("ribbon", ribbon); editor1.apply();

                    // A show already in progress makes this call return without counting anything.
                    if (isShowing) {  return; }
                    isShowing = true;


                    SharedPreferences.Editor editor = prefs.edit();

                    Date today = new Date(System.currentTimeMillis());
                    String sync = today.toString();
                    if (sync == null) {sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());}
                    String dateSuffix = sync.replace("-", "");

                        // Show counts are keyed on adKey from the last load, not on placementKey.
                        // Example: with players 2, after two shows engineer returns 2, and the
                        // record stops qualifying until the date digits change.
                        String goatTrack = "goat"+dateSuffix+ adKey;
                    shows = prefs.getLong(goatTrack, 0);
                    shows += 1;
                    editor.putLong(goatTrack, shows);

                    String owner = prefs.getString("simpler", empty);
                    // The key in the "simpler" preference keeps its own combined daily show count.
                    String goat1Track = "goat"+dateSuffix+ owner;
                    long ownerShows = prefs.getLong(goat1Track, 0);
                    ownerShows += 1;
                    editor.putLong(goat1Track, ownerShows);

                    editor.apply();


                    adMobInterstitial.show(activity);
                }

            }

            else if (type.equals(facebookType)) {

                if (facebookInterstitial != null) {

                    SharedPreferences.Editor editor1 = prefs.edit();editor1.putString("ribbon", ribbon); editor1.apply();
                    if (isShowing) {  return; }
                    isShowing = true;
                    
                    
                    SharedPreferences.Editor editor = prefs.edit();

                    Date today = new Date(System.currentTimeMillis());
                    String sync = today.toString();
                    if (sync == null) {
                        sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    String dateSuffix = sync.replace("-", "");

                    String goatTrack = "goat" + dateSuffix + adKey;
                    shows = prefs.getLong(goatTrack, 0);
                    shows += 1;
                    editor.putLong(goatTrack, shows);

                    String owner = prefs.getString("simpler", empty);
                    String goat1Track = "goat" + dateSuffix + owner;
                    long ownerShows = prefs.getLong(goat1Track, 0);
                    ownerShows += 1;
                    editor.putLong(goat1Track, ownerShows);

                    editor.apply();
                    
                    facebookInterstitial.show();
                }

            }

            else if (type.equals(unityType)) {

                // This branch has no handle check; the show uses unityPlacementId and
                // unityShowListener from the last load.
                SharedPreferences.Editor editor1 = prefs.edit(); editor1.putString("ribbon", ribbon); editor1.apply();
                if (isShowing) { return; }
                isShowing = true;

 
                SharedPreferences.Editor editor = prefs.edit();

                Date today = new Date(System.currentTimeMillis());
                String sync = today.toString();
                if (sync == null) {
                    sync = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                }
                String dateSuffix = sync.replace("-", "");

                String goatTrack = "goat" + dateSuffix + adKey;
                shows = prefs.getLong(goatTrack, 0);
                shows += 1;
                editor.putLong(goatTrack, shows);

                String owner = prefs.getString("simpler", empty);
                String goat1Track = "goat" + dateSuffix + owner;
                long ownerShows = prefs.getLong(goat1Track, 0);
                ownerShows += 1;
                editor.putLong(goat1Track, ownerShows);

                editor.apply();


                UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
                UnityAds.show(activity, unityPlacementId, showOptions, unityShowListener);
            } else {
                // An unmatched network name only produces the "carlos" message in debug mode.
                if (debugToasts) {
                    Toast.makeText(toastContext, prefs.getString("carlos", empty),
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("brett", e.getMessage());
            if (debugToasts) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the ad from the most recent load matches the requested network and id and
     * has finished loading.
     */
    private static boolean isAdReady(Activity activity,String type,
                                     String adId) {
        // sessionActivity is set from the argument first, so its null check below fails only for a
        // null activity.
        sessionActivity=activity;
        if(currentType==null){return false;}
        if(!currentType.equals(type)){return false;}
        if(!currentAdId.equals(adId)){return false;}
        if(loadActivity==null){return false;}
        if(sessionActivity==null){return false;}


        try {
            // With no load started in this session, nothing counts as ready.
            if(loadAttempts==0){ return false; }

            if (type.equals(adMobType)) {
                if(adMobInterstitial==null){return false;}
                return adMobLoaded; }

            if (type.equals(facebookType)) {
                if(facebookInterstitial==null){return false;}
                return facebookInterstitial.isAdLoaded();}

            if (type.equals(unityType)) {
                if(unityShowListener==null){return false;}
                return unityLoaded; }
        }catch (Exception e){
            Log.e("brett", e.getMessage()+logSuffix);
            if(debugToasts){Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();}
        }
        // An unknown network name or an exception counts as not ready.
        return false;
    }
}
