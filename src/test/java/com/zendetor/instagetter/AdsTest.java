/*
 * Tests the gallery's ad rows through Gallery, which starts MainActivity over the named files:
 * banners sit at every seventh row and load an ad, and a banner click reaches the tracker as one
 * analytics event.
 */
package com.zendetor.instagetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void aBannerLoadsEverySeventhRowBesideAllFiles() throws Exception {
        // Nine files give eleven rows: an empty slot is added whenever the list size is 0 or 7, so
        // banners land before a and before g.
        Gallery gallery = new Gallery("a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.mp4", "f.mp4", "g.mp4", "h.jpg", "i.mp4");

        assertEquals(Arrays.asList(Gallery.BANNER, "a", "b", "c", "d", "e", "f",
                Gallery.BANNER, "g", "h", "i"), gallery.rows());
        List<String> ids = Arrays.asList(gallery.activity.getResources().getStringArray(R.array.gallery_banner_ads));
        List<View> views = gallery.views();
        for (int position : new int[] {0, 7}) {
            AdView banner = (AdView) views.get(position);
            assertEquals(AdSize.BANNER, banner.getAdSize());
            assertTrue(ids.contains(banner.getAdUnitId()));
            assertTrue(banner.isLoading());
        }
    }

    @Test
    public void clickingABannerSendsTheAdClickEventToTheAppsTracker() throws Exception {
        // Lets the GAv4 debug lines, which report each hit, reach ShadowLog.
        ShadowLog.setLoggable("GAv4", Log.DEBUG);
        Gallery gallery = new Gallery("beach.jpg");
        assertSame(((AnalyticsApplication) gallery.activity.getApplication()).getDefaultTracker(), MainActivity.mTracker);

        gallery.click(0, 0);

        String event = "ea=Ad Clicked, ec=Ads, el=Gallery Ad, ev=1";
        List<String> hits = new ArrayList<>();
        // The hit is sent off the test thread, so the log is polled every 100 ms, up to 100 times
        // or about ten seconds, stopping at the first match.
        for (int tries = 0; tries < 100 && hits.isEmpty(); tries++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                if (item.msg.startsWith("Hit delivery requested") && item.msg.contains(event)) {
                    hits.add(item.msg);
                }
            }
        }
        // Exactly one matching hit means a single click sends the event once.
        assertEquals(1, hits.size());
        assertTrue(hits.get(0).contains("t=event") && hits.get(0).contains("tid=UA-XXXXXXXX-X"));
    }
}
