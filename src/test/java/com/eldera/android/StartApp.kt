package com.eldera.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldera.android.authentication.AuthenticationActivity
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not a test: surefire runs it only when named). Under Robolectric, the
 * app's host here, it creates MyApplication and the launcher activity against the stub portal,
 * prints the texts of the first screen and writes a picture of it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        val root = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get().window.decorView
        // One 10 ms looper step so posted work runs before the texts are read.
        waitFor { true }
        printTexts(root)
        // setup has laid out the decor view, so its width and height are real; NATIVE graphics
        // mode makes draw paint actual pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the first screen: target/start.png")
    }

    private fun printTexts(view: View) {
        // Skips hidden views and everything beneath them.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
