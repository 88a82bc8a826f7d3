/*
 * Application class that also serves as a shared toolbox of static helpers for the rest of the
 * app. On start, onCreate records itself in the static instance, initialises preferences and
 * mobile ads, and may create the app-open ad manager; getInstance and the app-folder helpers
 * depend on that instance existing. Backup files ending in crypt12 are found by getDatabaseFiles
 * and removed by deleteSelected through the shared selection flag on each StoryWrapper. Files
 * copied by copyToAppFolder land in a folder named after the app_name string under external
 * storage, which existsInAppFolder and deleteAppFile check and delete by file name. The other
 * helpers load images through Glide, animate views, format sizes and dates, and build Uris and
 * file names.
 */
package com.wellelin.whatsweb.Application;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.prefs.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.material.snackbar.Snackbar;
import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Utils.AppOpenManager;
import com.wellelin.whatsweb.Wrapper.DuplicateWrapper;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyApplication extends MultiDexApplication {
    public static MyApplication instance;
    public static boolean active;
    public static boolean flag;
    public static AppOpenManager appOpenManager;






    /**
     * Slides the view right by its own width over 300 ms, then hides it as INVISIBLE so it keeps
     * its layout space; a null view is ignored.
     */
    public static void slideOut(final View view) {
        if (view != null) {
            ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", 0, view.getWidth());
            slide.setDuration(300);
            slide.start();
            // The listener is attached after start(), but the end callback still fires because the
            // animation runs on later frames.
            slide.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Makes the view visible first so the slide from its width back to 0 can be seen; unlike
     * slideOut, the view must not be null.
     */
    public static void slideIn(final View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", view.getWidth(), 0);
        slide.setDuration(300);
        slide.start();
        slide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }




    @SuppressLint("StaticFieldLeak")
    public static Snackbar snackbar;

    /**
     * Builds a short snackbar on the given view, stores it in the static field, and shows it with
     * a colorPrimary background and centered white text.
     */
    public static void showSnackbar(Context context, View activity, String message) {
        snackbar = Snackbar.make(activity, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install must run right after the base context is attached, before any class
        // from a secondary dex file is loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    public Uri getFileUri(String filePath) {
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(MyApplication.this,
                    "com.wellelin.whatsweb.provider", file);
        }

        return uri;
    }

    /**
     * Builds exactly the same Uri as getFileUri.
     */
    public Uri getContentUri(String filePath) {
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(MyApplication.this,
                    "com.wellelin.whatsweb.provider", file);
        }

        return uri;
    }

    /**
     * Returns the instance stored by onCreate; a new object is built only when onCreate has not
     * yet run.
     */
    public static MyApplication getInstance() {
        if (instance == null)
            instance = new MyApplication();
        return instance;
    }

    public List<StoryWrapper> storyList = new ArrayList<>();
    public List<DuplicateWrapper> duplicateList = new ArrayList<>();

    /**
     * Collects crypt12 files from the WhatsApp Databases folder at the storage root and then from
     * the one under Android/media, with each entry already marked selected. A folder that is
     * missing or unreadable makes listFiles return null and is skipped.
     */
    public static ArrayList<StoryWrapper> getDatabaseFiles() {
        ArrayList<StoryWrapper> status = new ArrayList<>();

        File files[] = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Databases/").listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (isCryptFile(files[i].getAbsolutePath())) {
                    StoryWrapper storyWrapper = new StoryWrapper();
                    storyWrapper.setIsslected(true);
                    storyWrapper.setFilePath(files[i].getAbsolutePath().toString());
                    status.add(storyWrapper);
                }
            }
        }

        File files1[] = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Databases/").listFiles();
        if (files1 != null) {
            for (int i = 0; i < files1.length; i++) {
                if (isCryptFile(files1[i].getAbsolutePath())) {
                    StoryWrapper storyWrapper = new StoryWrapper();
                    storyWrapper.setIsslected(true);
                    storyWrapper.setFilePath(files1[i].getAbsolutePath().toString());
                    status.add(storyWrapper);
                }
            }
        }

        return status;
    }

    /**
     * Deletes the file of every selected entry and removes that entry from the list, so the
     * caller's list is changed in place.
     */
    public static void deleteSelected(ArrayList<StoryWrapper> list) {
        for (int i = 0; i < list.size(); i++) {
            try {
                if (list.get(i).isIsslected()) {

                    File file = new File(list.get(i).getFilePath());
                    // An entry whose file could not be deleted stays in the list.
                    if (!file.delete() && file.exists()) continue;
                    list.remove(i);
                    // Stepping the index back after removal keeps the next entry, which has
                    // shifted into slot i, from being skipped.
                    i--;
                }
            } catch (Exception e) {
                // A failure on one entry is printed and the loop goes on to the next.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance and the static folder helpers see the real application object.
        instance = this;
        // Preferences must be initialised before the read below.
        PrefsHelper.getInstance().init(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });

        // The ad manager is created only when the stored value equals get_don_id, ignoring case;
        // when the key was never saved the default matches, so it is created. Otherwise
        // appOpenManager stays null.
        if(PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equalsIgnoreCase("get_don_id")){
            appOpenManager = new AppOpenManager(this);
        }

    }

    /**
     * Returns true as soon as any network reports CONNECTED; with no connectivity service or no
     * networks it returns false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            // Get all connectivity
            NetworkInfo[] info = cm.getAllNetworkInfo();

            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    /**
     * Matches on the lowercased file name's ending, so a name ending in .CRYPT12 also counts.
     */
    public static boolean isCryptFile(String path) {

        String[] extensions = {"crypt12"};

        File f = new File(path);

        for (int i = 0; i < extensions.length; i++) {
            if (f.getName().toLowerCase().endsWith(extensions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the lowercased name's ending against each extension, so "Photo.PNG" counts as an
     * image.
     */
    public static boolean isImageFile(String path) {

        String[] extensions = {"jpg", "png", "gif","jpeg"};

        File f = new File(path);

        for (int i = 0; i < extensions.length; i++) {
            if (f.getName().toLowerCase().endsWith(extensions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the text after the last dot as the extension, so "clip.mp4" maps to the type
     * registered for mp4; an extension the system map does not know gives null.
     */
    public static String getMimeType(String url) {
        String[] array = url.split("\\.");
        String extension = array[(array.length) - 1];
        String type = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Loads the image at the path scaled to fit inside the view with fitCenter; errors while
     * building the request are printed and the view is left unchanged.
     */
    public static void loadImageFromPath(Context context, String path, ImageView view) {
        try {
            RequestBuilder<Drawable> requestManager = Glide.with(context).load(path);
            requestManager.placeholder(null)
                    .skipMemoryCache(false)
                    .fitCenter()
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadImageFromPath but crops the image to fill the view.
     */
    public static void loadImageFromFile(Context context, File path, ImageView view) {
        try {
            RequestBuilder<Drawable> requestManager = Glide.with(context).load(path);
            requestManager.placeholder(null)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Requests the image decoded at x by y pixels, then crops it to fill the view, which limits
     * memory use in grids.
     */
    public static void loadImageResized(Context context, File path, ImageView view,  int x, int y) {
        try {
            RequestBuilder<Drawable> requestManager = Glide.with(context).load(path);
            requestManager.placeholder(null)
                    .override(x,y)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bundled empty image at x by y pixels in place of a file.
     */
    public static void loadPlaceholder(Context context,  ImageView view,  int x, int y) {
        try {
            RequestBuilder<Drawable> requestManager = Glide.with(context).load(R.mipmap.empty);
            requestManager.placeholder(null)
                    .override(x,y)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Gives the month as three letters and the year as four digits, such as "Mar" followed by the
     * year.
     */
    public static String formatMonthYear(long milis) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(milis);

        String date = DateFormat.format("MMM yyyy", cal).toString();
        return date;
    }


    /**
     * Loads the file as a bitmap and hands it to a target that rounds the corners with the dim_5
     * radius.
     */
    public static void loadRoundedImage(final Context context, File path, ImageView view){
        try {
            RequestBuilder<Bitmap> requestManager = Glide.with(context).asBitmap();
            requestManager.load(path);
            requestManager.placeholder(null)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .into(createRoundedTransformation(context, view, context.getResources().getDimension(R.dimen.dim_5)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned target replaces Glide's default bitmap handling: each decoded bitmap is wrapped
     * in a RoundedBitmapDrawable before being set on the view.
     */
    public static BitmapImageViewTarget createRoundedTransformation(final Context context, final ImageView view, final float cornerRadius) {
        return new BitmapImageViewTarget(view) {
            @Override public void setResource(Bitmap resource) {
                Resources resources = context.getResources();
                RoundedBitmapDrawable roundedBitmapDrawable;
                if (Build.VERSION.SDK_INT >= 21) {
                    roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
                } else {
                    roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
                }

                // Apply the corner radius only when it changes
                if (roundedBitmapDrawable.getCornerRadius() != cornerRadius) {
                    roundedBitmapDrawable
                            .setCornerRadius(cornerRadius);
                }

                view.setImageDrawable(roundedBitmapDrawable);

            }
        };
    }

    /**
     * Names the file VID_ plus the current local time to the second, with an .mp4 ending. With
     * external storage mounted, the app_name folder is created if needed and the file goes there;
     * otherwise it goes in the app's internal files folder. Only the File object is returned;
     * nothing is written.
     */
    public static File createVideoFile(Context mContext) {
        File file;
        String videoFileName = new StringBuilder("VID_").append(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()).toString()).append(".mp4").toString();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            file = new File(Environment.getExternalStorageDirectory() + "/" + mContext.getResources().getString(R.string.app_name) + "/");
            file.mkdirs();
            file = new File(Environment.getExternalStorageDirectory() + "/" + mContext.getResources().getString(R.string.app_name) + "/", videoFileName);
        } else {
            file = new File(mContext.getFilesDir(), videoFileName);
        }
        return file;
    }

    public static String createImageFileName() {
        // Joins the current time in milliseconds with the prefix, so 1234 gives
        // "WhatsWebPro1234.jpg".
        String imageFileName = new StringBuilder("WhatsWebPro").append(String.valueOf(System.currentTimeMillis() + ".jpg")).toString();
        return imageFileName;
    }

    public static String formatSize(double size) {
        String hrSize = null;

        // Below 1024 the value is reported as is, so 800 shows as "800 bytes";
        // the other ranges divide by 1024 steps, so 2048 shows as "2 KB" and 1572864 as "1.5 MB".
        double k = size;
        double m = (size / 1024);
        double g = ((size / 1024) / 1024);
        double t = (((size / 1024) / 1024) / 1024);

        // The pattern keeps up to two fraction digits and drops trailing zeros, so 1500 bytes
        // gives 1.46484375 and shows as "1.46 KB".
        DecimalFormat dec = new DecimalFormat("##.##");

        if (size < 1024) {
            hrSize = dec.format(k).concat(" bytes");
        } else if (size >= 1024 && size < 1048576) {
            hrSize = dec.format(m).concat(" KB");
        } else if (size >= 1048576 && size < 1073741824) {
            hrSize = dec.format(g).concat(" MB");
        } else {
            hrSize = dec.format(t).concat(" GB");
        }
        return hrSize;
    }

    /**
     * Looks for the name directly inside the app_name folder at the external storage root.
     */
    public static boolean existsInAppFolder(String filename) {
        final String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        File file = new File(new StringBuilder(root).append(MyApplication.getInstance().getString(R.string.app_name)).append(File.separator).append(filename).toString());

        if (file.exists()) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the file from the app folder if it is there; the delete result is not checked.
     */
    public static void deleteAppFile(String filename) {
        try {
            final String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            File file = new File(root + MyApplication.getInstance().getString(R.string.app_name) + File.separator + filename);

            if (file.exists()) {
                file.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logMessage(String s) {
    }

    /**
     * Copies a file into the app folder under its own name and asks the media scanner to index it.
     * A file of the same name already there is left as is and nothing is copied.
     */
    public static void copyToAppFolder(final Context context, final String inputPath){
        try {
            final String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            File file = new File(root + MyApplication.getInstance().getString(R.string.app_name) + File.separator);
            if (!file.exists()) {
                // mkdir creates just this one folder; its parent, the storage root, already
                // exists.
                file.mkdir();
            }

            File file1 = new File(inputPath);

            // The output name is the part of the input path after its last slash.
            File outputFile = new File(root + MyApplication.getInstance().getString(R.string.app_name) + File.separator + file1.getAbsolutePath().substring(file1.getAbsolutePath().lastIndexOf("/") + 1));



        if(outputFile.exists())
            return;

        outputFile.createNewFile();

        FileChannel outputFileChannel = null;
        FileChannel inputFileChannel = null;

        try {
            inputFileChannel = new FileInputStream(file1).getChannel();
            outputFileChannel = new FileOutputStream(outputFile).getChannel();
            // Copies the whole input, from position 0 to its current size, in one transfer call.
            outputFileChannel.transferFrom(inputFileChannel, 0, inputFileChannel.size());
        } catch (Exception e) {
            // A failed copy leaves no file behind, so a later copy is not skipped.
            outputFile.delete();
            throw e;
        } finally {
            if (inputFileChannel != null)
                inputFileChannel.close();
            if (outputFileChannel != null)
                outputFileChannel.close();
        }

        // Scanning the new file makes it visible to gallery apps; the completion callback does
        // nothing.
        MediaScannerConnection.scanFile(context,
                new String[]{outputFile.getAbsolutePath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {


                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
