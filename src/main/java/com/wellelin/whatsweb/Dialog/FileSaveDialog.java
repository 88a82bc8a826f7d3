/*
 * Writes one piece of received media into a folder named after the app on external storage, then
 * lets the user open it. onCreate chooses a background task from the case-insensitive mediaType:
 * Image, Video, or Pdf and Audio together. Any other type, such as Gif, which is opened from the
 * gifFile passed in, skips saving and shows the buttons at once. Each task writes the file on a
 * worker thread and records it in the shared savedFile field. Back on the main thread it either
 * shows a failure text or reveals the button row. Open then launches a viewer for the file and
 * closes the dialog.
 */
package com.wellelin.whatsweb.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.media.scan.DialogScanListener;
import app.media.scan.SaveScanListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileSaveDialog extends Dialog {

    @BindView(R.id.buttonLayout)
    public LinearLayout buttonLayout;

    @BindView(R.id.txtStatus)
    public TextView txtStatus;

    /**
     * Compared with equalsIgnoreCase in both onCreate and onClick, so "image" and "IMAGE" take the
     * same branch. A null value passed to the constructor makes onCreate throw.
     */
    public String mediaType = "";

    public Bitmap bitmap;
    public byte[] videoData;
    public File gifFile;
    public byte[] audioData;
    /**
     * Assigned by whichever save task runs, on its worker thread, before the file is written. The
     * Open button reads it, and the buttons appear only after a successful save for Image, Video,
     * Pdf and Audio.
     */
    public File savedFile;
    public Context context;

    public FileSaveDialog(Context context, String mediaType, Bitmap bitmap, byte [] videoData , File gif, byte[] audio) {
        // R.style.progressDialog sets the dialog's theme; the layout is set later, in onCreate.
        super(context,R.style.progressDialog);
        this.context = context;
        this.mediaType = mediaType;
        this.bitmap = bitmap;
        this.videoData = videoData;
        this.gifFile = gif;
        this.audioData = audio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_media);
        // Must follow setContentView, because the binding looks its views up in the inflated
        // layout. It fills buttonLayout and txtStatus and wires both buttons to onClick.
        ButterKnife.bind(this);

        if(mediaType.equalsIgnoreCase("Image")) {
            // The argument is ignored by the Image and Video tasks. Only DocumentSaveTask reads
            // it, to pick its file prefix and extension.
            new ImageSaveTask().execute("");
        }
        else if(mediaType.equalsIgnoreCase("Video")){
            new VideoSaveTask().execute("");
        }
        else if(mediaType.equalsIgnoreCase("Pdf")||  mediaType.equalsIgnoreCase("Audio")){
            new DocumentSaveTask().execute(mediaType);
        }
        else
        {
            // No save step runs for this type, so the dialog is marked done and the buttons are
            // shown straight away.
            txtStatus.setText(context.getString(R.string.downloaded));
            buttonLayout.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.btnOk, R.id.btnOpen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                dismiss();
                break;
            case R.id.btnOpen:
                if(mediaType.equalsIgnoreCase("Image")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri photoURI ;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        photoURI = FileProvider.getUriForFile(context, "com.wellelin.whatsweb.provider", savedFile);
                    } else {
                        photoURI = Uri.fromFile(savedFile);
                    }
                    intent.setDataAndType(photoURI, "image/*");
                    context.startActivity(intent);
                }
                else if(mediaType.equalsIgnoreCase("Gif")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri photoURI ;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        photoURI = FileProvider.getUriForFile(context, "com.wellelin.whatsweb.provider", gifFile);
                    } else {
                        photoURI = Uri.fromFile(gifFile);
                    }
                    intent.setDataAndType(photoURI, "image/gif*");
                    context.startActivity(intent);
                }
                else if(mediaType.equalsIgnoreCase("Audio")){
                    // Any exception from building the Uri or starting the viewer is only logged,
                    // and the dialog is still dismissed below.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        Uri photoURI;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            photoURI = FileProvider.getUriForFile(context, "com.wellelin.whatsweb.provider", savedFile);
                        } else {
                            photoURI = Uri.fromFile(savedFile);
                        }
                        intent.setDataAndType(photoURI, "audio/*");
                        context.startActivity(intent);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if(mediaType.equalsIgnoreCase("Pdf")) {
                    // The type comes from MyApplication.getMimeType applied to the file's path. If
                    // starting the activity throws, a short toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(context, "com.wellelin.whatsweb.provider", savedFile), MyApplication.getMimeType(savedFile.getAbsolutePath()));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(context, "No intent found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        intent.setDataAndType(Uri.fromFile(savedFile), MyApplication.getMimeType(savedFile.getAbsolutePath()));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(context, "No intent found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri photoURI ;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        photoURI = FileProvider.getUriForFile(context, "com.wellelin.whatsweb.provider", savedFile);
                    } else {
                        photoURI = Uri.fromFile(savedFile);
                    }
                    intent.setDataAndType(photoURI, "video/*");
                    context.startActivity(intent);
                }
                // Runs after every Open branch, including those whose failure was caught, so the
                // dialog always closes once a viewer has been attempted.
                dismiss();
                break;
        }
    }

    public class ImageSaveTask extends AsyncTask<String, String, String> {
        public  ImageSaveTask(){ }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public File outputDir;

        @Override
        public String doInBackground(String... aurl) {
            // The name is IMG_ plus a yyyyMMdd_HHmmss timestamp plus .jpg. Because the timestamp
            // resolves only to the second, two saves within the same second share a name, and the
            // delete below lets the later one replace the earlier.
            StringBuilder b = new StringBuilder("IMG_");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String date = dateFormat.format(new java.util.Date());
            b.append(date.toString());
            b.append(".jpg");
            String fileName = b.toString();
            // The target directory is the external storage root, then a folder named after
            // app_name. The result of mkdirs is ignored. If the folder cannot be made, the
            // FileOutputStream constructor throws and the task returns null.
            outputDir = new File(Environment.getExternalStorageDirectory()
                    +"/"+context.getResources().getString(R.string.app_name)+"/" );
            outputDir.mkdirs();
            savedFile = new File(outputDir,fileName);
            if (savedFile.exists ()) savedFile.delete ();
            try (FileOutputStream out = new FileOutputStream(savedFile)) {
                // Quality 100 is the highest JPEG setting. A null bitmap throws here and is caught
                // below as a failed save.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Any non-null value means success; onPostExecute checks only for null.
            return "";
        }

        @Override
        public void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // On failure only the status text changes. The button row stays hidden, so Open is
            // never offered for a file that was not written.
            if (unused == null) {
                txtStatus.setText(context.getString(R.string.save_failed));
                return;
            }
            // The media index is filled by the scan (the media store refuses a row whose _data an
            // app writes, from API 29).
            MediaScannerConnection.scanFile(context,
                    new String[]{savedFile.getAbsolutePath()},null, new SaveScanListener(this));
            buttonLayout.setVisibility(View.VISIBLE);
            txtStatus.setText(context.getString(R.string.downloaded));
        }
    }

    public class VideoSaveTask extends AsyncTask<String, String, String> {
        public  VideoSaveTask(){ }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public File outputDir;

        @Override
        public String doInBackground(String... aurl) {
            // The name is VID followed directly by the timestamp, with no underscore, and .mp4.
            StringBuilder b = new StringBuilder("VID");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String date = dateFormat.format(new java.util.Date());
            b.append(date.toString());
            b.append(".mp4");
            String fileName = b.toString();
            outputDir = new File(Environment.getExternalStorageDirectory()
                    + "/" + context.getResources().getString(R.string.app_name) + "/");
            outputDir.mkdirs();
            savedFile = new File(outputDir, fileName);
            if (savedFile.exists()) savedFile.delete();
            try (FileOutputStream out = new FileOutputStream(savedFile)) {
                // Writes the whole byte array in one call. A null videoData throws and is reported
                // as a failed save.
                out.write(videoData);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return "";
        }

        @Override
        public void onPostExecute(String unused) {
            super.onPostExecute(unused);
            if (unused == null) {
                txtStatus.setText(context.getString(R.string.save_failed));
                return;
            }
            // The saved file's path is handed to the media scanner with a DialogScanListener
            // wrapping this task.
            MediaScannerConnection.scanFile(context,
                    new String[]{savedFile.getAbsolutePath()},null, new DialogScanListener(this));
            buttonLayout.setVisibility(View.VISIBLE);
            txtStatus.setText(context.getString(R.string.downloaded));
        }
    }

    public class DocumentSaveTask extends AsyncTask<String, String, String> {
        public  DocumentSaveTask(){ }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public File outputDir;

        @Override
        public String doInBackground(String... aurl) {
            StringBuilder b ;
            String fileName ;
            // aurl[0] is the mediaType passed from onCreate. "Pdf" in any case gives
            // PDF_timestamp.pdf, and every other value gives AUD_timestamp.mp3.
            if(aurl[0].equalsIgnoreCase("Pdf")) {
                b = new StringBuilder("PDF_");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String date = dateFormat.format(new java.util.Date());
                b.append(date.toString());
                b.append(".pdf");
                fileName = b.toString();
            }
            else{
                b = new StringBuilder("AUD_");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String date = dateFormat.format(new java.util.Date());
                b.append(date.toString());
                b.append(".mp3");
                fileName = b.toString();
            }

            // Same folder as the other tasks, so images, videos and documents all share the one
            // app-named directory.
            outputDir = new File(Environment.getExternalStorageDirectory()
                    +"/"+context.getResources().getString(R.string.app_name)+"/" );
            outputDir.mkdirs();
            savedFile = new File(outputDir,fileName);
            if (savedFile.exists ()) savedFile.delete ();
            try (FileOutputStream out = new FileOutputStream(savedFile)) {
                out.write(audioData);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return "";
        }

        @Override
        public void onPostExecute(String unused) {
            super.onPostExecute(unused);
            if (unused == null) {
                txtStatus.setText(context.getString(R.string.save_failed));
                return;
            }
            // Documents are not passed to the media scanner.
            buttonLayout.setVisibility(View.VISIBLE);
            txtStatus.setText(context.getString(R.string.downloaded));

        }
    }
}
