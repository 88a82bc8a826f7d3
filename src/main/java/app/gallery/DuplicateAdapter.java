/*
 * Lists groups of duplicate files, one row per group, and reuses the album row layout. Each row
 * shows the group's file count and formatted total size in the primary color, and nests a vertical
 * list from a new DuplicateFileAdapter. That nested adapter receives the group position, so its
 * callbacks to the shared listener can name the group.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.GalleryClickListener;
import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Wrapper.DuplicateWrapper;

import java.util.List;

public class DuplicateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DuplicateWrapper> groups;
    public GalleryClickListener listener;
    public Context context;
    public int tintColor;

    public DuplicateAdapter(Context context, List<DuplicateWrapper> groups, GalleryClickListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
        // One tint, read once here, serves every row whatever the file type.
        tintColor = context.getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DuplicateHolder duplicateHolder = (DuplicateHolder) holder;
        DuplicateWrapper wrapper = groups.get(position);

        // A group holding three files reads "3 files". setAllCaps(false) keeps that text exactly
        // as built.
        duplicateHolder.title.setText(wrapper.getFilelist().size() + " files");
        duplicateHolder.size.setText(MyApplication.formatSize(wrapper.getFilessize()));
        duplicateHolder.size.setTextColor(tintColor);
        duplicateHolder.title.setAllCaps(false);
        // Every group keeps its row checkbox hidden, unlike the album adapters.
        duplicateHolder.checkBox.setVisibility(View.GONE);

        // Rebuilt on each bind so a recycled row never keeps an earlier group's file list. The
        // group position travels with it for callbacks.
        DuplicateFileAdapter adapter = new DuplicateFileAdapter(context, groups.get(position).getFilelist(), listener, position);
        duplicateHolder.recycler.setLayoutManager(new LinearLayoutManager(context));
        duplicateHolder.recycler.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_album, parent, false);
        return new DuplicateHolder(view);
    }

    public class DuplicateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title, size;
        public ImageView checkBox;
        public RecyclerView recycler;

        public DuplicateHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.filtername);
            size = (TextView) itemView.findViewById(R.id.filesize);
            checkBox = (ImageView) itemView.findViewById(R.id.checkboximg);
            recycler = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the row position to the shared listener as a title click.
            listener.OnTitleClick(getAdapterPosition());
        }
    }
}
