package com.zendetor.instagetter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity over the given files and reads its gallery, a row a line. */
class Gallery {

    static final String BANNER = "[banner]";

    final MainActivity activity;
    final RecyclerView list;

    Gallery(String... files) throws IOException {
        // A device grants these at install; Robolectric only when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        for (String name : files) {
            new File(folder(), name).createNewFile();
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.rvGallery);
    }

    static File folder() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(null);
    }

    /** Lays the list out tall enough for every row, so that each row has its view. */
    List<View> views() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add(list.getChildAt(i));
        }
        return views;
    }

    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (View view : views()) {
            rows.add(view instanceof AdView ? BANNER
                    : ((TextView) view.findViewById(R.id.tvVideoName)).getText().toString());
        }
        return rows;
    }

    /** Clicks the view of the row at the position and runs what the click posts. */
    void click(int position, int viewId) {
        View row = views().get(position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
