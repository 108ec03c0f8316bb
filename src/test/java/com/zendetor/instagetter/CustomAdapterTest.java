package com.zendetor.instagetter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {

    @Test
    public void countsAndNamesFollowTheLastPathsGiven() {
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), new ArrayList<String>());
        assertEquals(0, adapter.getCount());

        adapter.refreshData(new ArrayList<>(Arrays.asList("/dir/beach.jpg")));
        adapter.refreshData(null);
        assertEquals(1, adapter.getCount());
        assertEquals("beach", adapter.getName(0));

        adapter.refreshData(new ArrayList<>(Arrays.asList("/dir/clip.mp4", "/dir/sunset.jpg")));
        assertEquals(2, adapter.getCount());
        assertEquals("clip", adapter.getName(0));
        assertEquals("sunset", adapter.getName(1));
    }
}
