/*
 * Backs a gallery list with one card per media file path, offering open, delete-with-confirmation
 * and share actions. The constructor and refreshData run fillingItem, which builds thumbnails and
 * names into lists parallel to pathsList. getView reads all three lists by the same position, so
 * every change must keep them aligned. Deleting removes the same index from all three before
 * notifyDataSetChanged redraws, while add and remove touch pathsList alone until the next
 * refreshData.
 */
package com.zendetor.instagetter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter {

    /**
     * Decoded thumbnails, appended by fillingItem in the order of pathsList.
     */
    private ArrayList<Bitmap> thumbs = new ArrayList<>();
    /**
     * Stays null when the constructor gets an empty list, so getCount reports 0 until refreshData
     * supplies paths.
     */
    private ArrayList<String> pathsList;
    private ArrayList<String> names = new ArrayList<>();
    private Context context;
    private CardView cv;
    private ImageButton btnDelete;
    private ImageButton btnShare;

    /**
     * Builds thumbnails only when paths is non-empty; the same list object is also handed to
     * ArrayAdapter.
     */
    CustomAdapter(Context context, ArrayList<String> paths) {
        super(context, R.layout.list_item, paths);
        this.context = context;
        if (paths.size() > 0) {
            this.pathsList = paths;
            fillingItem();
        }
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // Inflates a fresh row on every call rather than reusing v; the listeners below capture
        // position for their actions.
        final View customView = LayoutInflater.from(getContext())
                .inflate(R.layout.gallery_list, parent, false);

        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(new File(pathsList.get(position)));
                // The extension check is case-insensitive; a path ending in neither JPG nor MP4
                // leaves the intent without data or type.
                if(pathsList.get(position).toUpperCase().endsWith("JPG")){
                    intent.setDataAndType(uri, "image/jpeg");
                }else if(pathsList.get(position).toUpperCase().endsWith("MP4")){
                    intent.setDataAndType(uri, "video/mp4");
                }

                context.startActivity(Intent.createChooser(intent, "Open file"));
            }
        });

        cv = (CardView) customView.findViewById(R.id.cv);

        final ImageView ivGalleryThumb = (ImageView)customView.findViewById(R.id.ivGalleryThumb);
        TextView tvName = (TextView)customView.findViewById(R.id.tvVideoName);

        btnDelete = (ImageButton)customView.findViewById(R.id.btnDelete);
        btnShare = (ImageButton)customView.findViewById(R.id.btnShare);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // Deletion happens only from the dialog's positive button; the negative button just
            // dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title)
                    .setIcon(R.drawable.ic_warning_black_24dp);
            builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    File file = new File(getPath(position));
                    boolean isDeleted = file.delete();
                    if (isDeleted) {
                        Toast.makeText(context, "File deleted", Toast.LENGTH_SHORT).show();
                        // Removing the same index from all three lists keeps them aligned;
                        // notifyDataSetChanged then rebinds rows, so later rows receive their
                        // shifted positions.
                        pathsList.remove(position);
                        thumbs.remove(position);
                        names.remove(position);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "File could not be deleted", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filePath = getPath(position);
                File file = new File(filePath);
                Uri uri = Uri.fromFile(file);

                Intent intent = new Intent(Intent.ACTION_SEND);

                // Anything not ending in JPG, case-insensitively, is shared as video/mp4.
                if(filePath.toUpperCase().endsWith("JPG")){
                    intent.setType("image/jpeg");
                }else{
                    intent.setType("video/mp4");
                }

                intent.putExtra(Intent.EXTRA_STREAM, uri);

                context.startActivity(Intent.createChooser(intent, "Share..."));
            }
        });

        // The size checks avoid reading from empty caches, but they still assume the caches are as
        // long as pathsList.
        if (thumbs.size() > 0){
            ivGalleryThumb.setImageBitmap(thumbs.get(position));
        }

        if (names.size() > 0){
            tvName.setText(names.get(position));
        }

        return customView;
    }

    /**
     * Only paths containing .mp4 or .jpg in lowercase, after the first character, get an entry, so
     * any other path leaves thumbs and names shorter than pathsList and shifts later positions.
     */
    public void fillingItem(){

        for (int i = 0; i < pathsList.size(); i++){
            if(pathsList.get(i).indexOf(".mp4") > 0){
                // MINI_KIND asks the platform for a small frame thumbnail of the video.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(pathsList.get(i), MediaStore.Video.Thumbnails.MINI_KIND);
                thumbs.add(thumb);
                // The name is the text after the last slash minus its last four characters:
                // /sdcard/x/clip.mp4 gives clip.
                names.add(pathsList.get(i).substring(pathsList.get(i).lastIndexOf("/") + 1, pathsList.get(i).length() - 4));
            }else if(pathsList.get(i).indexOf(".jpg") > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at one eighth of width and height, so a 4000x3000 photo becomes about
                // 500x375, keeping memory low.
                options.inSampleSize = 8;
                Bitmap bmp = BitmapFactory.decodeFile(pathsList.get(i), options);
                thumbs.add(bmp);
                names.add(pathsList.get(i).substring(pathsList.get(i).lastIndexOf("/") + 1, pathsList.get(i).length() - 4));
            }

        }
    }

    /**
     * A null argument is ignored; otherwise both caches are cleared and rebuilt for the new list.
     */
    public void refreshData(ArrayList<String> paths){
        if (paths != null){
            pathsList = paths;
            thumbs.clear();
            names.clear();
            fillingItem();
        }
    }

    public String getPath(int position){
        return pathsList.get(position);
    }

    public String getName(int position){
        return names.get(position);
    }

    /**
     * Changes pathsList only; thumbs and names stay as they were until refreshData.
     */
    public void add(String file){
        pathsList.add(file);
    }

    /**
     * Removes the first equal path and reports whether one was found; the caches are left
     * unchanged.
     */
    public boolean remove(String file){
        return pathsList.remove(file);
    }

    /**
     * Counts pathsList rather than the caches, so the number of rows equals the number of paths.
     */
    public int getCount(){
        return pathsList != null ? pathsList.size() : 0;
    }
}
