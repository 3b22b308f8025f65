/*
 * Builds TwoFrame with Robolectric and checks what its two ViewCustom cells show by reading pixels
 * through the Pictures helpers. A tap on a cell sets TwoFrame.selectedIndex, so the photo tests
 * tap first and then call onActivityResult directly, with request code 1 for a gallery pick or 2
 * for a camera shot. Other tests pick frames, drag a photo and press the rotate buttons, found by
 * their place in the root layout.
 */
package com.evmevex.dualfamilyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * The editor's two photo cells, frames and rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Only the DOWN matters: ViewCustom.onTouchEvent sets selectedIndex on it, and the UP just
     * ends the gesture.
     */
    private static void tap(ViewCustom cell) {
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * Reads one pixel of the frame image, which is enough to tell two frames apart; the cast fails
     * if the image was not set from a bitmap.
     */
    private static int framePixel(TwoFrame editor) {
        return ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void galleryPhotoLandsInTheSelectedCellScaledToTheScreenWidth() throws Exception {
        Pictures.forgetProviderRoots();
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        ViewCustom first = editor.findViewById(R.id.bk1);
        ViewCustom second = editor.findViewById(R.id.bk2);
        tap(second);
        File photo = Pictures.jpeg(new File(editor.getCacheDir(), "wide.jpg"), 640, 200);
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // 640 x 200 brought to a width of 320 keeps its ratio, so the height is 200 * 320 / 640 =
        // 100.
        assertEquals(320, second.bitmap.getWidth());
        assertEquals(100, second.bitmap.getHeight());
        assertNull(first.bitmap);
        // Centre-cropped into the 160 x 320 cell: red left of its middle, blue right of it.
        assertTrue(Pictures.isRed(Pictures.pixel(second, 40, 160)));
        // Traced: the scale is max(160/320, 320/100) = 3.2, so the photo is drawn 1024 wide at x =
        // (160 - 1024) / 2 = -432; cell x 40 reads photo x 147.5 and cell x 120 reads 172.5, on
        // either side of its middle at 160.
        assertTrue(Pictures.isBlue(Pictures.pixel(second, 120, 160)));

        // A provider with no data column, and a file that is no picture, change nothing.
        Uri noData = FileProvider.getUriForFile(editor, "com.evmevex.dualfamilyphotoframe.provider",
                Pictures.jpeg(editor.getOutputFile("doc.jpg"), 40, 40));
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(noData));
        File notes = new File(editor.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), new byte[]{1});
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        // The width is still 320, so neither bad result replaced the photo.
        assertEquals(320, second.bitmap.getWidth());
    }

    @Test
    public void cameraPhotoFillsTheSelectedCellFromTheProviderFile() throws Exception {
        Pictures.forgetProviderRoots();
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity that resolves ACTION_IMAGE_CAPTURE, so the package manager reports
        // a camera app.
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ViewCustom first = editor.findViewById(R.id.bk1);
        tap(first);
        editor.onLaunchCamera(null);

        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.evmevex.dualfamilyphotoframe.provider", output.getAuthority());
        // The result intent is null, so the photo must already be in cameraFile when the result
        // arrives.
        Pictures.jpeg(editor.cameraFile, 200, 200);
        editor.onActivityResult(2, Activity.RESULT_OK, null);

        assertTrue(Pictures.isRed(Pictures.pixel(first, 40, 160)));
        assertNull(((ViewCustom) editor.findViewById(R.id.bk2)).bitmap);
    }

    @Test
    public void frameStripAndFrameNumberChooseTheFrame() {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        editor.frameList.performItemClick(null, 7, 0);
        assertEquals(TwoFrame.loadBitmap(editor, "Frame/familyfrm7.png").getPixel(10, 10), framePixel(editor));

        // Frame number 36 selects familyfrm35, while strip position 7 selected familyfrm7.
        TwoFrame numbered = Robolectric.buildActivity(TwoFrame.class, new Intent().putExtra("number_frame", 36)).setup().get();
        assertEquals(TwoFrame.loadBitmap(editor, "Frame/familyfrm35.png").getPixel(10, 10), framePixel(numbered));
    }

    @Test
    public void dragMovesThePhotoInsideItsCell() {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        ViewCustom first = editor.findViewById(R.id.bk1);
        first.setBitmap(Pictures.halves(200, 200));
        // A scale of max(160/200, 320/200) = 1.6 draws the photo 320 wide at x = -80, so cell x
        // 100 reads photo x 112.5, in the blue right half.
        assertTrue(Pictures.isBlue(Pictures.pixel(first, 100, 160)));
        long now = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 90, 50, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 50, 0));
        // The drag from x 50 to 90 adds 40 to offsetX; cell x 100 now reads photo x (100 + 40) /
        // 1.6 = 87.5, in the red half.
        assertTrue(Pictures.isRed(Pictures.pixel(first, 100, 160)));
    }

    @Test
    public void turnAndNudgeRotateOnlyTheSelectedCell() {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        ViewCustom first = editor.findViewById(R.id.bk1);
        ViewCustom second = editor.findViewById(R.id.bk2);
        first.setBitmap(Pictures.halves(200, 200));
        second.setBitmap(Pictures.halves(200, 200));
        tap(second);
        // The four rotate buttons are added to the root just before the toolbar:
        // left 90, left, right, right 90.
        ViewGroup root = editor.findViewById(R.id.root_layout);
        // The toolbar is the last child, so right 90 is second from the end and right is third.
        int right90 = root.getChildCount() - 2;
        int right = root.getChildCount() - 3;

        // A small step turns the red and blue border clockwise: its top moves right.
        assertTrue(Pictures.isBlue(Pictures.pixel(second, 86, 10)));
        root.getChildAt(right).performClick();
        assertTrue(Pictures.isRed(Pictures.pixel(second, 86, 10)));
        // Left undoes the small step, so the quarter turn below starts from zero.
        root.getChildAt(right - 1).performClick();

        // A quarter turn right puts the red left half on top.
        root.getChildAt(right90).performClick();
        assertTrue(Pictures.isRed(Pictures.pixel(second, 80, 100)));
        assertTrue(Pictures.isBlue(Pictures.pixel(second, 80, 220)));
        // The first cell was not selected, so it keeps red left of its middle and blue right of
        // it.
        assertTrue(Pictures.isRed(Pictures.pixel(first, 40, 160)));
        assertTrue(Pictures.isBlue(Pictures.pixel(first, 120, 160)));
    }
}
