package unnamed

// The app's strings stay hidden: no decoding is done here, decode hands back what it is given.
object StringDecoder {
    @JvmStatic
    fun decode(text: String): String = text
}
