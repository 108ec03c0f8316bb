/*
 * Sets up the gallery screen: fetches the app's analytics tracker, scans the app's external files
 * folder into a VideoGallery and hands that gallery's item list to the RecyclerView's adapter.
 */
package com.zendetor.instagetter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity {

    public static Tracker mTracker;
    public static VideoGallery videoGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

        videoGallery = new VideoGallery(getExternalFilesDir(null));
        // Fills the list before the adapter takes it, so the first layout already shows every row.
        videoGallery.getPaths();

        RecyclerView rvGallery = (RecyclerView) findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(new LinearLayoutManager(this));
        rvGallery.setAdapter(new MyAdapter(videoGallery.getGalleryItems(), this));
    }
}
