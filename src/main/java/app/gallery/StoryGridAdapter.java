/*
 * Shows a grid of StoryWrapper thumbnails and reports taps and long presses, by position, to a
 * GalleryClickListener. Each cell's look depends on the item's selected flag and on two
 * adapter-wide settings. layoutMode, fixed at construction, decides whether the play badge shows.
 * selectionMode, a public flag the caller flips, decides whether the selection controls show. Both
 * are read only while binding, so a change to selectionMode appears only on cells that are
 * rebound, for example after notifyDataSetChanged.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.GalleryClickListener;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Utils.SquareImageView;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.io.File;
import java.util.List;

public class StoryGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<StoryWrapper> items;
    public int layoutMode = 0;
    public GalleryClickListener listener;
    public boolean selectionMode = false;

    public StoryGridAdapter(Context context, List<StoryWrapper> items, GalleryClickListener listener, int layoutMode) {
        this.context = context;
        this.items = items;
        this.layoutMode = layoutMode;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder is the only place holders are made.
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        MyApplication.loadImageFromFile(context, new File(items.get(i).getFilePath()), storyViewHolder.thumbnail);
        // A value of 1 hides the badge (8 is View.GONE). Any other value, 0 included, shows it (0
        // is View.VISIBLE).
        if (layoutMode == 1) {
            storyViewHolder.playIcon.setVisibility(8);
        } else {
            storyViewHolder.playIcon.setVisibility(0);
        }
        // Both branches set the check mark and the overlay, since recycled holders keep the
        // previous cell's state. The overlays are black with alpha 0x70 or 0x10, so selected cells
        // are dimmed more strongly.
        if (items.get(i).isIsslected()) {
            storyViewHolder.checkBox.setImageResource(R.mipmap.selected_images);
            storyViewHolder.overlay.setBackgroundColor(Color.parseColor("#70000000"));
        } else {
            storyViewHolder.checkBox.setImageResource(R.mipmap.not_selected);
            storyViewHolder.overlay.setBackgroundColor(Color.parseColor("#10000000"));
        }
        // Set on every bind, so every cell follows the current flag once it is rebound.
        if (selectionMode) {
            storyViewHolder.selectionLayout.setVisibility(0);
        } else {
            storyViewHolder.selectionLayout.setVisibility(8);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_story, viewGroup, false);
        return new StoryViewHolder(inflate);
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public RelativeLayout container;
        public ImageView playIcon;
        public SquareImageView overlay;
        public SquareImageView thumbnail;
        public ImageView checkBox;
        public RelativeLayout selectionLayout;

        public StoryViewHolder(View view) {
            super(view);
            playIcon = (ImageView) view.findViewById(R.id.playimg);
            checkBox = (ImageView) view.findViewById(R.id.checkboximg);
            thumbnail = (SquareImageView) view.findViewById(R.id.imageview);
            overlay = (SquareImageView) view.findViewById(R.id.squarelayout);
            selectionLayout = (RelativeLayout) view.findViewById(R.id.selectionlayout);
            container = (RelativeLayout) view.findViewById(R.id.containerlayout);
            container.setOnClickListener(this);
            // Click and long press are both taken on the container, so the thumbnail and the
            // overlay need no listeners of their own.
            container.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.OnImageClick(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so no ordinary click follows it for the same
            // touch.
            listener.OnImageLongClick(getAdapterPosition());
            return true;
        }
    }
}
