package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/** Starts each test clean, with the settings that the app loads, and runs the app as it is started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected SharedPreferences prefs;
    protected ActivityController<niue> gallery;

    @Before
    public void startClean() throws Exception {
        // Static state outlives a test in Robolectric's sandbox: vicki's session and Dexter's request.
        for (Field field : vicki.class.getDeclaredFields()) {
            // Only static non-final fields are reset. Primitives get their zero value, because
            // setting null on a primitive field throws.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                Class<?> type = field.getType();
                Object initial = null;
                if (type == boolean.class) initial = false;
                if (type == long.class) initial = 0L;
                if (type == int.class) initial = 0;
                field.set(null, initial);
            }
        }
        // Dexter keeps a single instance in this field; clearing it lets each test make a new
        // permission request.
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);

        // The gallery's decodes run as they are started; their results still arrive through the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        colonel.vibhu(Robolectric.buildActivity(AppCompatActivity.class).get());
        prefs = app.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        // The remote node is emptied so no record carries over between tests.
        remote().setValue(null);
    }

    protected String setting(String name) {
        // Returns null when the setting is absent.
        return prefs.getString(name, null);
    }

    protected long threshold() {
        // Throws if "chatting" is absent or not a number.
        return Long.parseLong(setting("chatting"));
    }

    /** The launcher activity from the manifest, started as a home screen starts it. */
    protected niue launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        // The controller is kept so tests can pause and resume the gallery.
        gallery = Robolectric.buildActivity(niue.class, launcher).setup();
        settle();
        return gallery.get();
    }

    /** The next screen that the app started, started in turn. */
    protected <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // If nothing was started, intent is null and this throws; a different class fails the
        // test.
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + intent);
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    /** The prompt screen, reached from the gallery by setting a wallpaper. */
    protected ActivityController<humorous> openPrompt() {
        launch().findViewById(R.id.generic).performClick();
        settle();
        return next(humorous.class);
    }

    /** Delivers what was posted to the main thread: decodes' results and the stand-ins' answers. */
    protected static void settle() {
        // Runs only tasks already due on the main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void online() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so the app sees itself as online.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A store app of package "rockport" that opens market links. */
    protected void installStoreApp() {
        ComponentName store = new ComponentName(setting("rockport"), "Store");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The scheme comes from the "organic" link, so market links resolve to this store app.
        filter.addDataScheme(android.net.Uri.parse(setting("organic")).getScheme());
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    protected com.google.firebase.database.DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference(setting("analogy") + setting("george"));
    }

    protected <T> T read(com.google.firebase.database.Query query, Class<T> type) {
        // A one-element array, because the listener can only write to an effectively final local.
        Object[] value = new Object[1];
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        settle();
        // If the callback was cancelled or never delivered, this returns null.
        return type.cast(value[0]);
    }

    /** A config as the app keeps it, with no placements yet. */
    protected middleton config() {
        middleton config = new middleton();
        config.douglas = setting("automate");
        config.fractures = 100;
        return config;
    }

    protected void store(middleton config) {
        // The local version is set to the threshold, as the first run leaves it.
        prefs.edit().putString("vulnerable", new Gson().toJson(config)).putLong("europe", threshold()).commit();
    }

    /** A placement record: 5 shows and 5 clicks a day, shown on every call, on the network of that setting. */
    protected String record(String networkSetting, String id) {
        // Fields in order: 5 shows a day, 1, 5 clicks a day, 0, a stride of 1, and 1000, then the
        // network and the id.
        return "5,1,5,0,1,1000," + setting(networkSetting) + "," + id;
    }

    protected long shownToday(String key) {
        // The key is "goat", the date as yyyyMMdd, then the placement key.
        return prefs.getLong("goat" + today() + key, 0);
    }

    protected static String today() {
        // java.sql.Date prints yyyy-mm-dd in the default time zone; removing the dashes leaves
        // eight digits.
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /** The placement key of vicki's last load. */
    protected static String loadedKey() throws Exception {
        Field field = vicki.class.getDeclaredField("adKey");
        field.setAccessible(true);
        return (String) field.get(null);
    }

    protected Bitmap wallpaper(int position) {
        String name = app.getResources().getStringArray(R.array.cherry)[position];
        return BitmapFactory.decodeResource(app.getResources(), app.getResources().getIdentifier(name, "drawable", app.getPackageName()));
    }
}
