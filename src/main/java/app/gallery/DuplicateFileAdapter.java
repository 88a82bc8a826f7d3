/*
 * Shows the files of one group in a RecyclerView, one row per StoryWrapper, with a thumbnail, a
 * type badge, a selection mark and the full file path. onCreateViewHolder inflates each row and
 * wraps it in a DuplicateViewHolder. onBindViewHolder then fills that row from the item at the
 * same index. Taps go to the GalleryClickListener together with the group's index, so the caller
 * can tell which group's list was touched. The list is held by reference, so changes the caller
 * makes to it show up only after the usual RecyclerView notify calls.
 */
package app.gallery;

import android.content.Context;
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
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import java.io.File;
import java.util.List;

/**
 * Declared with the raw adapter type, so binding casts every holder back to DuplicateViewHolder.
 * That cast holds because onCreateViewHolder builds no other kind of holder.
 */
public class DuplicateFileAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<StoryWrapper> items;
    /**
     * Passed back unchanged as the first argument of every click callback; the adapter reads it
     * nowhere else.
     */
    public int groupIndex = 0;
    public GalleryClickListener listener;

    public DuplicateFileAdapter(Context context, List<StoryWrapper> items, GalleryClickListener listener, int groupIndex) {
        this.context = context;
        this.items = items;
        this.groupIndex = groupIndex;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DuplicateViewHolder duplicateViewHolder = (DuplicateViewHolder) holder;
        MyApplication.loadImageFromFile(context, new File(items.get(i).getFilePath()), duplicateViewHolder.thumbnail);
        // The item's type text is compared with string resources ignoring case. Every branch sets
        // the badge's visibility explicitly because holders are recycled, and a badge left over
        // from an earlier video row would otherwise stay on.
        if (items.get(i).getType().equalsIgnoreCase(context.getResources().getString(R.string.videos))) {
            // 0 is View.VISIBLE and the 8 in the final branch is View.GONE, so types that match
            // none of the three resources leave no space for a badge.
            duplicateViewHolder.typeIcon.setVisibility(0);
            duplicateViewHolder.typeIcon.setImageResource(R.mipmap.play_button);
            MyApplication.loadImageFromFile(context, new File(items.get(i).getFilePath()), duplicateViewHolder.thumbnail);
        } else if (items.get(i).getType().equalsIgnoreCase(context.getResources().getString(R.string.audio))) {
            duplicateViewHolder.typeIcon.setVisibility(0);
            duplicateViewHolder.typeIcon.setImageResource(R.mipmap.audio_icon);
        } else if (items.get(i).getType().equalsIgnoreCase(context.getResources().getString(R.string.documents))) {
            duplicateViewHolder.typeIcon.setVisibility(0);
            duplicateViewHolder.typeIcon.setImageResource(R.mipmap.document_icon);
        } else {
            duplicateViewHolder.typeIcon.setVisibility(8);
        }
        // The selection mark is set on both branches for the same recycling reason.
        if (items.get(i).isIsslected()) {
            duplicateViewHolder.checkBox.setImageResource(R.mipmap.selected_images);
        } else {
            duplicateViewHolder.checkBox.setImageResource(R.mipmap.not_selected);
        }
        duplicateViewHolder.filePathText.setText(items.get(i).getFilePath());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_duplicate, viewGroup, false);
        return new DuplicateViewHolder(inflate);
    }

    public class DuplicateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout container;
        public TextView filePathText;
        public ImageView typeIcon;
        public SquareImageView thumbnail;
        public ImageView checkBox;

        public DuplicateViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.containerlayout);
            typeIcon = (ImageView) view.findViewById(R.id.playimg);
            checkBox = (ImageView) view.findViewById(R.id.checkboximg);
            thumbnail = (SquareImageView) view.findViewById(R.id.imageview);
            filePathText = (TextView) view.findViewById(R.id.filepathtxt);
            // The container and the thumbnail share this listener, and onClick tells them apart by
            // view id.
            container.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on the container goes to OnChildImageClick. A tap on the thumbnail goes to
            // OnChildImageLongClick. Both pass groupIndex and the position.
            if (view.getId() == R.id.containerlayout) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or before layout, and that value is passed on as is.
                listener.OnChildImageClick(groupIndex, getAdapterPosition());
                return;
            }
            listener.OnChildImageLongClick(groupIndex, getAdapterPosition());
        }
    }
}
