/*
 * Opens one file from an ImageThumbnailAdapter's list in whatever app can view it. On a click it
 * finds the file for the stored position and wraps it in a Uri. It then attaches a MIME type
 * worked out from the absolute path and starts an ACTION_VIEW intent. When startActivity throws,
 * for example because no activity handles the intent, a short "No intent found" toast is shown
 * instead.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.wellelin.whatsweb.Application.MyApplication;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * This class is responsible for opening a file.
 */
public final class FileOpenListener implements View.OnClickListener {
    public final ImageThumbnailAdapter adapter;
    /**
     * Fixed when the listener is created, so each bound row needs its own instance.
     */
    public final int position;

    public FileOpenListener(ImageThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The path is taken from the stored Uri, so position must still be valid in the item list when
        // the user taps.
        File temp_file = new File(adapter.getItemList().get(position).getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            // grant read permission on the content URI
            intent.addFlags(1);
            Context context = adapter.getContext();
            // Throws if the adapter has no context, before any Uri is built.
            Intrinsics.checkNotNull(context);
            Uri photoURI = FileProvider.getUriForFile(context, "com.wellelin.whatsweb.provider", temp_file);
            ImageThumbnailAdapter imageThumbnailAdapter = adapter;
            String absolutePath = temp_file.getAbsolutePath();
            intent.setDataAndType(photoURI, MyApplication.getMimeType(absolutePath));
            try {
                adapter.getContext().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(adapter.getContext(), "No intent found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Uri photoURI = Uri.fromFile(temp_file);
            ImageThumbnailAdapter imageThumbnailAdapter = adapter;
            String absolutePath = temp_file.getAbsolutePath();
            intent.setDataAndType(photoURI, MyApplication.getMimeType(absolutePath));
            try {
                Context context = adapter.getContext();
                Intrinsics.checkNotNull(context);
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(adapter.getContext(), "No intent found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
