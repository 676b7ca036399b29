/*
 * Dialog body that lets the user take a photo or pick one from the gallery and hands the result to
 * a ReturnDelegate as an OCVImage. inflate registers the view with the activity as main and extra
 * lifecycle delegate before inflating its layout. The camera path creates a temp PNG, passes its
 * FileProvider URI to the capture intent with request code 1, then on result rotates by EXIF
 * orientation, rewrites the file, delivers its URI and adds a copy to the media store. The gallery
 * path installs a callback on the hosting ManifestActivity and launches its photo picker. Both
 * registrations are dropped after any activity result or on destroy.
 */
package com.norvario.core.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.error.OCVLog;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.models.OCVImage;
import com.norvario.core.transactions.ExtraLifecycleDelegate;
import com.norvario.core.transactions.MainLifecycleDelegate;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.transactions.ValueDelegate;

import java.io.File;
import java.io.FileOutputStream;

public class ImagePickerView extends BaseView implements View.OnClickListener, MainLifecycleDelegate, ExtraLifecycleDelegate {

    //region Fields
    private String currentPhotoPath = "";
    /**
     * Set only by the activity constructor; the three view constructors leave it null.
     */
    private final ReturnDelegate<OCVImage> delegate;
    //endregion

    //region Constructors
    public ImagePickerView(Context context) {
        super(context);
        this.delegate = null;
    }

    public ImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.delegate = null;
    }

    public ImagePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.delegate = null;
    }

    public ImagePickerView(CoordinatorActivity act, ReturnDelegate<OCVImage> delegate) {
        super(act);
        this.delegate = delegate;
    }
    //endregion

    @Override
    protected void inflate() {
        mAct.addMainLifecycleDelegate(this);
        mAct.addExtraLifecycleDelegate(this);
        inflate(mAct, R.layout.image_picker, this);
        setOnClickRecursive(this, this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before either flow starts.
        OCVDialog.dismiss();

        if (v.getId() == R.id.image_picker_camera) {
            Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File photo = createImageFile();

            // If the file could not be created no intent is started; createImageFile has already
            // shown a toast.
            if (photo != null) {
                // FileProvider needs this authority, the package name plus ".provider", to match a
                // provider declared by the app.
                cam.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mAct, mAct.getPackageName() + ".provider", photo));
                // Request code 1 is the one the camera branch of onActivityResult checks.
                mAct.startActivityForResult(cam, 1);
            }
        }
        else if (v.getId() == R.id.image_picker_gallery) {
            try {
                mAct.permissionCoordinator.requestPermission(59);
                ValueDelegate<Uri> imageDelegate = new ValueDelegate<Uri>() {
                    @Override
                    public void execute(Uri item) {
                        Log.e("ImagePicker", "here");
                        if (item != null) {
                            // A null URI, as the photo picker returns when nothing is chosen, is
                            // dropped without calling the delegate.
                            delegate.receive(new OCVImage(item));
                        }
                    }

                    @Override
                    public void execute() {

                    }
                };

                ((ManifestActivity) mAct).setImageDelegate(imageDelegate);
                ((ManifestActivity) mAct).getPickMedia().launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());

            } catch (Exception e) {
                OCVLog.d("OCV - Gallery Load Error", e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with code 20 are passed on as a URI; a missing data URI is reported through
        // delegate.error.
        if (requestCode == 20) { // GALLERY
            if (resultCode == Activity.RESULT_OK) {
                Uri mediaUri = data.getData();
                if (mediaUri != null) {
                    delegate.receive(new OCVImage(mediaUri));
                }
                else {
                    delegate.error("Result returned a null data set");
                }
            }
        } else if (requestCode == 1) { // CAMERA
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // currentPhotoPath was filled by createImageFile just before the camera
                    // started.
                    File f = new File(currentPhotoPath);
                    Uri uri = Uri.fromFile(f);

                    Bitmap bmp = MediaStore.Images.Media.getBitmap(mAct.getContentResolver(), uri);

                    // Orientation is read from the saved file so the bitmap can be turned upright;
                    // e.g. ROTATE_90 rotates it 90 degrees and swaps width and height.
                    ExifInterface exif = new ExifInterface(uri.getPath());

                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bmp = rotateImage(bmp, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bmp = rotateImage(bmp, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bmp = rotateImage(bmp, 270);
                            break;

                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            break;
                    }

                    // Overwrites the captured file with the rotated bitmap, so the URI delivered
                    // next points at the upright image.
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }

                    delegate.receive(new OCVImage(uri));

                    // Runs after the delegate already has the image; if it throws, the catch still
                    // shows the error toast.
                    MediaStore.Images.Media.insertImage(mAct.getContentResolver(), bmp, "image", "Image of $title");
                } catch (Exception e) {
                    mAct.displayToast("There was an issue getting the image from the camera.");
                }
            }
        }

        // Unregisters after any result, whatever its request code, so this view handles at most
        // one result.
        mAct.removeDelegate((MainLifecycleDelegate) this);
        mAct.removeDelegate((ExtraLifecycleDelegate) this);
    }

    @Override
    public void onPermissions(int requestCode, String[] permissions, int[] grantResults) {

    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private File createImageFile() {
        try {
            mAct.permissionCoordinator.requestPermissionWithForce(60);
            // createTempFile adds a unique part between this prefix and ".png", so repeated
            // captures do not collide.
            String imageFileName = "FORM_" + System.currentTimeMillis() + "_";

            File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            File image = File.createTempFile(imageFileName, ".png", storageDir);

            currentPhotoPath = image.getAbsolutePath();

            return image;
        } catch (Exception e) {
            OCVLog.d("OCV - Camera Image Error", e.getMessage());
            // Clears the path so a failed attempt does not leave an older file's path behind.
            currentPhotoPath = "";

            mAct.displayToast("Camera permissions denied. Image file could not be created");

            return null;
        }
    }

    @Override
    public void onDestroy() {
        mAct.removeDelegate((MainLifecycleDelegate) this);
        mAct.removeDelegate((ExtraLifecycleDelegate) this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
