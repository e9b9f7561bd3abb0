/*
 * Lets the user pick images from one MediaStore album shown in a grid, and returns the picked
 * items as the activity result. onStart creates a main-thread Handler and a content observer. A
 * load request (message 1001) or a change to external images starts LoaderRunnable on a background
 * thread. The loader queries the album, carries earlier selections over by image id, and posts the
 * new list back as message 2002. The handler copies that list into images, which the grid adapter
 * also holds, and taps flip ImageItem.selected while selectedCount and the header title keep the
 * total.
 */
package com.telnonex.imageselection.activities;

import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.telnonex.R;

import app.ui.binding.CoordinatorGridBinding;
import app.core.imagepicker.adapters.ImageGridAdapter;
import app.core.imagepicker.base.BaseSelectActivity;
import app.campaign.media.model.ImageItem;
import app.banking.AppConstants;
import app.banking.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ImageSelectActivity extends BaseSelectActivity {
    /**
     * The loader reads these columns by index. Index 3 names the same _ID column as index 0, so
     * the content URI it builds uses the image id.
     */
    public final String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media._ID};

    public CoordinatorGridBinding binding;
    public ImageGridAdapter adapter;
    /**
     * Holds the same list object the adapter was given. The 2002 case clears and refills it in
     * place on the main thread, so the adapter sees the new rows without being replaced, and the
     * loader reads it to find selected ids.
     */
    public ArrayList<ImageItem> images;
    /**
     * Bucket display name taken from the "album" extra. If it is null or empty, the loader runs no
     * query and reports 2005.
     */
    public String album;
    public TextView errorText;
    public GridView gridView;
    public ProgressBar progressBar;
    public Handler handler;
    public ContentObserver observer;
    public Thread loaderThread;
    /**
     * Count of items whose selected flag is set. Taps change it by one, and a reload resets it
     * from the loader's count in arg1.
     */
    public int selectedCount;

    @Override
    public void requestImageLoad() {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 1001;
            msg.arg1 = 0;
            msg.sendToTarget();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Item size depends on screen width, so columns and sizes are recomputed when orientation
        // changes.
        updateColumns(newConfig.orientation);
    }

    @Override
    public void hideViews() {
        progressBar.setVisibility(View.INVISIBLE);
        gridView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_select);
        binding.indicatorBinding.contentHolder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.indicatorBinding.contentHolder.followButton.buttonText.setText("Done");
        binding.indicatorBinding.contentHolder.followButton.buttonText.setTextColor(getResources().getColor(R.color.white));
        binding.indicatorBinding.contentHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done acts only with at least one selection. The button is also hidden at zero
                // after any tap or reload.
                if (selectedCount > 0)
                    onSelectDone();
            }
        });
        binding.indicatorBinding.contentHolder.cardTitle.setText(selectedCount + " Selected");
        rootView = findViewById(R.id.layout_image_select);
        Intent data = getIntent();
        if (data == null) {
            finish();
        }
        album = data.getStringExtra("album");
        errorText = findViewById(R.id.text_view_error);
        errorText.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progress_bar_image_select);
        gridView = findViewById(R.id.grid_view_image_select);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Deselecting is always allowed; only a new selection is refused at the limit.
                // Example with a limit of 5 and 5 selected: tapping a selected item drops the
                // count to 4, while tapping an unselected one only shows the toast.
                if (!images.get(position).selected && selectedCount >= AppConstants.selectionLimit) {
                    Toast.makeText(getApplicationContext(),
                            String.format(getString(R.string.limit_exceeded),
                                    AppConstants.selectionLimit), Toast.LENGTH_SHORT).show();
                } else {
                    images.get(position).selected = !images.get(position).selected;
                    if (images.get(position).selected) {
                        ++selectedCount;
                    } else {
                        --selectedCount;
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs after both branches, so the button and title also refresh when the toast
                // path changed nothing.
                if (selectedCount == 0) {
                    binding.indicatorBinding.contentHolder.followButton.setVisibility(View.GONE);
                } else {
                    binding.indicatorBinding.contentHolder.followButton.setVisibility(View.VISIBLE);
                }
                binding.indicatorBinding.contentHolder.cardTitle.setText(selectedCount + " Selected");
            }
        });
    }

    /**
     * Returns the selected items in grid order, newest first, under the "images" extra with
     * RESULT_OK.
     */
    void onSelectDone() {
        Intent data = new Intent();
        ArrayList<ImageItem> selectedImagesArray = new ArrayList();
        int n = images.size();
        for (int i = 0; i < n; ++i) {
            if (images.get(i).selected) {
                selectedImagesArray.add(images.get(i));
            }
        }
        data.putParcelableArrayListExtra("images", selectedImagesArray);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        images = null;
        if (adapter != null) {
            adapter.items = null;
            adapter.context = null;
        }
        gridView.setOnItemClickListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Handler() binds to the looper of the creating thread, here the main thread, so every
        // case below may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by the loader only while no adapter exists, so the spinner shows just
                    // for the first load.
                    case 2001:
                        progressBar.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.INVISIBLE);
                        break;
                    case 1001:
                        startLoaderThread(ImageSelectActivity.this);
                        break;
                    case 2002:
                        @SuppressWarnings("unchecked")
                        ArrayList<ImageItem> loaded = (ArrayList<ImageItem>) msg.obj;
                        // images is null on the first result, because onDestroy also nulls it.
                        if (images == null) {
                            images = new ArrayList<>();
                        }
                        images.clear();
                        images.addAll(loaded);
                        // The first result creates the adapter, reveals the grid and sizes the
                        // columns; later results only refresh. selectedCount is not read on the
                        // first result, and arg1 is 0 then anyway, since no earlier list held
                        // selections.
                        if (adapter == null) {
                            adapter = new ImageGridAdapter(getApplicationContext(), images);
                            gridView.setAdapter(adapter);
                            progressBar.setVisibility(View.INVISIBLE);
                            gridView.setVisibility(View.VISIBLE);
                            updateColumns(getResources().getConfiguration().orientation);
                        } else {
                            adapter.notifyDataSetChanged();
                            // arg1 is the loader's count of rows whose id was selected before the
                            // reload.
                            selectedCount = msg.arg1;
                            binding.indicatorBinding.contentHolder.cardTitle.setText(selectedCount + " Selected");
                            if (selectedCount == 0) {
                                binding.indicatorBinding.contentHolder.followButton.setVisibility(View.GONE);
                            } else {
                                binding.indicatorBinding.contentHolder.followButton.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // The loader got no cursor. The spinner hides and the error text shows, and
                    // the grid is left as it was.
                    case 2005:
                        progressBar.setVisibility(View.INVISIBLE);
                        errorText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };

        // Passing handler makes onChange run on the main thread, so startLoaderThread is always
        // called from one thread.
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                startLoaderThread(ImageSelectActivity.this);
            }
        };

        // With notifyForDescendants false, only changes notified for this exact URI trigger a
        // reload.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false, observer);

        // Loads at once when storage permission is already held; otherwise this method only makes
        // the request with code 1000.
        if (PermissionUtils.hasStoragePermission(this)) {
            requestImageLoad();
        } else {
            PermissionUtils.requestStoragePermission(ImageSelectActivity.this, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loader is interrupted and joined first, so it posts nothing new while the queue is
        // cleared. removeCallbacksAndMessages(null) then drops anything still pending, such as an
        // undelivered 2002 result.
        stopLoaderThread();
        getContentResolver().unregisterContentObserver(observer);
        observer = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Uses 3 columns in portrait and 5 otherwise, with item size equal to the screen width divided
     * by the column count. Example: 1080 pixels wide in portrait gives 360-pixel items. Item size
     * is set only once an adapter exists; the first 2002 result calls this again after creating
     * one.
     */
    public final void updateColumns(int orientation) {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int columns = orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5;
        if (adapter != null) {
            int width = outMetrics.widthPixels;
            int w = orientation == Configuration.ORIENTATION_PORTRAIT ? width / 3 : width / 5;
            adapter.itemSize=w;
        }
        gridView.setNumColumns(columns);
    }

    /**
     * interrupt only sets a flag, which the loader checks between rows. join therefore blocks the
     * caller, the main thread here, until the current row or the query finishes.
     */
    public final void stopLoaderThread() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops any running loader before starting the next, so with all calls on the main thread at
     * most one loader runs at a time.
     */
    public static void startLoaderThread(ImageSelectActivity activity) {
        LoaderRunnable loaderRunnable = activity.new LoaderRunnable();
        activity.stopLoaderThread();
        activity.loaderThread = new Thread(loaderRunnable);
        activity.loaderThread.start();
    }

    public class LoaderRunnable implements Runnable {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Shows the spinner only before the first result; later reloads keep the current grid
            // visible.
            if (adapter == null) {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 2001;
                    msg.arg1 = 0;
                    msg.sendToTarget();
                }
            }
            int selectedcountitems = 0;
            Cursor cursor;
            // Ids selected in the current list, collected before the query so selections survive
            // the reload.
            HashSet<Long> selectedImages = new HashSet<Long>();
            if (images != null) {
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    ImageItem tmp = images.get(i);
                    if (tmp.selected) {
                        selectedImages.add(tmp.id);
                    }
                }
            }

            Cursor caption = null;
            // Sorted by DATE_ADDED ascending, and the loop walks from the last row back, so the
            // list comes out newest first.
            if (album != null && !album.isEmpty()) {
                caption = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " =?",
                        new String[]{album}, MediaStore.Images.Media.DATE_ADDED);
            }

            cursor = caption;
            // A null cursor, from no album or a query that returned none, is reported as 2005.
            if (null == cursor) {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 2005;
                    msg.arg1 = 0;
                    msg.sendToTarget();
                }
                return;
            }
            ArrayList<ImageItem> temp = new ArrayList<>(cursor.getCount());
            if (cursor.moveToLast()) {
                do {
                    // Thread.interrupted() also clears the flag. The loader exits with the cursor
                    // closed and posts no result.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    long albumid = cursor.getLong(cursor.getColumnIndexOrThrow(projection[3]));
                    Uri imagid = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, albumid);
                    boolean selected = selectedImages.contains(id);
                    if (selected) {
                        selectedcountitems++;
                    }
                    // Rows whose DATA path no longer exists on disk are left out of the list.
                    if ((new File(path)).exists()) {
                        ImageItem imgeItm = new ImageItem(id, name, imagid.toString(), selected,
                                null);
                        temp.add(imgeItm);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            // handler is null after onStop, and then the result is dropped.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 2002;
                msg.obj = temp;
                msg.arg1 = selectedcountitems;
                msg.sendToTarget();
            }
        }
    }
}
