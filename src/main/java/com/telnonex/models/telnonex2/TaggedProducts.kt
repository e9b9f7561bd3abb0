/*
 * Holds one product image URL, read from JSON under the key "image", and lets it pass between
 * Android components as a Parcelable by writing and reading that single nullable string.
 */
package com.telnonex.models.telnonex2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TaggedProducts(

		@SerializedName("image")
		val productImageUrl: String? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<TaggedProducts> {
		override fun createFromParcel(parcel: Parcel): TaggedProducts {
			// Reads back the one string that writeToParcel wrote, so a null URL comes back as
			// null.
			return TaggedProducts(parcel.readString())
		}

		override fun newArray(size: Int): Array<TaggedProducts?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(productImageUrl)
	}
}
