/*
 * Drives the rows of the main gallery by clicks: a tap opens the file, Share sends it, and Delete
 * asks first, then removes the file and its row or reports failure with a toast. The intents go
 * out wrapped in choosers, which chosen unwraps, and their MIME type follows the file's extension.
 * Positions start at 1, as row 0 is the banner.
 */
package com.zendetor.instagetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileRowTest {

    /**
     * Both files are created by each test's Gallery, in the folder that MainActivity scans.
     */
    private final File beach = new File(Gallery.folder(), "beach.jpg");
    private final File clip = new File(Gallery.folder(), "clip.mp4");

    /** The intent that the chooser with the given title, started last, offers. */
    private static Intent chosen(Gallery gallery, String title) {
        // getNextStartedActivity consumes the intent it returns, so each click's chooser can be
        // read only once.
        Intent chooser = shadowOf(gallery.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void tappingARowOpensTheFileByItsType() throws Exception {
        Gallery gallery = new Gallery("beach.jpg", "clip.mp4");

        // Sorted by name, beach is row 1 and clip row 2, after the banner slot.
        gallery.click(1, 0);
        Intent open = chosen(gallery, "Open file");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(beach), open.getData());
        assertEquals("image/jpeg", open.getType());

        gallery.click(2, 0);
        open = chosen(gallery, "Open file");
        assertEquals(Uri.fromFile(clip), open.getData());
        assertEquals("video/mp4", open.getType());
    }

    @Test
    public void shareSendsTheFileByItsType() throws Exception {
        Gallery gallery = new Gallery("beach.jpg", "clip.mp4");

        gallery.click(1, R.id.btnShare);
        Intent send = chosen(gallery, "Share...");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(beach), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", send.getType());

        gallery.click(2, R.id.btnShare);
        send = chosen(gallery, "Share...");
        assertEquals(Uri.fromFile(clip), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/mp4", send.getType());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsRow() throws Exception {
        // A folder that holds a file can't be deleted as a file is.
        File album = new File(Gallery.folder(), "album.jpg");
        // album.jpg is a folder, but its name ends in .jpg, so the gallery still lists it as a row
        // and, sorting first, pushes beach to row 2.
        assertTrue(album.mkdir() && new File(album, "inside.jpg").createNewFile());
        Gallery gallery = new Gallery("beach.jpg", "clip.mp4");

        gallery.click(2, R.id.btnDelete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete file", shadowOf(dialog).getTitle());
        assertEquals("Do you really want to delete this file?", shadowOf(dialog).getMessage());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // Cancel leaves the file and every row in place.
        gallery.click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(beach.exists());
        assertEquals(Arrays.asList(Gallery.BANNER, "album", "beach", "clip"), gallery.rows());

        gallery.click(2, R.id.btnDelete);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The positive button deletes beach, and its row leaves the gallery.
        gallery.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(beach.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Gallery.BANNER, "album", "clip"), gallery.rows());

        // Row 1 is now album; File.delete fails on a folder that still holds a file, so the folder
        // stays, the failure toast shows and no row is dropped.
        gallery.click(1, R.id.btnDelete);
        gallery.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(album.exists());
        assertEquals("File could not be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Gallery.BANNER, "album", "clip"), gallery.rows());
    }
}
