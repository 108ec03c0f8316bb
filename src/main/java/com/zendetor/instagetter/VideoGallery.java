package com.zendetor.instagetter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoGallery {

    private File folder;
    private List<GalleryItem> galleryItems = new ArrayList<>();

    public VideoGallery(File folder) {
        this.folder = folder;
    }

    /**
     * Refills the list with the folder's .jpg and .mp4 files, sorted by name. MyAdapter shows a
     * banner at each position divisible by 7, so those positions hold an empty slot (null).
     */
    public void getPaths() {
        galleryItems.clear();
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String path = file.getPath();
            if (path.endsWith(".jpg") || path.endsWith(".mp4")) {
                if (galleryItems.size() % 7 == 0) {
                    galleryItems.add(null);
                }
                galleryItems.add(new GalleryItem(path));
            }
        }
    }

    public List<GalleryItem> getGalleryItems() {
        return galleryItems;
    }
}
