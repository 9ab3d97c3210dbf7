package unnamed

import java.util.Calendar

object ProcessChecker {
    // Today's time at the given hour, in milliseconds
    @JvmStatic
    fun getTimeOfHour(hour: Int): Long = Calendar.getInstance().run {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    // A stored flag is set when it holds true
    fun check(value: Any?): Boolean = value == true
}
