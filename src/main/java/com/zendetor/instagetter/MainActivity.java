package com.zendetor.instagetter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity {

    public static Tracker mTracker;
    public static VideoGallery VideoGallery1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

        VideoGallery1 = new VideoGallery(getExternalFilesDir(null));
        VideoGallery1.getPaths();

        RecyclerView rvGallery = (RecyclerView) findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(new LinearLayoutManager(this));
        rvGallery.setAdapter(new MyAdapter(VideoGallery1.getGalleryItems(), this));
    }
}
