/*
 * Each sink joins its values with '|' into one log line under its own tag. EventTracker and
 * StatsReporter log at info level, RecordWriter at debug.
 */
package unnamed

import android.util.Log

// Events, stats and records go to the log, where they can be read back
object EventTracker {
    @JvmStatic
    fun track(vararg values: String?) {
        // Null values print as "null": track("open", null) logs "open|null".
        Log.i("EventTracker", values.joinToString("|"))
    }

    /**
     * The event comes first: trackWithSource("push", "tap") logs "tap|source=push".
     */
    @JvmStatic
    fun trackWithSource(source: String?, event: String?) = track(event, "source=$source")

    @JvmStatic
    fun trackWithValue(event: String?, value: String?) = track(event, "value=$value")
}

object StatsReporter {
    @JvmStatic
    fun report(vararg values: String?) {
        Log.i("StatsReporter", values.joinToString("|"))
    }

    @JvmStatic
    fun reportWithExtra(a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, extra: Map<String, Any?>?) {
        Log.i("StatsReporter", listOf(a, b, c, d, e, f).joinToString("|") + "|" + extra.orEmpty())
    }
}

object RecordWriter {
    @JvmStatic
    fun write(text: String, tag: String) {
        Log.d("RecordWriter", "$tag|$text")
    }
}
