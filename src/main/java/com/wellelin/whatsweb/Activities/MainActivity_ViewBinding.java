/*
 * Connects twenty-four views in the main screen's layout to the activity's public fields. The
 * toolbar uses an optional lookup and every other view is fetched with findViewById and then
 * type-checked, so none of them is required. No click listeners are set here, so unbind only has
 * to null the target and its fields. The constructor must run before the fields are read, and
 * unbind may run only once because a second call throws IllegalStateException.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

public final class MainActivity_ViewBinding implements Unbinder {
    /**
     * Each view is fetched by id from source, which is the inflated layout root.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // An optional lookup, so a layout without a toolbar leaves the field null.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
        // findViewById returns null when the id is absent, so this and every following field may
        // end up null.
        target.videotrimmerbtn = Utils.castView(source.findViewById(R.id.videotrimmerbtn), R.id.videotrimmerbtn, "field 'videotrimmerbtn'", ImageButton.class);
        target.whatswebbtn = Utils.castView(source.findViewById(R.id.whatswebbtn), R.id.whatswebbtn, "field 'whatswebbtn'", ImageButton.class);
        target.whatswebtxt = Utils.castView(source.findViewById(R.id.whatswebtxt), R.id.whatswebtxt, "field 'whatswebtxt'", TextView.class);
        target.statussaverbtn = Utils.castView(source.findViewById(R.id.statussaverbtn), R.id.statussaverbtn, "field 'statussaverbtn'", ImageButton.class);
        target.whatscleanerbtn = Utils.castView(source.findViewById(R.id.whatscleanerbtn), R.id.whatscleanerbtn, "field 'whatscleanerbtn'", ImageButton.class);
        target.gallerybtn = Utils.castView(source.findViewById(R.id.gallerybtn), R.id.gallerybtn, "field 'gallerybtn'", ImageButton.class);
        target.rateusbtn = Utils.castView(source.findViewById(R.id.rateusbtn), R.id.rateusbtn, "field 'rateusbtn'", ImageButton.class);
        target.sharebtn = Utils.castView(source.findViewById(R.id.sharebtn), R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
        target.directchatbtn = Utils.castView(source.findViewById(R.id.directchatbtn), R.id.directchatbtn, "field 'directchatbtn'", ImageButton.class);
        // castView checks the found view against the expected class and reports the field name if
        // the types do not match.
        target.coordinatorlayout = Utils.castView(source.findViewById(R.id.coordinatorlayout), R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        target.removeadsbtn = Utils.castView(source.findViewById(R.id.removeadsbtn), R.id.removeadsbtn, "field 'removeadsbtn'", ImageButton.class);
        target.bottomlayout = Utils.castView(source.findViewById(R.id.bottomlayout), R.id.bottomlayout, "field 'bottomlayout'", RelativeLayout.class);
        target.restoremsgbtn = Utils.castView(source.findViewById(R.id.restoremsgbtn), R.id.restoremsgbtn, "field 'restoremsgbtn'", ImageButton.class);
        // The two image and name pairs, numbered 1 and 2, are bound field by field, each to its
        // own id.
        target.adsappimage1 = Utils.castView(source.findViewById(R.id.adsappimage1), R.id.adsappimage1, "field 'adsappimage1'", ImageView.class);
        target.adsappname1 = Utils.castView(source.findViewById(R.id.adsappname1), R.id.adsappname1, "field 'adsappname1'", TextView.class);
        target.adsappimage2 = Utils.castView(source.findViewById(R.id.adsappimage2), R.id.adsappimage2, "field 'adsappimage2'", ImageView.class);
        target.adsappname2 = Utils.castView(source.findViewById(R.id.adsappname2), R.id.adsappname2, "field 'adsappname2'", TextView.class);
        target.adslayout = Utils.castView(source.findViewById(R.id.adslayout), R.id.adslayout, "field 'adslayout'", LinearLayout.class);
        target.removeadstxt = Utils.castView(source.findViewById(R.id.removeadstxt), R.id.removeadstxt, "field 'removeadstxt'", TextView.class);
        target.removeadslayout = Utils.castView(source.findViewById(R.id.removeadslayout), R.id.removeadslayout, "field 'removeadslayout'", RelativeLayout.class);
        // Both click layouts are bound as plain LinearLayouts; any clicks on them are not wired in
        // this class.
        target.adsclicklaoyout1 = Utils.castView(source.findViewById(R.id.adsclicklaoyout1), R.id.adsclicklaoyout1, "field 'adsclicklaoyout1'", LinearLayout.class);
        target.adsclicklaoyout2 = Utils.castView(source.findViewById(R.id.adsclicklaoyout2), R.id.adsclicklaoyout2, "field 'adsclicklaoyout2'", LinearLayout.class);
        // The ad container is bound last, by the same lookup as the views above.
        target.adViewContainer = Utils.castView(source.findViewById(R.id.ad_view_container), R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target is
        // set to null.
        MainActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated call fails instead
        // of silently doing nothing.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a second unbind is caught by the null check above.
            this.target = null;
            // Each of the twenty-four fields set in the constructor is nulled here, releasing the
            // view references held by the activity.
            target.toolbar = null;
            target.videotrimmerbtn = null;
            target.whatswebbtn = null;
            target.whatswebtxt = null;
            target.statussaverbtn = null;
            target.whatscleanerbtn = null;
            target.gallerybtn = null;
            target.rateusbtn = null;
            target.sharebtn = null;
            target.directchatbtn = null;
            target.coordinatorlayout = null;
            target.removeadsbtn = null;
            target.bottomlayout = null;
            target.restoremsgbtn = null;
            target.adsappimage1 = null;
            target.adsappname1 = null;
            target.adsappimage2 = null;
            target.adsappname2 = null;
            target.adslayout = null;
            target.removeadstxt = null;
            target.removeadslayout = null;
            target.adsclicklaoyout1 = null;
            target.adsclicklaoyout2 = null;
            target.adViewContainer = null;
        }
    }

    /**
     * Set by the constructor and cleared by the first unbind; it is the only state this binding
     * keeps.
     */
    public MainActivity target;
}
