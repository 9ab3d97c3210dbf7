/*
 * Drives the app from the command line under Robolectric, with native graphics so drawing gives
 * real pixels. start sets the backend port, the network switch and the ad switch once, then
 * repeats session. Each session opens the activity, applies call items, waits, taps, prints
 * started activities and toasts, follows a finishing activity, and saves a PNG. Nothing is reset
 * between sessions, so singletons and stored values carry from one run to the next.
 */
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.RedPackageServer
import com.renrilin.stepward.R
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts an activity of the app under Robolectric and does the host's part:
 * mvn -B test -Dtest=Start [-Dactivity=CLASS] [-Dextras=key=value,...] [-Dnetwork=off]
 *   [-Dad=fail] [-Dcall=field=true,method,package.Object.method,...] [-Dtap=view_id,...] [-Dwait=seconds] [-Dpng=target/screen.png] [-Druns=1]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Items are comma-separated with empty ones dropped: an unset property gives an empty list,
     * and "a,,b" gives [a, b].
     */
    private fun list(name: String) = System.getProperty(name, "").split(',').filter { it.isNotEmpty() }

    /**
     * The intent must name a component, or the !! throws. Its class must be an Activity, or
     * asSubclass throws ClassCastException.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    // Lets ads, animations, timers and the backend's answers play out for the given seconds of the device's time
    private fun run() = repeat(System.getProperty("wait", "12").toInt() * 10) {
        // Each step moves the looper clock 100 ms, so a wait of 12 means 120 steps, which is 12 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }

    /**
     * Returns performClick of the first shown match, which is true only if a listener ran. A
     * hidden match is skipped, but its children are still searched.
     */
    private fun tap(view: View, id: Int): Boolean =
        if (view.id == id && view.isShown) view.performClick()
        else view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), id) }

    @Test
    fun start() {
        val server = RedPackageServer(Uri.parse(app.getString(R.string.backend_url)).port)
        if (System.getProperty("network") == "off") {
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        }
        XYAdHandler.failLoads = System.getProperty("ad") == "fail"
        repeat(System.getProperty("runs", "1").toInt()) { session() }
        server.stop()
    }

    // Opens the activity, taps, and prints and pictures where it ends
    private fun session() {
        val intent = Intent(Intent.ACTION_MAIN)
            .setClassName(app, System.getProperty("activity", "com.renrilin.stepward.module.lauch.LaunchAdOutActivity"))
        // Each item is split at its first '=': "a=b=c" puts "b=c" under a, and "a" alone is both
        // key and value.
        list("extras").forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        var activity = open(intent)
        for (call in list("call")) {
            // The text before the last dot names an object class, and its INSTANCE is the target;
            // other items act on the activity.
            val target: Any = if ('.' in call) Class.forName(call.substringBeforeLast('.')).getField("INSTANCE").get(null) else activity
            val name = call.substringAfterLast('.')
            // "field=true" sets the field to true and any other value sets it to false. A bare
            // name calls a public no-argument method, and a void one prints null.
            if ('=' in name) target.javaClass.getField(name.substringBefore('=')).setBoolean(target, name.endsWith("=true"))
            else println("$call: " + target.javaClass.getMethod(name).invoke(target))
        }
        run()
        for (name in list("tap")) {
            val tapped = tap(activity.window.decorView, app.resources.getIdentifier(name, "id", app.packageName))
            println((if (tapped) "tapped: " else "not shown: ") + name)
            run()
        }
        // The queue is drained until null, so the next session lists only its own starts.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        started.forEach { println("started: $it") }
        shadowOf(app).shownToasts.forEach { println("toast: " + it.view?.findViewById<TextView>(android.R.id.message)?.text) }
        println(activity.javaClass.simpleName + if (activity.isFinishing) " finished" else " is showing")
        val next = started.firstOrNull { it.component != null }
        // Only a started intent that names a component is followed; a plain link view is not.
        if (activity.isFinishing && next != null) {
            activity = open(next)
            run()
        }
        val root = activity.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val png = System.getProperty("png", "target/screen.png")
        // Every session writes the same path, so with several runs only the last screen remains.
        File(png).outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen of ${activity.javaClass.simpleName} saved to $png")
    }
}
