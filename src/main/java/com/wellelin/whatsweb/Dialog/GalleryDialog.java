/*
 * Shows a chooser of five media sources and reports the pick to the MediaListener as a number from
 * 1 to 5. Camera is 1, camcorder 2, sound recorder 3, gallery 4 and documents 5. Clicks reach
 * onViewClicked through the ButterKnife binding created in onCreate.
 */
package com.wellelin.whatsweb.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.media.scan.MediaListener;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellelin.whatsweb.R;

public class GalleryDialog extends Dialog {
    public MediaListener listener;
    public GalleryDialog(Context context, MediaListener mediaListener) {
        super(context, R.style.progressDialog);
        listener = mediaListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gallery);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cameraLayout, R.id.camcorderLayout, R.id.soundrecorderLayout, R.id.galleryLayout, R.id.documentsLayout})
    public void onViewClicked(View view) {
        // The dialog is dismissed before the listener runs, so whatever the listener starts
        // appears with the chooser already closed. A null listener throws after the dismiss.
        dismiss();
        switch (view.getId()) {
            case R.id.cameraLayout:
                listener.onOptionSelected(1);
                break;
            case R.id.camcorderLayout:
                listener.onOptionSelected(2);
                break;
            case R.id.soundrecorderLayout:
                listener.onOptionSelected(3);
                break;
            case R.id.galleryLayout:
                listener.onOptionSelected(4);
                break;
            case R.id.documentsLayout:
                listener.onOptionSelected(5);
                break;
        }
    }
}
