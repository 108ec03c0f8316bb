/*
 * Holds one media file's path with a thumbnail and display name computed once in the constructor,
 * using the same rules as CustomAdapter.fillingItem: paths containing .mp4 get a video frame, and
 * paths containing .jpg get an image downsampled by eight.
 */
package com.zendetor.instagetter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class GalleryItem {

    private String path;
    private String name;
    private Bitmap thumb;

    public GalleryItem(String path){
        this.path = path;
        fillItem();
    }

    /**
     * A path matching neither leaves name and thumb null, and a later setPath does not recompute
     * them.
     */
    private void fillItem(){
        if(path.indexOf(".mp4") > 0){
            thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            name = path.substring(path.lastIndexOf("/") + 1, path.length() - 4);
        }else if(path.indexOf(".jpg") > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            thumb = BitmapFactory.decodeFile(path, options);
            name = path.substring(path.lastIndexOf("/") + 1, path.length() - 4);
        }

    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }
}
