/*
 * Shows albums as rows, each with a title, a formatted size, a selection checkbox and a
 * four-column grid of its files. The grid is a MediaAdapter created fresh on each bind, and it
 * picks cell icons from file extensions rather than from the media type. The row position is given
 * to that grid as its album index, so child taps come back to the shared GalleryClickListener as
 * album and file positions. The type string fixes the selected icon and the size tint once, at
 * construction.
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

public class FilteredAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AlbumWrapper> albums;
    public GalleryClickListener listener;
    public Context context;
    public int tintColor, iconRes;
    /**
     * Consulted only during binding. A change therefore takes effect on visible rows only after
     * the adapter is notified.
     */
    public boolean selectable = false;
    public String type;

    public FilteredAlbumAdapter(Context context, List<AlbumWrapper> albums, GalleryClickListener listener, String type) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
        this.type = type;
        // Compares the type with each localized type name, ignoring case, so a null type fails
        // here. If nothing matches, iconRes and tintColor stay 0.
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
        FilteredAlbumHolder albumHolder = (FilteredAlbumHolder) holder;
        AlbumWrapper wrapper = albums.get(position);

        albumHolder.title.setText(wrapper.getTitle());
        albumHolder.size.setText(MyApplication.formatSize(wrapper.getFilesize()));
        albumHolder.size.setTextColor(tintColor);

        // Creating the nested adapter per bind ties it to this row's file list. The position
        // passed in becomes the album index that the grid's click callbacks report.
        MediaAdapter adapter = new MediaAdapter(context, wrapper.getPhotoWrapperList(), listener, position, iconRes, type);
        albumHolder.recycler.setLayoutManager(new GridLayoutManager(context, 4));
        albumHolder.recycler.setAdapter(adapter);

        // Row checkbox visibility and nested cell selection follow the same flag.
        if (selectable) {
            adapter.selectable = true;
            albumHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            adapter.selectable = false;
            albumHolder.checkBox.setVisibility(View.GONE);
        }

        // The type's icon marks a selected album, for example the video icon when type matches
        // R.string.videos. Unselected albums get the small unselected image.
        if (wrapper.isIsselected())
            albumHolder.checkBox.setImageResource(iconRes);
        else
            albumHolder.checkBox.setImageResource(R.mipmap.not_selected_small);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_album, parent, false);
        return new FilteredAlbumHolder(view);
    }

    public class FilteredAlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title, size;
        public ImageView checkBox;
        public RecyclerView recycler;

        public FilteredAlbumHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.filtername);
            size = (TextView) itemView.findViewById(R.id.filesize);
            checkBox = (ImageView) itemView.findViewById(R.id.checkboximg);
            recycler = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() identifies the tapped row for the title-click callback.
            listener.OnTitleClick(getAdapterPosition());
        }
    }
}
