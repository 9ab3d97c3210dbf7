package unnamed

object TimeParser {
    // A stored time in milliseconds; 0 when there is none
    fun toMillis(text: String): Long = text.toLongOrNull() ?: 0L
}
