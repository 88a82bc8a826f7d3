/*
 * Shows a vertical list of albums, and each row holds a title, a formatted total size, a selection
 * checkbox and a nested four-column grid of that album's files. Each bind builds a fresh
 * StoryAdapter for the row and hands it the row position as its album index, so taps inside the
 * grid reach the shared GalleryClickListener as album and file positions. Checkbox taps arrive as
 * a title click carrying the row position. The media type string picks, once in the constructor,
 * the selected icon and size tint that every row and nested grid share.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.GalleryClickListener;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.AlbumWrapper;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AlbumWrapper> albums;
    public GalleryClickListener listener;
    public Context context;
    /**
     * Passed unchanged to each nested StoryAdapter, where mode 1 hides the play overlay.
     */
    public int mode = 0;
    public int tintColor, iconRes;
    /**
     * Read only while binding, so after it is toggled the adapter must be notified before visible
     * rows show or hide their checkboxes.
     */
    public boolean selectable = false;
    public String type;

    public AlbumAdapter(Context context, List<AlbumWrapper> albums, GalleryClickListener listener, int mode, String type) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
        this.mode = mode;
        this.type = type;
        // Matches the type against localized resource strings, ignoring case, so type must not be
        // null. A type that matches none of the eight leaves iconRes and tintColor at their
        // default of 0.
        if (type.equalsIgnoreCase(context.getString(R.string.images))) {
            iconRes = R.mipmap.selected_images_blue;
            tintColor = context.getResources().getColor(R.color.color_image);
        } else if (type.equalsIgnoreCase(context.getString(R.string.videos))) {
            iconRes = R.mipmap.selected_videos;
            tintColor = context.getResources().getColor(R.color.color_video);
        } else if (type.equalsIgnoreCase(context.getString(R.string.audio))) {
            iconRes = R.mipmap.selected_audio;
            tintColor = context.getResources().getColor(R.color.color_audio);
        } else if (type.equalsIgnoreCase(context.getString(R.string.voices))) {
            iconRes = R.mipmap.selected_voice;
            tintColor = context.getResources().getColor(R.color.color_voice);
        } else if (type.equalsIgnoreCase(context.getString(R.string.documents))) {
            iconRes = R.mipmap.selected_document;
            tintColor = context.getResources().getColor(R.color.color_document);
        } else if (type.equalsIgnoreCase(context.getString(R.string.gifs))) {
            iconRes = R.mipmap.selected_gif;
            tintColor = context.getResources().getColor(R.color.color_gifs);
        } else if (type.equalsIgnoreCase(context.getString(R.string.profile_pictures))) {
            iconRes = R.mipmap.selected_profile;
            tintColor = context.getResources().getColor(R.color.color_profilepicture);
        } else if (type.equalsIgnoreCase(context.getString(R.string.wallpapers))) {
            iconRes = R.mipmap.selected_wallpaper;
            tintColor = context.getResources().getColor(R.color.color_wallpaper);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
        AlbumWrapper wrapper = albums.get(position);

        albumHolder.title.setText(wrapper.getTitle());
        albumHolder.size.setText(MyApplication.formatSize(wrapper.getFilesize()));
        albumHolder.size.setTextColor(tintColor);

        // A new nested adapter on every bind keeps a recycled row from showing the previous
        // album's files. The position becomes the album index that is echoed back in child click
        // callbacks.
        StoryAdapter adapter = new StoryAdapter(context, wrapper.getPhotoWrapperList(), listener, mode, position, iconRes, type);
        albumHolder.recycler.setLayoutManager(new GridLayoutManager(context, 4));
        albumHolder.recycler.setAdapter(adapter);

        // The nested grid copies the row's selection flag, so both levels switch together.
        if (selectable) {
            adapter.selectable = true;
            albumHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            adapter.selectable = false;
            albumHolder.checkBox.setVisibility(View.GONE);
        }

        // A selected album shows the type's icon, for example the blue images icon when type
        // matches R.string.images. Any other album shows the small unselected image.
        if (wrapper.isIsselected())
            albumHolder.checkBox.setImageResource(iconRes);
        else
            albumHolder.checkBox.setImageResource(R.mipmap.not_selected_small);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_album, parent, false);
        return new AlbumHolder(view);
    }

    public class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title, size;
        public ImageView checkBox;
        public RecyclerView recycler;

        public AlbumHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.filtername);
            size = (TextView) itemView.findViewById(R.id.filesize);
            checkBox = (ImageView) itemView.findViewById(R.id.checkboximg);
            recycler = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is passed as the row's identifier to the title-click callback.
            listener.OnTitleClick(getAdapterPosition());
        }
    }
}
