/*
 * Fills a grid of file cells for one album, where the media type string decides whether a cell
 * shows a loaded thumbnail or a type icon with the file name. Each bind sets the selection check,
 * the overlay tint and the play overlay from the file's selected state, the parent's selectable
 * flag and mode. Taps and long presses reach the shared GalleryClickListener with the album index
 * fixed at construction and the cell's adapter position.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.GalleryClickListener;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Utils.SquareImageView;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;

import java.io.File;
import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PhotoWrapper> story;
    public GalleryClickListener listener;
    public Context context;
    /**
     * Set by the parent adapter and read on every bind to show or hide the play overlay.
     */
    public int mode = 0;
    public int albumIndex = 0;
    public boolean selectable = false;
    public int iconRes;
    /**
     * Compared on every bind against localized type names, ignoring case, so it must not be null.
     */
    public String type;

    public StoryAdapter(Context context, List<PhotoWrapper> images, GalleryClickListener listener, int mode, int albumIndex, int iconRes, String type) {
        this.context = context;
        this.story = images;
        this.mode = mode;
        this.albumIndex = albumIndex;
        this.listener = listener;
        this.iconRes = iconRes;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return story.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        StoryHolder storyHolder = (StoryHolder) holder;

        // A selected cell shows the parent's type icon over a darker frame, alpha 0x70. An
        // unselected cell shows the small unselected image over a lighter frame, alpha 0x10.
        if (story.get(position).isIsselected()) {
            storyHolder.checkBox.setImageResource(iconRes);
            storyHolder.thumbFrame.setBackgroundColor(Color.parseColor("#70000000"));
        } else {
            storyHolder.checkBox.setImageResource(R.mipmap.not_selected_small);
            storyHolder.thumbFrame.setBackgroundColor(Color.parseColor("#10000000"));
        }

        // selectionLayout holds the check, and it is visible only while the parent has turned
        // selection on.
        if (selectable) {
            storyHolder.selectionLayout.setVisibility(View.VISIBLE);
        } else {
            storyHolder.selectionLayout.setVisibility(View.GONE);
        }

        // Mode 1 hides the play overlay
        if (mode == 1) {
            storyHolder.playView.setVisibility(View.GONE);
        } else {
            storyHolder.playView.setVisibility(View.VISIBLE);
        }

        // The type, not the file name, picks the branch. Audio and voices get a fixed icon plus
        // the file name, and documents get an icon chosen by name. Any other type loads a
        // thumbnail from the file path. These three branches force the play overlay visible
        // whatever the mode, and they leave the thumbnail untouched.
        if (type.equalsIgnoreCase(context.getResources().getString(R.string.audio))) {
            storyHolder.playView.setVisibility(View.VISIBLE);
            storyHolder.playView.setImageResource(R.mipmap.audio_icon);
            storyHolder.nameLayout.setVisibility(View.VISIBLE);
            storyHolder.nameText.setText(story.get(position).getFilename());
        } else if (type.equalsIgnoreCase(context.getResources().getString(R.string.voices))) {
            storyHolder.playView.setVisibility(View.VISIBLE);
            storyHolder.nameLayout.setVisibility(View.VISIBLE);
            storyHolder.nameText.setText(story.get(position).getFilename());
            storyHolder.playView.setImageResource(R.mipmap.voice_icon);
        } else if (type.equalsIgnoreCase(context.getResources().getString(R.string.documents))) {
            storyHolder.playView.setVisibility(View.VISIBLE);
            // Name substrings are tested in this order and the first match wins. "notes.txt" gets
            // the txt icon, "photo.jpg.zip" gets the zip icon because ".zip" is tested before
            // ".jpg", and a name matching none gets the folder icon.
            if (story.get(position).getFilename().contains(".pdf")) {
                storyHolder.playView.setImageResource(R.mipmap.pdf);
            } else if (story.get(position).getFilename().contains(".txt")) {
                storyHolder.playView.setImageResource(R.mipmap.txt);
            } else if (story.get(position).getFilename().contains(".rar")) {
                storyHolder.playView.setImageResource(R.mipmap.rar);
            } else if (story.get(position).getFilename().contains(".zip")) {
                storyHolder.playView.setImageResource(R.mipmap.zip);
            } else if (story.get(position).getFilename().contains(".jpg")) {
                storyHolder.playView.setImageResource(R.mipmap.jpg);
            } else if (story.get(position).getFilename().contains(".png")) {
                storyHolder.playView.setImageResource(R.mipmap.pnh);
            } else if (story.get(position).getFilename().contains(".apk")) {
                storyHolder.playView.setImageResource(R.mipmap.apk);
            } else {
                storyHolder.playView.setImageResource(R.mipmap.folder);
            }
            storyHolder.nameLayout.setVisibility(View.VISIBLE);
            storyHolder.nameText.setText(story.get(position).getFilename());
        } else {
            // Only here is the thumbnail loaded, read from the file path through the application
            // helper.
            MyApplication.loadImageFromFile(context, new File(story.get(position).getFilePath()), storyHolder.thumbnail);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_story, parent, false);
        return new StoryHolder(view);
    }

    public class StoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ImageView playView, checkBox;
        public SquareImageView thumbnail, thumbFrame;
        public RelativeLayout selectionLayout, container, nameLayout;
        public TextView nameText;

        public StoryHolder(View itemView) {
            super(itemView);
            playView = (ImageView) itemView.findViewById(R.id.playimg);
            checkBox = (ImageView) itemView.findViewById(R.id.checkboximg);
            thumbnail = (SquareImageView) itemView.findViewById(R.id.imageview);
            thumbFrame = (SquareImageView) itemView.findViewById(R.id.squarelayout);
            selectionLayout = (RelativeLayout) itemView.findViewById(R.id.selectionlayout);
            container = (RelativeLayout) itemView.findViewById(R.id.containerlayout);
            nameLayout = (RelativeLayout) itemView.findViewById(R.id.filenamelayout);
            nameText = (TextView) itemView.findViewById(R.id.filename);
            container.setOnClickListener(this);
            container.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is passed as the cell's identifier within the album.
            listener.OnChildImageClick(albumIndex, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            listener.OnChildImageLongClick(albumIndex, getAdapterPosition());
            // Returning true consumes the long press, so the container's click handler does not
            // also fire.
            return true;
        }
    }
}
