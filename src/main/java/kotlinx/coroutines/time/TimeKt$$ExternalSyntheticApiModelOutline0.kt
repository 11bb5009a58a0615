package kotlinx.coroutines.time

import java.util.StringJoiner

/*
 * Creates a `java.util.StringJoiner` with the given delimiter, prefix and suffix.
 */
object `TimeKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(delimiter: CharSequence, prefix: CharSequence, suffix: CharSequence): StringJoiner =
        StringJoiner(delimiter, prefix, suffix)
}
