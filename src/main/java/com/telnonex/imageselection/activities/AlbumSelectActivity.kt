/*
 * Lists the device's image albums in a grid. They are loaded from MediaStore on a background
 * thread into the albums list, which the inner adapter reads. Loading starts at once when storage
 * permission is held; otherwise the permission is requested first. Choosing an album starts the
 * image screen for a result, and a successful result is passed straight back as this activity's
 * own result before it finishes.
 */
package com.telnonex.imageselection.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.banking.AppConstants
import app.banking.PermissionUtils
import app.core.imagepicker.base.BaseSelectActivity
import app.ui.binding.BaseBinding
import com.bumptech.glide.Glide
import com.telnonex.R

/**
 * The album screen that the submission screens open (request 2000, extra "limit"): the device's
 * image albums, newest first, each with its newest image. Tapping one opens ImageSelectActivity for
 * that album; the images ticked there come back to the caller under "images".
 */
class AlbumSelectActivity : BaseSelectActivity() {

    /** An album: its name and the content uri of its newest image. */
    class Album(val name: String, val cover: String)

    private val albums = ArrayList<Album>()
    private lateinit var grid: GridView
    private lateinit var progress: ProgressBar
    private lateinit var error: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<BaseBinding>(this, R.layout.activity_album_select)
        // A caller that sends no limit gets 1.
        AppConstants.selectionLimit = intent.getIntExtra("limit", 1)
        val toolbar = binding.toolbarBinding.contentHolder
        toolbar.cardTitle.setText(R.string.pick_album)
        toolbar.profileImage.setOnClickListener { onBackPressed() }
        rootView = binding.coordinatorLayout
        grid = findViewById<GridView>(R.id.grid_view_album_select)!!
        progress = findViewById<ProgressBar>(R.id.progress_bar_album_select)!!
        error = findViewById<TextView>(R.id.text_view_error)!!.apply { visibility = View.INVISIBLE }
        grid.adapter = AlbumAdapter()
        // The image screen is started with request code 2000, the same code onActivityResult
        // checks.
        grid.setOnItemClickListener { _, _, position, _ ->
            startActivityForResult(Intent(this, ImageSelectActivity::class.java).putExtra("album", albums[position].name), 2000)
        }
        if (PermissionUtils.hasStoragePermission(this)) {
            requestImageLoad()
        } else {
            // Without permission nothing is loaded here; the grid stays empty until
            // requestImageLoad runs.
            PermissionUtils.requestStoragePermission(this, 1000)
        }
    }

    /** Reads the albums on a worker thread and shows them, or the error text when none can be read. */
    override fun requestImageLoad() {
        progress.visibility = View.VISIBLE
        Thread {
            // Insertion-ordered, so the albums keep the order in which their first image appears.
            val found = LinkedHashMap<String, String>()
            // Rows come newest first, so the first row seen for each album is its newest image.
            // Column 0 is _ID and column 1 the album name, following the projection's order. A
            // null cursor leaves the map empty.
            contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use {
                while (it.moveToNext()) {
                    // Images with no album name are skipped.
                    val name = it.getString(1) ?: continue
                    // getOrPut keeps only the first uri per album. Example: rows (9, Camera), (7,
                    // Screens), (5, Camera) give Camera with cover …/9, then Screens with …/7.
                    found.getOrPut(name) { MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(it.getLong(0).toString()).toString() }
                }
            }
            // The list is replaced only on the UI thread, where the adapter reads it.
            runOnUiThread {
                albums.clear()
                found.forEach { (name, cover) -> albums.add(Album(name, cover)) }
                (grid.adapter as BaseAdapter).notifyDataSetChanged()
                progress.visibility = View.INVISIBLE
                // An empty result, a failed query included, shows the error text.
                error.visibility = if (albums.isEmpty()) View.VISIBLE else View.INVISIBLE
            }
        }.start()
    }

    override fun hideViews() {
        progress.visibility = View.INVISIBLE
        grid.visibility = View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick closes this screen; a cancel returns to the album grid.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private inner class AlbumAdapter : BaseAdapter() {
        override fun getCount() = albums.size

        override fun getItem(position: Int) = albums[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled cell when there is one.
            val cell = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.grid_view_item_album_select, parent, false)
            cell.findViewById<TextView>(R.id.text_view_album_name)!!.text = albums[position].name
            Glide.with(parent.context).load(albums[position].cover).placeholder(R.drawable.ic_placeholder_artist)
                .into(cell.findViewById<ImageView>(R.id.image_view_album_image)!!)
            return cell
        }
    }
}
