/*
 * Checks the niue gallery screen from a launched activity. Thumbnails from the rohitasva array are
 * matched by the resource id each drawable came from, and the full-size preview is compared pixel
 * for pixel with wallpaper(position), decoded from the cherry array. Setting the wallpaper is
 * checked through the WallpaperManager shadow. Saved and shared JPEGs are checked loosely, by size
 * and two sampled colours, since JPEG is lossy. Storage permission is either granted up front
 * through the application shadow or refused through Dexter's permission activity, and the tests
 * also check which screen the app starts next.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class GalleryTest extends AppTest {

    /**
     * The cast fails unless the view holds a BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void assertSameImage(Bitmap expected, Bitmap actual) {
        // sameAs needs equal size, config and pixel data, so only an exact decode of the same
        // resource passes.
        assertTrue(expected.sameAs(actual));
    }

    /** A JPEG of the image: same size, and the colours of its centre and corner kept. */
    private static void assertJpegOf(Bitmap expected, byte[] jpeg) {
        // decodeByteArray returns null for bytes that are not an image, which makes the next line
        // throw NullPointerException.
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(expected.getWidth(), decoded.getWidth());
        assertEquals(expected.getHeight(), decoded.getHeight());
        // One point at the centre and one near the top-left corner; alpha is not compared.
        int[][] points = {{expected.getWidth() / 2, expected.getHeight() / 2}, {2, 2}};
        for (int[] p : points) {
            int want = expected.getPixel(p[0], p[1]), got = decoded.getPixel(p[0], p[1]);
            // Shifts 0, 8 and 16 pick blue, green and red, and each may differ by at most 11. For
            // example, 0x80 against 0x8B passes, while 0x8C fails.
            for (int shift = 0; shift < 24; shift += 8) {
                assertTrue(Math.abs(((want >> shift) & 0xFF) - ((got >> shift) & 0xFF)) < 12);
            }
        }
    }

    private void grantStorage() {
        // With both permissions granted, saving goes straight to the prompt without Dexter's
        // request screen, as the save test's next() check requires.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static Gallery gallery(niue activity) {
        return activity.findViewById(R.id.ranjiv);
    }

    @Test
    public void startShowsEveryThumbnailAndThePreviewOfTheSelectedWallpaper() {
        niue activity = launch();
        String[] thumbnails = app.getResources().getStringArray(R.array.rohitasva);
        Gallery gallery = gallery(activity);
        assertEquals(thumbnails.length, gallery.getCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView item = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertEquals(thumbnails[i], app.getResources().getResourceEntryName(shadowOf(item.getDrawable()).getCreatedFromResId()));
        }
        assertEquals(0, gallery.getSelectedItemPosition());
        assertSameImage(wallpaper(0), shown(activity.findViewById(R.id.fuel)));
    }

    @Test
    public void selectingAnotherItemShowsItsFullSizeWallpaper() {
        niue activity = launch();
        // Two selections come before one settle, and the preview must end on the later one.
        gallery(activity).setSelection(1);
        gallery(activity).setSelection(3);
        settle();
        assertSameImage(wallpaper(3), shown(activity.findViewById(R.id.fuel)));
    }

    @Test
    public void setWallpaperMakesTheSelectedImageTheWallpaperAndOpensThePrompt() {
        niue activity = launch();
        gallery(activity).setSelection(2);
        settle();
        activity.findViewById(R.id.generic).performClick();
        settle();

        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag, which is
        // compared exactly with the decoded resource.
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertSameImage(wallpaper(2), set);
        // weighs ends up holding the same text as evelyn, and the prompt then shows that text in
        // tire.
        assertEquals(setting("evelyn"), setting("weighs"));
        humorous prompt = next(humorous.class).get();
        assertEquals(setting("evelyn"), ((android.widget.TextView) prompt.findViewById(R.id.tire)).getText().toString());
    }

    @Test
    public void saveWritesAJpegNamedFromTheSettingsAndTheSelectedPosition() throws Exception {
        grantStorage();
        niue activity = launch();
        gallery(activity).setSelection(2);
        settle();
        activity.findViewById(R.id.carriers).performClick();
        settle();

        // The name joins sumanta without spaces, denoted, the cherry entry at position 2 and
        // situated. For example, "A B", "-", "w3" and ".jpg" give "AB-w3.jpg".
        String name = setting("sumanta").replace(" ", "") + setting("denoted")
                + app.getResources().getStringArray(R.array.cherry)[2] + setting("situated");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        assertJpegOf(wallpaper(2), java.nio.file.Files.readAllBytes(saved.toPath()));
        // weighs receives ravindrasvarup followed by the file name.
        assertEquals(setting("ravindrasvarup") + name, setting("weighs"));
        // next() throws unless the next started activity is humorous, so saving must also open the
        // prompt.
        next(humorous.class);
    }

    @Test
    public void refusedPermissionWritesNothingAndOpensNothing() {
        niue activity = launch();
        activity.findViewById(R.id.carriers).performClick();
        settle();

        // Without granted permissions the click starts Dexter's activity, and building it from
        // that intent makes it issue the permission request.
        Intent ask = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        // Every requested permission is answered as denied.
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, refused);
        settle();

        File[] written = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertTrue(written == null || written.length == 0);
        // The permission request is the only activity started afterwards; the null that follows
        // shows that no prompt or other screen was opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(setting("weighs"));
    }

    @Test
    public void shareWritesAJpegIntoANewMediaStoreEntryAndOpensAChooser() {
        grantStorage();
        niue activity = launch();
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        // Registering this uri before the click captures the bytes the app writes into that entry.
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"); // the new activity's first entry
        shadowOf(app.getContentResolver()).registerOutputStream(expected, entry);
        activity.findViewById(R.id.mart).performClick();
        settle();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and its stream must be the
        // uri the JPEG was written to.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertJpegOf(wallpaper(0), entry.toByteArray());
    }
}
