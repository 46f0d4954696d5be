/*
 * Drives vicki's ad session through the launched niue activity and the humorous prompt, with prefs
 * and the Firebase node prepared by AppTest helpers. The stored config is a middleton as JSON
 * under "vulnerable", and its version is the long "europe". The remote node holds an arctic, with
 * brighton as the version and preteen as the config. The tests check version handling against
 * threshold(), which placement vicki picks (read reflectively as adKey), the per-day counters
 * under "goat" plus date plus key, and direct reflective calls into checkFrequency.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Method;

public class AdSessionTest extends AppTest {

    /**
     * Reads back what the app persisted, not the object the test built, so assertions see vicki's
     * own writes.
     */
    private middleton stored() {
        return new Gson().fromJson(setting("vulnerable"), middleton.class);
    }

    private arctic remoteRecord(long version) {
        arctic record = new arctic();
        record.brighton = version;
        record.preteen = config();
        // A single placement in passes11 makes a download visible locally as a non-empty passes11.
        record.preteen.passes11 = record("mcse", "ca-app-pub-1/2");
        return record;
    }

    @Test
    public void firstRunStoresTheDefaultConfigAtTheThreshold() {
        launch();
        middleton config = stored();
        assertEquals(threshold(), prefs.getLong("europe", 0));
        // The defaults come from the settings strings: lick is parsed into the long fractures,
        // while trim and automate are copied as text.
        assertEquals(Long.parseLong(setting("lick")), config.fractures);
        assertEquals(setting("trim"), config.vines);
        assertEquals(setting("automate"), config.douglas);
        assertEquals("", config.passes11);
    }

    @Test
    public void onlineAnEmptyRemoteNodeIsSeededWithTheDefaultRecord() {
        online();
        launch();
        arctic seeded = read(remote(), arctic.class);
        assertEquals(threshold(), seeded.brighton);
        assertEquals(setting("trim"), seeded.preteen.vines);
        assertEquals(threshold(), prefs.getLong("europe", 0));
    }

    @Test
    public void onlineANewerRemoteRecordIsDownloadedAndItsFirstPlacementLoads() throws Exception {
        // threshold() + 1 is the smallest version that counts as newer; equal and lower versions
        // are shown being ignored further down.
        arctic newer = remoteRecord(threshold() + 1);
        remote().setValue(newer);
        online();
        launch();
        assertEquals(threshold() + 1, prefs.getLong("europe", 0));
        assertEquals(newer.preteen.passes11, stored().passes11);
        assertEquals(setting("allegro"), loadedKey());
        assertNotNull(vicki.adMobInterstitial);
    }

    @Test
    public void aRemoteVersionThatIsNotNewerOr999KeepsTheLocalConfig() {
        online();
        niue activity = launch();
        // Equal to the threshold, one below it, and 999 as a case of its own; after each one, the
        // local version and passes11 must be unchanged.
        for (long version : new long[] {threshold(), threshold() - 1, 999}) {
            remote().setValue(remoteRecord(version));
            // appeal is run again on the same activity so that each remote value is fetched anew,
            // and settle delivers the database answer before the checks.
            vicki.appeal(activity, false);
            settle();
            assertEquals(threshold(), prefs.getLong("europe", 0));
            assertEquals("", stored().passes11);
        }
    }

    /** The prompt's ad button shows a loaded ad; once its placement is used up, it loads the next and shows it on arrival. */
    private void adButtonShowsOnceAPlacement(String network, String firstId, String secondId) {
        middleton config = config();
        // The first count is 1 here instead of record()'s 5, so a single show uses up the first
        // placement; the second id waits in passes22.
        config.passes21 = "1,1,5,0,1,1000," + setting(network) + "," + firstId;
        config.passes22 = record(network, secondId);
        store(config);
        humorous prompt = openPrompt().get();

        // simpler grows with every show, while rumor and castles count the first and second
        // placement separately.
        prompt.findViewById(R.id.handles).performClick();
        settle();
        assertEquals(1, shownToday(setting("rumor")));
        assertEquals(1, shownToday(setting("simpler")));
        assertEquals(setting("rumor"), vicki.desktop());
        assertFalse(prompt.isFinishing());

        // desktop() reports the key of the last show, which moves from rumor to castles on this
        // second click.
        prompt.findViewById(R.id.handles).performClick();
        settle();
        assertEquals(1, shownToday(setting("castles")));
        assertEquals(2, shownToday(setting("simpler")));
        assertEquals(setting("castles"), vicki.desktop());
    }

    @Test
    public void adMobAdsLoadAndShow() {
        // The three network tests differ only in the network setting and in two ids shaped as that
        // network's ids are written here.
        adButtonShowsOnceAPlacement("mcse", "ca-app-pub-1/2", "ca-app-pub-1/3");
    }

    @Test
    public void audienceNetworkAdsLoadAndShow() {
        adButtonShowsOnceAPlacement("anugya", "12_34", "12_35");
    }

    @Test
    public void unityAdsLoadAndShow() {
        adButtonShowsOnceAPlacement("appraisal", "1234#first", "1234#second");
    }

    @Test
    public void anAdMobAdThatFailsToShowLetsTheNextShowThrough() {
        middleton config = config();
        config.passes21 = record("mcse", "ca-app-pub-1/2");
        store(config);
        humorous prompt = openPrompt().get();
        // With the interstitial cleared, the click has to request a fresh load, and the close
        // click below comes before that load answers.
        vicki.adMobInterstitial = null;
        prompt.findViewById(R.id.handles).performClick();
        // The screen is closed before the ad arrives, so the ad can't be shown over it.
        prompt.findViewById(R.id.bhupathi).performClick();
        settle();
        // The failed show still counts once. A second prompt, reached again through the gallery's
        // set button, raises the count to 2.
        assertEquals(1, shownToday(setting("rumor")));

        gallery.get().findViewById(R.id.generic).performClick();
        next(humorous.class).get().findViewById(R.id.handles).performClick();
        settle();
        assertEquals(2, shownToday(setting("rumor")));
    }

    @Test
    public void aRefusedIdIsUsedUpForTodayAndTheNextPlacementLoads() throws Exception {
        middleton config = config();
        config.passes11 = record("mcse", "not-an-ad-unit");
        config.passes12 = record("anugya", "12_34");
        store(config);
        niue activity = launch();
        // 9999 in today's counter marks the refused id as used up, and passes12 then loads under
        // the franchises key.
        assertEquals(9999, shownToday(setting("allegro")));
        assertEquals(setting("franchises"), loadedKey());

        // Three key/record pairs, the last with a null record, and a final false; the first record
        // is refused, so the second pair's key loads.
        vicki.lined(activity, "refused", record("anugya", "no-placement"), "next", record("mcse", "ca-app-pub-1/2"), "last", null, false);
        settle();
        assertEquals(9999, shownToday("refused"));
        assertEquals("next", loadedKey());
    }

    @Test
    public void linedTakesTheFirstPlacementUnderItsDailyShowAndClickCounts() throws Exception {
        niue activity = launch();
        String first = record("mcse", "ca-app-pub-1/1"), second = record("mcse", "ca-app-pub-1/2");
        vicki.lined(activity, "one", first, "two", second, "three", null, false);
        settle();
        assertEquals("one", loadedKey());

        // Five shows under goat reach record()'s daily show count, so "one" is passed over and
        // "two" loads.
        prefs.edit().putLong("goat" + today() + "one", 5).commit();
        vicki.lined(activity, "one", first, "two", second, "three", null, false);
        settle();
        assertEquals("two", loadedKey());

        // With shows cleared but five clicks under queen, "one" is passed over again. "two" has an
        // empty record, so "three" loads with the second record.
        prefs.edit().remove("goat" + today() + "one").putLong("queen" + today() + "one", 5).commit();
        vicki.lined(activity, "one", first, "two", "", "three", second, false);
        settle();
        assertEquals("three", loadedKey());

        // A nonzero wizards makes lined return false for the same arguments that loaded before.
        prefs.edit().putLong("wizards", 1).commit();
        assertFalse(vicki.lined(activity, "one", first, "two", second, "three", null, false));
    }

    @Test
    public void checkFrequencyWaitsForTheMinimumThenTakesEveryStrideUnderTheDailyMaximum() throws Exception {
        niue activity = launch();
        // checkFrequency is private, so it is called reflectively with an activity, a key and
        // three Long values.
        Method check = vicki.class.getDeclaredMethod("checkFrequency", Activity.class, String.class, Long.class, Long.class, Long.class);
        check.setAccessible(true);
        // With sonomakey at 3 and the arguments 1, 2 and 4, five calls return true, false, true,
        // false, true; true is taken here as skipped.
        prefs.edit().putLong("sonomakey", 3).commit();
        Boolean[] skipped = new Boolean[5];
        for (int i = 0; i < skipped.length; i++) skipped[i] = (Boolean) check.invoke(null, activity, "key", 1L, 2L, 4L);
        assertArrayEquals(new Boolean[] {true, false, true, false, true}, skipped);

        // At 4, equal to the last argument, the call returns true even with 0 and 1 as the first
        // two values.
        prefs.edit().putLong("sonomakey", 4).commit();
        assertEquals(true, check.invoke(null, activity, "key", 0L, 1L, 4L));
    }

    @Test
    public void theGalleryAsksForAdsAgainWhenItComesBackAndAfterManyViews() throws Exception {
        middleton config = config();
        config.passes13 = record("mcse", "ca-app-pub-1/2");
        store(config);
        niue activity = launch();

        vicki.adMobInterstitial = null;
        // Pausing and resuming the gallery alone triggers a new load under wholesale, which
        // restores the cleared interstitial.
        gallery.pause().resume();
        settle();
        assertEquals(setting("wholesale"), loadedKey());
        assertNotNull(vicki.adMobInterstitial);

        Gallery thumbnails = activity.findViewById(R.id.ranjiv);
        // 33 getView calls for position 0 lead to one show recorded under wholesale.
        for (int i = 0; i < 33; i++) thumbnails.getAdapter().getView(0, null, thumbnails);
        settle();
        assertEquals(1, shownToday(setting("wholesale")));
    }
}
