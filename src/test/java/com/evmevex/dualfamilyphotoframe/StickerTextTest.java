/*
 * Drives the editor's sticker layer and text overlay with synthetic touches and judges the outcome
 * by reading pixels from TwoFrame.captureView. Touches go to the whole editing square and reach
 * whatever sticker or text lies under them; a sticker's own capture uses the same coordinates, so
 * one pixel near a corner tells whether its controls are drawn. Each test adds stickers from the
 * strip or a photo result, or text through the text panel, then taps controls, drags bodies or
 * turns the handle, and compares colours or whole bitmaps with what it expects.
 */
package com.evmevex.dualfamilyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import sticker.StickerView;

/**
 * Stickers and text in the editor. A 200 x 200 sticker sits at (60,60)-(260,260) of the 320 x 320
 * square, its remove, duplicate and handle controls on its corners.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {

    /**
     * The tests use child 1 of the editing square as the sticker layer and child 3 as the text
     * overlay.
     */
    private static View layer(TwoFrame editor, int index) {
        return ((ViewGroup) editor.findViewById(R.id.layout_view)).getChildAt(index);
    }

    /** Adds sticker i from the strip and lets the layer lay it out. */
    private static void addSticker(TwoFrame editor, int i) {
        editor.stickerList.performItemClick(null, i, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Touches the editing square as a finger would, from the first point through the others. */
    private static void drag(View view, float... points) {
        // All events share one time stamp; with a single point the down and up land together,
        // which makes a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        int last = points.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }

    /** The remove control is drawn red on the top-left corner only while in edit. */
    private static boolean inEdit(View sticker) {
        // (45,60) lies 15 px left of the top-left corner at (60,60): outside the body but inside
        // the remove control drawn round that corner.
        int color = Pictures.pixel(sticker, 45, 60);
        return Color.red(color) > 150 && Color.blue(color) < 100;
    }

    @Test
    public void stickersFromTheStripTakeTheEditInTurn() {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        addSticker(editor, 3);
        ViewGroup stickers = (ViewGroup) layer(editor, 1);
        View first = stickers.getChildAt(0);
        assertTrue(inEdit(first));
        assertSame(first, TwoFrame.currentSticker);

        addSticker(editor, 5);
        assertEquals(2, stickers.getChildCount());
        assertFalse(inEdit(first));
        assertTrue(inEdit(stickers.getChildAt(1)));
    }

    @Test
    public void removeAndDuplicateThroughTheirControls() {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        View square = editor.findViewById(R.id.layout_view);
        ViewGroup stickers = (ViewGroup) layer(editor, 1);
        addSticker(editor, 0);
        addSticker(editor, 1);
        View first = stickers.getChildAt(0);

        // (60,60) is the top-left corner of both stickers; it hits the remove control of the
        // second, the one in edit, so only the first is left.
        drag(square, 60, 60);
        assertEquals(1, stickers.getChildCount());
        assertSame(first, stickers.getChildAt(0));
        // Not in edit, its controls do nothing until a tap on it selects it.
        drag(square, 260, 60);
        assertEquals(1, stickers.getChildCount());
        drag(square, 160, 160);
        assertTrue(inEdit(first));
        drag(square, 260, 60);
        assertEquals(2, stickers.getChildCount());
    }

    @Test
    public void dragMovesASticker() {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        addSticker(editor, 0);
        StickerView sticker = (StickerView) ((ViewGroup) layer(editor, 1)).getChildAt(0);
        // Edit is off so no control is drawn into the capture; the centre and (100,160) show the
        // same colour, so either stands for the body.
        sticker.setInEdit(false);
        int color = Pictures.pixel(sticker, 160, 160);
        assertEquals(color, Pictures.pixel(sticker, 100, 160));

        // The drag goes by (80,40) in two moves, carrying the body from (60,60)-(260,260) to
        // (140,100)-(340,300): the centre's colour lands on (240,200), and (100,160), now left of
        // the body, shows white.
        drag(editor.findViewById(R.id.layout_view), 160, 160, 200, 180, 240, 200);
        // The touch put the sticker back in edit, as the tap in the test above does, so edit is
        // turned off again.
        sticker.setInEdit(false);
        assertEquals(color, Pictures.pixel(sticker, 240, 200));
        assertEquals(Color.WHITE, Pictures.pixel(sticker, 100, 160));
    }

    @Test
    public void photoResultBecomesASticker() throws Exception {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        File photo = Pictures.jpeg(new File(editor.getCacheDir(), "sticker.jpg"), 200, 200);
        editor.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        ViewGroup stickers = (ViewGroup) layer(editor, 1);
        assertEquals(1, stickers.getChildCount());
        // The 200 x 200 picture fills the sticker, so x = 100 falls in the red half (60 to 160)
        // and x = 220 in the blue half.
        assertTrue(Pictures.isRed(Pictures.pixel(stickers.getChildAt(0), 100, 160)));
        assertTrue(Pictures.isBlue(Pictures.pixel(stickers.getChildAt(0), 220, 160)));
        File notes = new File(editor.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), new byte[]{1});
        editor.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertEquals(1, stickers.getChildCount());

        // The handle, dragged a quarter turn round the centre at the same distance, turns it
        // without scaling: the red left half goes to the top.
        drag(editor.findViewById(R.id.layout_view), 260, 260, 60, 260);
        // From the centre (160,160) the handle goes from (+100,+100) to (-100,+100), both 141 px
        // away; a quarter turn clockwise on screen takes the left side (-d,0) to the top (0,-d).
        assertTrue(Pictures.isRed(Pictures.pixel(stickers.getChildAt(0), 160, 100)));
        assertTrue(Pictures.isBlue(Pictures.pixel(stickers.getChildAt(0), 160, 220)));
        // Dragged further out, it grows past its first size.
        drag(editor.findViewById(R.id.layout_view), 60, 260, 10, 310);
        // The handle goes from 141 to 212 px out on the same diagonal, a scale of 1.5 with no
        // turn: the red half now runs from y = 10, so y = 40, above the first top edge at 60, is
        // red.
        assertTrue(Pictures.isRed(Pictures.pixel(stickers.getChildAt(0), 160, 40)));
    }

    private static Bitmap textAlone(TwoFrame editor, Typeface typeface, int color) {
        // A fresh overlay laid out at 320 x 320 and never attached gives the text alone, as the
        // reference for the editor's overlay.
        TextOverlayView overlay = new TextOverlayView(editor);
        overlay.layout(0, 0, 320, 320);
        overlay.addText("Hi", typeface, color);
        return TwoFrame.captureView(overlay);
    }

    @Test
    public void okDrawsTheTextInTheChosenFontAndColourAndEmptyTextAddsNothing() {
        TwoFrame editor = Robolectric.setupActivity(TwoFrame.class);
        View overlay = layer(editor, 3);
        Bitmap blank = TwoFrame.captureView(overlay);
        editor.textPanel.setVisibility(View.VISIBLE);
        editor.findViewById(R.id.t_ok).performClick();
        assertTrue(blank.sameAs(TwoFrame.captureView(overlay)));
        assertEquals(View.GONE, editor.textPanel.getVisibility());

        editor.findViewById(R.id.t_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        View wheel = find(dialog.getWindow().getDecorView(), g1.c_2.class);
        // Swatch 4 of 12 is pure green, a third of the way round clockwise from the top.
        float size = Math.min(wheel.getWidth(), wheel.getHeight());
        float angle = (float) (2 * Math.PI * 4 / 12);
        // Radius 0.38 of the shorter side at 120 degrees clockwise from the top, y growing down:
        // sin 0.866 and cos -0.5 put the touch at the centre plus (0.33, 0.19) times that size.
        drag(wheel, wheel.getWidth() / 2f + 0.38f * size * (float) Math.sin(angle),
                wheel.getHeight() / 2f - 0.38f * size * (float) Math.cos(angle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        editor.textFontList.performItemClick(null, 5, 0);
        editor.textEdit.setText("Hi");
        editor.findViewById(R.id.t_ok).performClick();
        Bitmap drawn = TwoFrame.captureView(overlay);
        // Matching the reference in font 5 and green while differing from the default font shows
        // both choices reached the overlay.
        assertTrue(drawn.sameAs(textAlone(editor, editor.fonts.get(5), Color.GREEN)));
        assertFalse(drawn.sameAs(textAlone(editor, Typeface.DEFAULT, Color.GREEN)));

        // A drag on the text moves it up: none of it is left in the middle row.
        drag(editor.findViewById(R.id.layout_view), 160, 160, 160, 60);
        Bitmap moved = TwoFrame.captureView(overlay);
        // The drag started at (160,160) and so grabbed the text; 100 px up, the whole middle row
        // must be white while the overlay is still not blank.
        for (int x = 0; x < 320; x++) {
            assertEquals(Color.WHITE, moved.getPixel(x, 160));
        }
        assertFalse(moved.sameAs(blank));
    }

    private static View find(View view, Class<?> type) {
        // Depth-first: the view itself, then each child in order; the first match wins, and null
        // means none in the tree.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
