/*
 * Resolves the launcher activity through a MAIN/LAUNCHER query limited to the app's own package
 * and takes the first match. It loads that class by name and builds it with the same intent, made
 * explicit, through Robolectric's setup(). It then drains the main looper repeatedly and prints
 * the title. Each gallery item follows as its drawable's resource entry name, bitmap size and two
 * sampled colours, with a star on the selected position. Last come the preview image, or "none",
 * and the text of every Button found by a recursive walk of the window's views.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start, as a home screen makes it: the launcher activity is resolved from the manifest
 * through the package manager, started under Robolectric, and what its screen shows is printed.
 * Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Home {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        // found.get(0) throws IndexOutOfBoundsException when no activity of this package answers
        // the launcher intent.
        ResolveInfo info = found.get(0);
        // Naming the component turns the query intent into the explicit intent that the activity
        // receives.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Reading the views any earlier could catch the gallery and preview before results posted
        // to the main thread are delivered.
        waitForMainThread();

        System.out.println("Started " + info.activityInfo.name);
        System.out.println(activity.getTitle());
        Gallery gallery = activity.findViewById(R.id.ranjiv);
        System.out.println("Gallery, " + gallery.getCount() + " wallpapers:");
        for (int i = 0; i < gallery.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for the position; the cast
            // expects ImageViews.
            ImageView item = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            // Robolectric's drawable shadow records the resource id the drawable was created from,
            // and getResourceEntryName maps it back to its name.
            String name = activity.getResources().getResourceEntryName(shadowOf(item.getDrawable()).getCreatedFromResId());
            System.out.println((i == gallery.getSelectedItemPosition() ? "  * " : "    ") + name
                    + " " + describe(((BitmapDrawable) item.getDrawable()).getBitmap()));
        }
        ImageView preview = activity.findViewById(R.id.fuel);
        System.out.println("Preview of the selected wallpaper: "
                + (preview.getDrawable() == null ? "none" : describe(((BitmapDrawable) preview.getDrawable()).getBitmap())));
        printButtons(activity.getWindow().getDecorView());
    }

    private static String describe(Bitmap bitmap) {
        // Masking with 0xFFFFFF drops alpha, so %06X prints the six RGB hex digits. For example, a
        // 200x100 bitmap is sampled at (100,50) and at (0,0).
        return String.format("%dx%d, centre #%06X on #%06X", bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF, bitmap.getPixel(0, 0) & 0xFFFFFF);
    }

    private static void printButtons(View view) {
        // A Button is not a ViewGroup, so the walk stops there, while groups are searched
        // depth-first in child order.
        if (view instanceof Button) System.out.println("Button: " + ((Button) view).getText());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printButtons(group.getChildAt(i));
        }
    }

    /** Lets the gallery's background decode finish and its answer reach the main thread. */
    private static void waitForMainThread() throws InterruptedException {
        // 50 rounds of idle plus a 20 ms sleep give about a second for work finishing off the main
        // thread to post its answer. A single idle returns as soon as the queue is empty.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
