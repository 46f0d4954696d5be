/*
 * Checks the humorous prompt: its texts, the mode of its main button (store, web or more apps)
 * chosen by how often it has been opened, where each mode leads, how the close and ad buttons end
 * the screen, and what a return to the foreground does. openPrompt() goes through the gallery
 * once, and again() starts further prompts directly, so each call adds a launch. clickMainButton
 * pops the intent the main button started from the application shadow.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PromptTest extends AppTest {

    /** The prompt screen once more, started as niue starts it. */
    private ActivityController<humorous> again() {
        // Every call builds a new activity, so openPrompt() followed by two again() calls makes
        // three launches.
        ActivityController<humorous> prompt = Robolectric.buildActivity(humorous.class, new Intent(app, humorous.class)).setup();
        settle();
        return prompt;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Intent clickMainButton(humorous prompt) {
        prompt.findViewById(R.id.ninety).performClick();
        settle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsItsTextsAndPicksTheModeByTheLaunchCount() {
        humorous first = openPrompt().get();
        assertEquals(setting("offended"), text(first, R.id.gangs));
        assertEquals(setting("evelyn"), text(first, R.id.tire));
        assertEquals(setting("armor"), text(first, R.id.handles));
        assertEquals(setting("russia"), text(first, R.id.ninety));
        // While nothing was shown today and "wizards" is zero: store, web, more apps, in turn.
        assertEquals(setting("chanel"), text(first, R.id.cadet));
        assertEquals(setting("tolerate"), text(again().get(), R.id.cadet));
        assertEquals(setting("jeanne"), text(again().get(), R.id.cadet));
        // Afterwards more apps on even launches and web on odd ones.
        prefs.edit().putLong("wizards", 1).commit();
        assertEquals(setting("jeanne"), text(again().get(), R.id.cadet));
        assertEquals(setting("tolerate"), text(again().get(), R.id.cadet));
    }

    @Test
    public void storeModeOpensTheStoreAppWhenOneHandlesTheMarketLinkElseTheWebPage() {
        humorous prompt = openPrompt().get();
        Intent web = clickMainButton(prompt);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(setting("skirt") + app.getPackageName(), web.getDataString());
        // A null component leaves the view intent implicit, since no store app is installed yet.
        assertNull(web.getComponent());

        installStoreApp();
        Intent store = clickMainButton(prompt);
        assertEquals(setting("organic") + app.getPackageName(), store.getDataString());
        // Once an activity handles the organic scheme, the intent is pinned to its package.
        assertEquals(setting("rockport"), store.getComponent().getPackageName());
    }

    @Test
    public void webModeOpensTheLinkByItsDigitRuleAndClosesOnComingBack() {
        openPrompt();
        ActivityController<humorous> web = again();
        // The link starts with arrests for the default trim. Changing trim to "12345" switches the
        // prefix to chitragupta, read again on the same screen's next click.
        assertEquals(setting("arrests") + setting("trim"), clickMainButton(web.get()).getDataString());
        prefs.edit().putString("trim", "12345").commit();
        assertEquals(setting("chitragupta") + "12345", clickMainButton(web.get()).getDataString());

        // Having opened the web page, the screen finishes when it resumes.
        web.pause().resume();
        assertTrue(web.get().isFinishing());
    }

    @Test
    public void moreAppsModeOpensTheMoreAppsScreen() {
        openPrompt();
        again();
        // This is the third launch, which the first test shows to be more-apps mode.
        Intent opened = clickMainButton(again().get());
        assertEquals(piles.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void closeButtonAndTheAdButtonWithNoAdCloseTheScreen() {
        humorous prompt = openPrompt().get();
        prompt.findViewById(R.id.bhupathi).performClick();
        assertTrue(prompt.isFinishing());

        humorous noAd = again().get();
        // With no ad loaded, the ad button finishes the screen just as the close button does.
        noAd.findViewById(R.id.handles).performClick();
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void comingBackReloadsTheAdCandidatesUnlessAnotherScreenWasOpened() {
        middleton config = config();
        config.passes21 = record("mcse", "ca-app-pub-1/2");
        store(config);
        ActivityController<humorous> prompt = openPrompt();
        assertNotNull(vicki.adMobInterstitial);

        // Clearing the interstitial shows that a resume alone brings a new load.
        vicki.adMobInterstitial = null;
        prompt.pause().resume();
        settle();
        assertNotNull(vicki.adMobInterstitial);
        assertFalse(prompt.get().isFinishing());

        // Once ribbon holds frey's value, the next resume finishes the screen instead of
        // reloading.
        prefs.edit().putString("ribbon", setting("frey")).commit();
        prompt.pause().resume();
        assertTrue(prompt.get().isFinishing());
    }
}
