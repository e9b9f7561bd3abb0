/*
 * Parcelable saved state for the indicator view that stores the selected page and the dot count
 * alongside the superclass state. writeToParcel writes the superclass state and then the two ints,
 * and the private parcel constructor reads them back in that same order, so both sides must match.
 * CREATOR is the factory Android uses to rebuild instances from a parcel.
 */
package pagerindicator

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * States saved by the indicator
 */
internal class SavedState : View.BaseSavedState {
    var selectedPage = 0
    var dotCount = 0

    /**
     * Base constructor
     * @param superState state of superclass to save
     */
    constructor(superState: Parcelable) : super(superState)

    private constructor(parcel: Parcel) : super(parcel) {
        selectedPage = parcel.readInt()
        dotCount = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedPage)
        out.writeInt(dotCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(`in`: Parcel): SavedState {
                return SavedState(`in`)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
