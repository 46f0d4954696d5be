/*
 * Opens piles directly and checks its texts against settings, its black background, the link that
 * each image opens, and the two ways to close it. Links open as web intents built from skirt plus
 * the link setting. Once installStoreApp() adds an activity for the organic scheme, the same click
 * targets that package with organic plus the link.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class MoreAppsTest extends AppTest {

    private piles open() {
        // Started with its own explicit intent, so this screen is checked without going through
        // the prompt.
        piles screen = Robolectric.buildActivity(piles.class, new Intent(app, piles.class)).setup().get();
        settle();
        return screen;
    }

    @Test
    public void showsItsEntriesOnBlackAndOpensEachLinkInTheStoreAppOrOnTheWeb() {
        piles screen = open();
        int[] texts = {R.id.delivered, R.id.indoors, R.id.vedavrata, R.id.mechanic, R.id.prateet, R.id.dungeons, R.id.suzuki, R.id.kanak, R.id.firm,
                R.id.laughing, R.id.fixes, R.id.peach, R.id.knit, R.id.archival, R.id.oyster, R.id.joyce, R.id.amod};
        // Paired by index with the view ids above; the last eight views all show the writers
        // setting.
        String[] settings = {"rushabh", "raghunandan", "teresa", "sources", "amethyst", "describes", "collisions", "brewery", "newspapers",
                "writers", "writers", "writers", "writers", "writers", "writers", "writers", "writers"};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(setting(settings[i]), ((TextView) screen.findViewById(texts[i])).getText().toString());
        }
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());

        int[] images = {R.id.probate, R.id.rituraj, R.id.dropped, R.id.seth, R.id.appear, R.id.evyavan, R.id.missouri, R.id.barbara};
        String[] links = {"raphael", "dist", "shrinath", "beams", "party", "trends", "remedy", "addicted"};
        for (int i = 0; i < images.length; i++) {
            screen.findViewById(images[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own link only.
            assertEquals(setting("skirt") + setting(links[i]), shadowOf(app).getNextStartedActivity().getDataString());
        }

        installStoreApp();
        // Only rituraj is clicked again with the store app present, and its link setting is dist.
        screen.findViewById(R.id.rituraj).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(setting("organic") + setting("dist"), store.getDataString());
        assertEquals(setting("rockport"), store.getComponent().getPackageName());
    }

    @Test
    public void closeButtonAndTheExitsViewCloseTheScreen() {
        piles screen = open();
        screen.findViewById(R.id.falguniphalguni).performClick();
        assertTrue(screen.isFinishing());

        piles other = open();
        ArrayList<View> exits = new ArrayList<>();
        // The exit view is found by its visible text "Back" rather than by id, and get(0) takes
        // the first match.
        other.getWindow().getDecorView().findViewsWithText(exits, "Back", View.FIND_VIEWS_WITH_TEXT);
        exits.get(0).performClick();
        assertTrue(other.isFinishing());
    }
}
