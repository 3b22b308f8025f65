/*
 * Checks, under Robolectric, that a picture goes from the editor's save through the My Creation
 * grid to the share screen, and that a failed save stops short. The screens pass the picture along
 * in the static ShareData.path: a save or a grid tap sets it and starts Share_Activity, which
 * shows and sends whatever it names. Pictures are planted in, or saved to, the "Photo Frame"
 * folder of external storage, and work that ends after a click is awaited with a loop that idles
 * the main looper.
 */
package com.evmevex.dualfamilyphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Saving the edited square, My Creation and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * Saves land in this folder and My Creation lists it, so the tests build the same path to
     * plant files and to check where a save went.
     */
    private static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Photo Frame");
    }

    /** Idles the main looper until the condition holds or about five seconds pass. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pause, so one already true costs no wait; after 100
        // rounds of 50 ms the loop just returns, and the assertion after it is what fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void saveWritesTheSquareAsAJpegThenOpensShare() throws Exception {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        // A plain file where the folder goes makes the write fail: no done view, no share path.
        Files.write(savedFolder().toPath(), new byte[]{1});
        editor.findViewById(R.id.saveframe).performClick();
        // Waiting for the save dialog to close gives the background save time to fail before the
        // checks.
        waitFor(() -> !editor.saveDialog.isShowing());
        assertEquals(View.GONE, editor.saveDoneLayout.getVisibility());
        assertNull(ShareData.path);
        assertEquals("Picture wasn't saved!", ShadowToast.getTextOfLatestToast());
        savedFolder().delete();

        editor.findViewById(R.id.saveframe).performClick();
        // The progress view shows at once on the click, before any waiting, while the write is
        // still going on.
        assertEquals(View.VISIBLE, editor.saveProgressLayout.getVisibility());
        waitFor(() -> editor.saveDoneLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, editor.saveProgressLayout.getVisibility());

        // With inJustDecodeBounds only the header is read, so type and size are checked without a
        // full bitmap; 320 x 320 is the editing square's size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ShareData.path, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(320, options.outWidth);
        assertEquals(320, options.outHeight);
        assertEquals(savedFolder(), new File(ShareData.path).getParentFile());

        editor.saveButton.performClick();
        assertEquals(Share_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationListsTheSavedPicturesAndATapOpensShare() throws Exception {
        File first = Pictures.jpeg(new File(savedFolder(), "20260101_100000.jpeg"), 40, 40);
        File second = Pictures.jpeg(new File(savedFolder(), "20260101_110000.jpeg"), 40, 40);
        // A file that is not a JPEG sits in the same folder, so a count of 2 shows the grid leaves
        // it out.
        Files.write(new File(savedFolder(), "notes.txt").toPath(), new byte[]{1});
        MyCreation creation = Robolectric.setupActivity(MyCreation.class);
        GridView grid = creation.findViewById(R.id.gridPhotos);
        assertEquals(2, grid.getAdapter().getCount());
        // The test expects the earlier-named picture at position 0 and the later one at position
        // 1.
        grid.performItemClick(null, 1, 1);
        assertEquals(second.getAbsolutePath(), ShareData.path);
        assertEquals(Share_Activity.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 0, 0);
        assertEquals(first.getAbsolutePath(), ShareData.path);
    }

    @Test
    public void shareShowsThePictureAndSendsItsUri() throws Exception {
        File picture = Pictures.jpeg(new File(savedFolder(), "20260101_120000.jpeg"), 40, 40);
        // Cleared before Share_Activity builds its uri, so the provider resolves against this
        // test's storage folder.
        Pictures.forgetProviderRoots();
        ShareData.path = picture.getAbsolutePath();
        Share_Activity share = Robolectric.setupActivity(Share_Activity.class);
        ImageView shown = share.findViewById(R.id.imgShare);
        waitFor(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The uri must carry the app's provider authority, and reading it through the content
        // resolver must give the file's exact bytes, which ties the uri back to the saved picture.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.evmevex.dualfamilyphotoframe.provider", uri.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }
}
