// Stand-in for Android-Image-Cropper's CropImageActivity (the app keeps its copy of that library
// under com.telnonex.cropper; no registry serves it with this API): a screen with a CropImageView
// for the image given in CropImage.CROP_IMAGE_EXTRA_SOURCE, set up from the CropImageOptions extra;
// its "Crop" menu item saves the crop and returns a CropImage.ActivityResult.
package com.telnonex.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

public class CropImageActivity extends AppCompatActivity
        implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    private static final int MENU_CROP = 1;

    public CropImageView mCropImageView;
    public CropImageOptions mOptions;
    private Uri mCropImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCropImageView = new CropImageView(this);
        setContentView(mCropImageView);

        Intent intent = getIntent();
        mCropImageUri = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        mOptions = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (mOptions == null) {
            mOptions = new CropImageOptions();
        }
        mCropImageView.setGuidelines(mOptions.guidelines);
        mCropImageView.setMultiTouchEnabled(mOptions.multiTouchEnabled);
        mCropImageView.getCropOverlayView().setAspectRatioX(mOptions.aspectRatioX);
        mCropImageView.getCropOverlayView().setAspectRatioY(mOptions.aspectRatioY);
        mCropImageView.setFixedAspectRatio(mOptions.fixAspectRatio);

        // With no source uri this stub loads nothing and the screen stays empty; the library's
        // activity instead starts an image picker when the source uri is null or empty.
        if (savedInstanceState == null && mCropImageUri != null) {
            mCropImageView.setImageUriAsync(mCropImageUri);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a Crop item is added, so allowRotation and allowFlipping have no effect here; the
        // library's activity menu also carries rotate and flip items, which those options show or
        // hide.
        menu.add(Menu.NONE, MENU_CROP, Menu.NONE, "Crop").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CROP) {
            cropImage();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            setResultCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResultCancel();
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            if (mOptions.initialCropWindowRectangle != null) {
                mCropImageView.setCropRect(mOptions.initialCropWindowRectangle);
            }
            if (mOptions.initialRotation > -1) {
                mCropImageView.setRotatedDegrees(mOptions.initialRotation);
            }
        } else {
            setResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        setResult(result.getUri(), result.getError(), result.getSampleSize());
    }

    /** Saves the crop to the options' output uri (a cache file when none is given). */
    protected void cropImage() {
        try {
            mCropImageView.saveCroppedImageAsync(getOutputUri(), mOptions.outputCompressFormat, mOptions.outputCompressQuality,
                    mOptions.outputRequestWidth, mOptions.outputRequestHeight, mOptions.outputRequestSizeOptions);
        } catch (IOException e) {
            // A failure to create the cache file ends the activity with the error result here; the
            // library's getOutputUri instead wraps that IOException in a RuntimeException.
            setResult(null, e, 1);
        }
    }

    protected Uri getOutputUri() throws IOException {
        Uri outputUri = mOptions.outputUri;
        if (outputUri == null || outputUri.equals(Uri.EMPTY)) {
            String ext = mOptions.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg"
                    : mOptions.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
            outputUri = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
        }
        return outputUri;
    }

    /** Finishes with the crop result: RESULT_OK, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE on error. */
    public void setResult(Uri uri, Exception error, int sampleSize) {
        int resultCode = error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        setResult(resultCode, getResultIntent(uri, error, sampleSize));
        finish();
    }

    protected void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    protected Intent getResultIntent(Uri uri, Exception error, int sampleSize) {
        CropImage.ActivityResult result = new CropImage.ActivityResult(uri, error, mCropImageView.getCropPoints(),
                mCropImageView.getCropRect(), mCropImageView.getRotatedDegrees(), sampleSize);
        Intent intent = new Intent();
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        return intent;
    }
}
