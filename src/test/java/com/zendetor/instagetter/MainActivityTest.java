/*
 * Checks that the gallery shows only the .jpg and .mp4 files, named without extension, after a
 * leading banner, so notes.txt gets no row.
 */
package com.zendetor.instagetter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsThePhotosAndVideosOfTheAppsFolderBesideABanner() throws Exception {
        Gallery gallery = new Gallery("beach.jpg", "clip.mp4", "notes.txt");

        assertEquals(Arrays.asList(Gallery.BANNER, "beach", "clip"), gallery.rows());
    }
}
