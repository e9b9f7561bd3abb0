/*
 * Serves a 40×20 PNG from a local HTTP server and checks that ImageRequest loads it and returns a
 * bitmap that fits 8×8 while keeping its 2:1 shape.
 */
package com.telnonex.sdk

import android.graphics.Bitmap
import com.sun.net.httpserver.HttpServer
import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import im.getsocial.sdk.internal.image.ImageRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/** The SDK's image loading: an image downloaded from its url comes back sampled and resized to the size asked for. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkImagesTest {

    @Test
    fun imageIsDownloadedAndScaledToFitTheRequestedSize() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // to build the url.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/avatar.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            var bitmap: Bitmap? = null
            // Fitting 40×20 into 8×8 keeps the ratio. The width limits it, 40 to 8, so the height
            // goes from 20 to 4, giving the 8×4 checked below.
            ImageRequest.of("http://127.0.0.1:${server.address.port}/avatar.png").resize(8, 8)
                .load({ bitmap = it }, { throw AssertionError(it.message) })
            assertTrue(AppRun.idleUntil { bitmap != null })
            assertEquals(8 to 4, bitmap!!.width to bitmap!!.height)
        } finally {
            server.stop(0)
        }
    }
}
