/*
 * Shows a RecyclerView gallery of saved files that mixes banner ad rows with file rows, where each
 * file row can open, delete or share its file. getItemViewType decides each row's type from its
 * position alone, and onCreateViewHolder builds an AdView or inflates the item layout to match.
 * onBindViewHolder fills only file rows, and each row's listeners capture that row's file path.
 * Deleting a file calls MainActivity.videoGallery.getPaths() and then redraws the whole list.
 */
package com.zendetor.instagetter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    /**
     * Backing list; this adapter only reads it, and getItemCount reports its size.
     */
    private List<GalleryItem> galleryItems;
    /**
     * Used to build ads, dialogs and toasts and to start activities, so it must be an
     * Activity-capable context.
     */
    private Context context;

    public MyAdapter(List<GalleryItem> galleryItems, Context context) {
        this.galleryItems = galleryItems;
        this.context = context;
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;

        // View type 1 is an ad row; see getItemViewType.
        if (viewType == 1) {
            AdView ad = new AdView(context);
            float density = context.getResources().getDisplayMetrics().density;
            // BANNER height is in dp, so multiplying by screen density gives pixels, e.g. 50 dp at
            // density 2.0 rounds to 100 px.
            int height = Math.round(AdSize.BANNER.getHeight() * density);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, height);
            ad.setLayoutParams(params);

            ad.setAdSize(AdSize.BANNER);

            ArrayList<String> adsIDs = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.gallery_banner_ads)));
            // nextInt(4) gives 0 to 3, so gallery_banner_ads must hold at least four IDs or get
            // throws.
            int randomNum = new Random().nextInt(4);
            ad.setAdUnitId(adsIDs.get(randomNum)); // pick a random ad unit ID
            // The two test devices receive test ads rather than live ones.
            ad.loadAd(new AdRequest.Builder().setGender(AdRequest.GENDER_MALE).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("AF2957EB448EF6E13343C5A0B6902DB0").build());

            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the click to the analytics tracker held statically by MainActivity,
                    // so that tracker must be set before any ad is clicked.
                    MainActivity.mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Ads")
                            .setAction("Ad Clicked")
                            .setLabel("Gallery Ad")
                            .setValue(1)
                            .build());
                }
            });

            holder = new ViewHolder(ad);
        }
        else {
            // attachToRoot is false because RecyclerView adds the view itself.
            View cv = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
            holder = new ViewHolder(cv);
        }
        // returns a new Holder
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyAdapter.ViewHolder holder, int i) {
        // Ad rows need no binding; galleryItems is read only for rows of type 0.
        if (holder.getItemViewType() == 0) {
            final String path = galleryItems.get(i).getPath();
            String name = galleryItems.get(i).getName();
            Bitmap thumb = galleryItems.get(i).getThumb();
            holder.tvName.setText(name);
            holder.ivGalleryThumb.setImageBitmap(thumb);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    Uri uri = Uri.fromFile(new File(path));

                    // Matching is case-insensitive, so "clip.mp4" becomes "CLIP.MP4" and gets
                    // video/mp4; a path with neither ending gets no type.
                    if (path.toUpperCase().endsWith("JPG"))
                        intent.setDataAndType(uri, "image/jpeg");
                    else if (path.toUpperCase().endsWith("MP4"))
                        intent.setDataAndType(uri, "video/mp4");

                    // The chooser lets the user pick the viewer app each time.
                    context.startActivity(Intent.createChooser(intent, "Open file"));
                }
            });

// delete the file from user's device
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // show a dialog asking if the user really wants to delete the file
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title).setIcon(R.drawable.ic_warning_black_24dp);
                    builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // delete returns false on failure instead of throwing, which selects
                            // the error toast.
                            boolean isDeleted = new File(path).delete();
                            if (isDeleted) {
                                Toast.makeText(context, "File deleted", Toast.LENGTH_SHORT).show();
                                // update list view
                                MainActivity.videoGallery.getPaths();

                                // Redraws every row after getPaths() has run, so the list shows
                                // whatever that call leaves in place.
                                MyAdapter.this.notifyDataSetChanged();
                            }
                            else
                                Toast.makeText(context, "File could not be deleted", Toast.LENGTH_SHORT).show();
                        }
                    });

                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Closing the dialog is the only effect; the file is untouched.
                            dialog.cancel();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });

// share a file
            holder.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File sharedFile = new File(path);
                    Uri sharedFileUri = Uri.fromFile(sharedFile);

                    Intent intent = new Intent(Intent.ACTION_SEND);

                    // Any path not ending in JPG, whatever its case, is shared as video/mp4.
                    if (path.toUpperCase().endsWith("JPG"))
                        intent.setType("image/jpeg");
                    else
                        intent.setType("video/mp4");
                    intent.putExtra(Intent.EXTRA_STREAM, sharedFileUri);

                    context.startActivity(Intent.createChooser(intent, "Share..."));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Ad rows are counted within this size, not added to it.
        return galleryItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 7, 14 and so on are ads; for example position 14 gives 14 % 7 = 0, so type
        // 1.
        return position % 7 == 0 ? 1 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivGalleryThumb;
        public ImageButton btnDelete;
        public ImageButton btnShare;

        /**
         * On an AdView none of these IDs exist, so the fields stay null for ad rows; only type 0
         * rows use them.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvVideoName);
            ivGalleryThumb = (ImageView) itemView.findViewById(R.id.ivGalleryThumb);
            btnDelete = (ImageButton) itemView.findViewById(R.id.btnDelete);
            btnShare = (ImageButton) itemView.findViewById(R.id.btnShare);
        }
    }
}
