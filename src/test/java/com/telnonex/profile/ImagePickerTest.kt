/*
 * Tests the album and image pickers against a fake media store. MediaStoreProvider serves rows
 * from a shared list that photo fills with small solid-colour JPEGs in the cache directory. Each
 * test registers the provider under the "media" authority, clears the shared rows, adds photos and
 * grants the storage permission, then opens a picker and taps grid items through tap. The image
 * screen's result is handed to the album screen by hand with receiveResult. The second test
 * changes the store and notifies the media URI to make the open screen reload.
 */
package com.telnonex.profile

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.widget.GridView
import app.campaign.media.model.ImageItem
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppTestRunner
import com.telnonex.imageselection.activities.AlbumSelectActivity
import com.telnonex.imageselection.activities.ImageSelectActivity
import com.telnonex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The album picker that the submission screens open: albums, one album's images, ticks up to the limit, Done. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ImagePickerTest {

    /** The device's image store, as the media provider answers it: rows of id, name, album and file. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Returning true reports the provider as loaded.
         */
        override fun onCreate() = true

        /**
         * Every URI is answered the same way. Rows come in insertion order, reversed when the sort
         * order ends in DESC. Any selection filters on album name against args[0] alone, whatever
         * the selection text says. Each row yields the projection's columns in order, and a column
         * the row lacks comes out null.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // Rows are kept oldest first.
            (if (order?.endsWith("DESC") == true) rows.reversed() else rows).filter { selection == null || it["bucket_display_name"] == args!![0] }
                .forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
            return cursor
        }

        /**
         * The file behind a URI belongs to the row whose _id, as a string, equals the URI's last
         * segment, so ".../media/2" opens photo2.jpg. single() throws unless exactly one row
         * matches. The file opens read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(rows.single { it["_id"].toString() == uri.lastPathSegment }["_data"] as String), ParcelFileDescriptor.MODE_READ_ONLY)

        /**
         * Every URI reports JPEG. Writes are ignored: insert returns no URI, and delete and update
         * report zero rows.
         */
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * The list lives in a companion object, so it outlasts a single test. Each test clears
             * it after registering the provider.
             */
            val rows = mutableListOf<Map<String, Any>>()
        }
    }

    /**
     * Writes a 60 × 60 JPEG of one colour as photo<id>.jpg and adds its row. date_added equals id,
     * so a higher id is a newer picture, and adding ids in rising order keeps the rows oldest
     * first.
     */
    private fun photo(id: Long, album: String, color: Int) {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo$id.jpg")
        file.outputStream().use { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        MediaStoreProvider.rows.add(mapOf("_id" to id, "_display_name" to file.name, "bucket_display_name" to album, "_data" to file.path, "date_added" to id))
    }

    /**
     * Waits until the grid has laid out a child at position, then clicks it through the item click
     * listener with the adapter's id for that position.
     */
    private fun GridView.tap(position: Int) {
        idleUntil { childCount > position }
        performItemClick(getChildAt(position), position, getItemIdAtPosition(position))
    }

    @Test
    fun imagesTickedInAnAlbumComeBackToTheCallerUpToTheLimit() {
        // The provider is registered before the rows are cleared and filled.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        MediaStoreProvider.rows.clear()
        photo(1, "Camera", Color.RED)
        photo(2, "Camera", Color.GREEN)
        photo(3, "Downloads", Color.BLUE)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // As the submission screens open it: one image for a story.
        val app = RuntimeEnvironment.getApplication()
        val albums = Robolectric.buildActivity(AlbumSelectActivity::class.java,
            Intent().setClassName(app, "com.telnonex.imageselection.activities.AlbumSelectActivity").putExtra("limit", 1)).setup().get()
        val albumGrid = albums.findViewById<GridView>(R.id.grid_view_album_select)!!
        // There are two albums: Camera with photos 1 and 2, and Downloads with photo 3.
        assertTrue(idleUntil { albumGrid.adapter.count == 2 })
        AppRun.png(albums.window.decorView, "album_select")
        // Albums newest first: Downloads, then Camera.
        assertEquals("Camera", (albumGrid.adapter.getItem(1) as AlbumSelectActivity.Album).name)
        // Position 1 is Camera.
        albumGrid.tap(1)
        val images = AppRun.open(albums, ImageSelectActivity::class.java)
        val grid = images.findViewById<GridView>(R.id.grid_view_image_select)!!
        // Camera's two photos, newest first: position 0 is photo 2 (green) and position 1 is photo
        // 1.
        assertTrue(idleUntil { grid.adapter?.count == 2 })
        grid.tap(0)
        // A second tick is over the limit of one.
        grid.tap(1)
        // The tick over the limit is refused with a toast, and the title's count stays at 1.
        assertEquals("You can pick up to 1 images", ShadowToast.getTextOfLatestToast())
        assertEquals("1 Selected", images.findViewById<android.widget.TextView>(R.id.toolbar_title)!!.text.toString())
        AppRun.png(images.window.decorView, "image_select")
        // Done finishes the image screen. Its result, passed on, makes the album screen finish
        // with RESULT_OK.
        images.findViewById<android.view.View>(R.id.actionbtn)!!.performClick()
        assertTrue(images.isFinishing)
        shadowOf(albums).receiveResult(images.intent, shadowOf(images).resultCode, shadowOf(images).resultIntent)
        assertTrue(albums.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(albums).resultCode)
        // The newest image of the album, as a media-store uri.
        val picked = shadowOf(albums).resultIntent.getParcelableArrayListExtra<ImageItem>("images")!!
        // Only photo 2 comes back, as the path of its media-store content URI.
        assertEquals(listOf("content://media/external/images/media/2"), picked.map { it.path })
    }

    @Test
    fun aTickSurvivesTheReloadThatANewPictureBrings() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        MediaStoreProvider.rows.clear()
        photo(4, "Beach", Color.YELLOW)
        photo(5, "Beach", Color.CYAN)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val app = RuntimeEnvironment.getApplication()
        // The image screen is opened directly on the "Beach" album, without the album screen.
        val images = Robolectric.buildActivity(ImageSelectActivity::class.java, Intent(app, ImageSelectActivity::class.java).putExtra("album", "Beach")).setup().get()
        val grid = images.findViewById<GridView>(R.id.grid_view_image_select)!!
        assertTrue(idleUntil { grid.adapter?.count == 2 })
        // Newest first, so position 0 is photo 5.
        grid.tap(0)
        photo(6, "Beach", Color.MAGENTA)
        // Notifying the external images URI stands for the change a new picture brings.
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        assertTrue(idleUntil { grid.adapter.count == 3 })
        assertEquals("1 Selected", images.findViewById<android.widget.TextView>(R.id.toolbar_title)!!.text.toString())
        // After the reload the order is 6, 5, 4. The ticked photo 5 has moved from position 0 to 1
        // and is still the only one selected.
        assertEquals(listOf(false, true, false), (0 until 3).map { (grid.adapter.getItem(it) as ImageItem).selected })
    }
}
