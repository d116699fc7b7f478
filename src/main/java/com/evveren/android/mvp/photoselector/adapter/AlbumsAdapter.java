/*
 * Feeds a list of albums to a RecyclerView, one row per album showing its name, its media count
 * and a cover thumbnail. The thumbnail is loaded through the image engine held by the shared
 * SelectionConfig singleton. setAlbums swaps the whole list and redraws every row. A tap on a row
 * goes to the one registered listener, if set, together with that row's album and holder.
 */
package com.evveren.android.mvp.photoselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.photoselector.SelectionConfig;
import com.evveren.android.mvp.photoselector.engine.ImageEngine;
import com.evveren.android.mvp.photoselector.entity.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.AlbumHolder> {

    private Context context;
    private OnAlbumClickListener listener;

    /**
     * Starts empty so getItemCount returns 0 and nothing is bound before setAlbums is called.
     */
    private List<Album> albums = new ArrayList<>();

    public AlbumsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new AlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlbumHolder holder, int position) {
        final Album album = albums.get(position);

        holder.mAlbumName.setText(album.getDisplayName());
        holder.mAlbumMediaCount.setText(String.valueOf(album.getCount()));

        ImageEngine imageEngine = SelectionConfig.getInstance().imageEngine;
        // The cover size is read in pixels from a dimension resource on every bind, and the engine
        // loads the thumbnail at that size with a grey placeholder.
        int imageSize = context.getResources().getDimensionPixelSize(R.dimen.album_cover_size);
        imageEngine.loadThumbnail(context, imageSize, R.color.image_placeholder_grey, holder.mAlbumCover, album.getCover());

        // The click handler is replaced on each bind, so a recycled holder always reports the
        // album it currently shows. The listener field is read at tap time, so a listener set
        // after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick(album, holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void setAlbums(List<Album> albums) {
        // The given list is kept by reference, not copied, so changing it later needs another
        // setAlbums or notify call. Passing null makes getItemCount throw.
        this.albums = albums;
        notifyDataSetChanged();
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(Album album, RecyclerView.ViewHolder holder);
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        ImageView mAlbumCover;
        TextView mAlbumName;
        TextView mAlbumMediaCount;

        AlbumHolder(View view) {
            super(view);
            // Fills the three view fields through the generated binding for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
