/*
 * Runs StartScreen through JUnitCore from main, so the launch screen can be rendered from a
 * command line. The test points both ServerSettings URLs at a freshly started ReplacementServer
 * before LaunchActivity is set up. It then lets the main looper run, reads the drawn view tree and
 * always stops the server in finally.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.core.ServerSettings
import com.zenvevio.LaunchActivity
import com.zenvevio.browse.texts
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.ReplacementServer

/**
 * The start command (README): starts the replacement server, launches LaunchActivity under Robolectric,
 * prints the texts the screen shows and saves a PNG of it to target/screens/start.png.
 */
fun main() {
    val result = JUnitCore.runClasses(StartScreen::class.java)
    result.failures.forEach { println(it.trace) }
    // The exit code is 0 when the test passed and 1 otherwise, after each failure's trace is
    // printed.
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartScreen {

    @Test
    fun start() {
        val server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        ServerSettings.branchApiUrl = server.branchApiUrl
        try {
            val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
            // Twenty 100 ms steps advance the main looper by 2 s, so posted and delayed work runs
            // before the screen is read.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
            val root = controller.get().window.decorView
            println("The screen shows:")
            texts(root).forEach { println("  $it") }
            // createBitmap rejects a zero width or height, so an unmeasured view still gets a 1×1
            // bitmap.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/start.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${file.path}")
        } finally {
            server.stop()
        }
    }
}
