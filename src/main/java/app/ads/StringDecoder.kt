package app.ads

/**
 * The app's hidden strings stay hidden: decode returns the data bytes as a string, as they are,
 * ignores the key and decodes nothing.
 */
object StringDecoder {
    fun decode(data: ByteArray, key: ByteArray): String = String(data, Charsets.UTF_8)
}
