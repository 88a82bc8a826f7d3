/*
 * Fills a grid of file cells for one album, where each cell shows either a loaded thumbnail or an
 * icon with the file name, plus a selection check and a tinted overlay. Which look a cell gets
 * depends on substrings of the file path, not on the media type. Taps and long presses go to the
 * shared GalleryClickListener with the album index given at construction and the cell's adapter
 * position.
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

import com.bumptech.glide.Glide;

import app.ui.click.GalleryClickListener;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Utils.SquareImageView;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;

import java.io.File;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PhotoWrapper> media;
    public GalleryClickListener listener;
    public Context context;
    /**
     * Position of the owning album row, fixed for this adapter's lifetime and echoed in every
     * click callback.
     */
    public int albumIndex = 0;
    /**
     * Icon for selected cells, chosen by the parent adapter from the media type.
     */
    public int iconRes;

    public boolean selectable = false;

    // The type argument is accepted but not used; icons follow the file extension
    public MediaAdapter(Context context, List<PhotoWrapper> images, GalleryClickListener listener, int albumIndex, int iconRes, String type) {
        this.context = context;
        this.media = images;
        this.albumIndex = albumIndex;
        this.listener = listener;
        this.iconRes = iconRes;
    }

    @Override
    public int getItemCount() {
        return media.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MediaHolder storyHolder = (MediaHolder) holder;

        // A selected cell gets a darker translucent black frame, alpha 0x70, than an unselected
        // one, alpha 0x10, so its state shows even while the check is hidden.
        if (media.get(position).isIsselected()) {
            storyHolder.checkBox.setImageResource(iconRes);
            storyHolder.thumbFrame.setBackgroundColor(Color.parseColor("#70000000"));
        } else {
            storyHolder.checkBox.setImageResource(R.mipmap.not_selected_small);
            storyHolder.thumbFrame.setBackgroundColor(Color.parseColor("#10000000"));
        }

        // selectionLayout holds the check, and it appears only while the parent has turned
        // selection on.
        if (selectable) {
            storyHolder.selectionLayout.setVisibility(View.VISIBLE);
        } else {
            storyHolder.selectionLayout.setVisibility(View.GONE);
        }


        // A substring test on the whole path. "/x/clip.mp4" shows the play image, and so does any
        // path that contains ".mp4" anywhere, even in a folder name.
        if (media.get(position).getFilePath().contains(".mp4")) {
            storyHolder.playView.setVisibility(View.VISIBLE);
        } else {
            storyHolder.playView.setVisibility(View.GONE);
        }

        // A recycled cell drops the thumbnail of the file it showed before.
        Glide.with(context).clear(storyHolder.thumbnail);
        // The checks run in order, so a path containing both ".mp3" and ".pdf" gets the audio
        // icon. Neither icon branch loads a thumbnail, so the image just cleared stays empty and
        // the file name shows instead.
        if (media.get(position).getFilePath().contains(".mp3")) {
            storyHolder.playView.setVisibility(View.VISIBLE);
            storyHolder.playView.setImageResource(R.mipmap.audio_icon);
            storyHolder.nameLayout.setVisibility(View.VISIBLE);
            storyHolder.nameText.setText(media.get(position).getFilename());
        } else if (media.get(position).getFilePath().contains(".pdf")) {
            storyHolder.playView.setVisibility(View.VISIBLE);
            storyHolder.playView.setImageResource(R.mipmap.pdf);
            storyHolder.nameLayout.setVisibility(View.VISIBLE);
            storyHolder.nameText.setText(media.get(position).getFilename());
        } else {
            // Every other file gets a thumbnail, the play icon image and no name layout.
            storyHolder.playView.setImageResource(R.mipmap.play_button);
            storyHolder.nameLayout.setVisibility(View.GONE);
            // The thumbnail is loaded from the file on disk through the application helper, into
            // the view that was cleared above.
            MyApplication.loadImageFromFile(context, new File(media.get(position).getFilePath()), storyHolder.thumbnail);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_story, parent, false);
        return new MediaHolder(view);
    }

    public class MediaHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ImageView playView, checkBox;
        public SquareImageView thumbnail, thumbFrame;
        public RelativeLayout selectionLayout, container, nameLayout;
        public TextView nameText;

        public MediaHolder(View itemView) {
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
            // getAdapterPosition() is sent with the album index to identify the tapped file.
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
