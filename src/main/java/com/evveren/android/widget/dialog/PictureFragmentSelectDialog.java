/*
 * A plain dialog offering camera or gallery as the image source, which sends results back to the
 * fragment that created it. The camera path checks the camera permission and writes the capture
 * into photoFile through a FileProvider uri. The gallery path opens a content chooser for images.
 * Both launch through fragment.startActivityForResult, so the fragment's result handler must
 * recognise the request codes used here.
 */
package com.evveren.android.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.Window;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.util.PermissionUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PictureFragmentSelectDialog extends Dialog {
    private static final Logger LOGGER = LoggerFactory.getLogger(PictureFragmentSelectDialog.class);

    private Fragment fragment;
    private File photoFile;

    /**
     * The dialog's context wraps the activity given to the constructor, so one getBaseContext step
     * reaches it; any other base yields null.
     */
    private Activity getHostActivity() {
        Context context = getContext();

        context = ((ContextWrapper) context).getBaseContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_picture_select);
        ButterKnife.bind(this);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    public void onPickCamera() {
        if (getHostActivity() != null) {
            if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getHostActivity().getPackageManager()) != null) {
                    // photoFile must be set and must lie under a path configured for this provider
                    // authority, or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(getHostActivity(), "com.evveren.android.content.FileProvider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    fragment.startActivityForResult(takePictureIntent, 106);
                }
                // Dismisses whether or not a camera app was found.
                dismiss();
            } else {
                // Asks the host activity, not the fragment, so the permission result goes to the
                // activity; the dialog stays open.
                ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest.permission.CAMERA}, 3);
            }
        } else {
            dismiss();
        }
    }

    public void onPickGallery() {
        if (getHostActivity() != null) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Image"), 105);
        }

        // Always closes, even without a host activity.
        dismiss();
    }

    protected PictureFragmentSelectDialog(Fragment fragment, File photoFile) {
        // The fragment must be attached, because its activity becomes the dialog's context.
        super(fragment.getActivity());
        this.fragment = fragment;
        this.photoFile = photoFile;
    }
}
