/*
 * Tests CustomAdapter, a list adapter over file paths: its count and names follow the paths last
 * given, a name is the file name without folder or extension, a row click opens the file, and
 * confirming a delete removes both the file and its row.
 */
package com.zendetor.instagetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {

    @Test
    public void countsAndNamesFollowTheLastPathsGiven() {
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), new ArrayList<String>());
        assertEquals(0, adapter.getCount());

        adapter.refreshData(new ArrayList<>(Arrays.asList("/dir/beach.jpg")));
        // A null list leaves the earlier paths in place, so the count stays at one.
        adapter.refreshData(null);
        assertEquals(1, adapter.getCount());
        assertEquals("beach", adapter.getName(0));

        adapter.refreshData(new ArrayList<>(Arrays.asList("/dir/clip.mp4", "/dir/sunset.jpg")));
        assertEquals(2, adapter.getCount());
        assertEquals("clip", adapter.getName(0));
        assertEquals("sunset", adapter.getName(1));
    }

    @Test
    public void aRowOpensItsFileAndDeletingItDropsTheRow() throws Exception {
        Gallery gallery = new Gallery("beach.jpg", "clip.mp4");
        File beach = new File(Gallery.folder(), "beach.jpg");
        File clip = new File(Gallery.folder(), "clip.mp4");
        CustomAdapter adapter = new CustomAdapter(gallery.activity,
                new ArrayList<>(Arrays.asList(beach.getPath(), clip.getPath())));
        // A bare ListView gives getView a parent without building a full screen.
        ListView parent = new ListView(gallery.activity);

        adapter.getView(0, null, parent).performClick();
        // The row click starts a chooser, so the opened intent is read from the chooser's
        // EXTRA_INTENT.
        Intent open = shadowOf(gallery.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(beach), open.getData());

        adapter.getView(0, null, parent).findViewById(R.id.btnDelete).performClick();
        // The delete button asks first; only the positive button deletes.
        gallery.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(beach.exists());
        assertEquals(1, adapter.getCount());
        // clip moves up to position 0 once beach's row is dropped.
        assertEquals(clip.getPath(), adapter.getPath(0));
        assertEquals("clip", adapter.getName(0));
    }
}
