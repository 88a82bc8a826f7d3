/*
 * Binds a list of file Uris to square thumbnails in a RecyclerView and opens a tapped image in an
 * external viewer. onCreateViewHolder inflates each cell and onBindViewHolder loads the image from
 * the Uri's path. It also attaches a click listener that builds an ACTION_VIEW intent, whose type
 * comes from getMimeType.
 */
package app.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.wellelin.whatsweb.Application.MyApplication
import com.wellelin.whatsweb.R
import com.wellelin.whatsweb.Utils.SquareImageView
import java.io.File

class ImageThumbnailAdapter(mActivity: Context, val itemList: List<Uri>)
    : RecyclerView.Adapter<ImageThumbnailAdapter.ImageViewHolder>() {

    var context = mActivity

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

        // The Uri is used only through its path, which is treated as a local file path both here
        // and in the click handler.
        MyApplication.loadImageFromFile(context, File(itemList[position].path!!), holder.thumbnailView)

        // Setting the listener on every bind replaces any listener left from the item this
        // recycled cell showed before.
        holder.thumbnailView.setOnClickListener {

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The path is handed to the viewer as a content Uri with read access, as file Uris
            // may not leave the app; "!!" throws when the Uri has no path.
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.wellelin.whatsweb.provider", File(itemList[position].path!!)), getMimeType(itemList[position].path!!))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        }
    }

    /**
     * Takes the text after the last dot, so "clip.jpg" splits into ["clip", "jpg"] and yields
     * "image/jpeg". A path with no dot passes the whole path as the extension, and a null result
     * leaves the intent with no type.
     */
    private fun ImageThumbnailAdapter.getMimeType(url: String): String? {

        val parts: List<String> = url.split(".")
        val extension: String = parts[parts.size-1]
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {

        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.spited_video_view,parent,false))
    }

    class ImageViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        val thumbnailView = itemView.findViewById<SquareImageView>(R.id.videoimage)

    }
}
