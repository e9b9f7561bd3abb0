/*
 * Holds the state of a row of page indicator dots: the selected page, a scroll amount and one size
 * code per dot. dotSizeOf turns each code into a pixel size through dotSizes, giving 0 for an
 * unmapped code.
 */
package pagerindicator

internal class DotLayout(count: Int,
                         val dotSize: Int,
                         val dotSpacing: Int,
                         val dotSpan: Int,
                         val dotSizes: Map<Byte, Int>,
                         val listener: Listener?) {
    var selectedPage: Int = 0
    var scrollAmount: Int = 0

    // Initial size code of every dot; the codes are resolved through dotSizes
    var dots: ByteArray = ByteArray(count).apply {
        // With 7 dots the codes are 6,5,5,5,4,2,0. With 3 dots they are 6,5,5, and with 0 dots the
        // array is empty.
        if (count > 0) set(0, 6)
        when {
            count <= 5 -> (1 until count).forEach { set(it, 5) }
            else -> {
                (1..3).forEach { set(it, 5) }
                set(4, 4)
                if (count > 5) { set(5, 2) }
                (6 until count).forEach { set(it, 0) }
            }
        }
    }

    fun dotSizeOf(dot: Byte): Int = dotSizes[dot] ?: 0

    interface Listener {
        fun onDotChanged(position: Int)
    }
}
