/*
 * Holds one master class record that Gson fills by the serialized field names and that moves
 * between Android components as a Parcelable. Writing and reading must walk the fields in exactly
 * the same order. Strings travel as nullable strings, and the untyped fields go through writeValue
 * and readValue. Each nullable number, and the nullable boolean, is framed by a leading presence
 * flag int.
 */
package com.telnonex.widgets.models.widgets.masterclass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MasterClassBookingModel(

	@field:SerializedName("dateTime")
    val dateTime: String? = null,

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("meetingLink")
	val meetingLink: String? = null,

	@field:SerializedName("about")
	val about: String? = null,

	@field:SerializedName("sandpitLink")
	val sandpitLink: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("type")
	val type: String?= null,

	@field:SerializedName("platform")
	val platform: String? = null,

	@field:SerializedName("vendorCode")
	val vendorCode: String? = null,

	@field:SerializedName("duration")
	val duration: Int? = null,

	@field:SerializedName("slots")
	val slots: Int? = null,

	@field:SerializedName("statusID")
	val statusID: Int? = null,

	@field:SerializedName("price")
	val price: Int? = null,

	@field:SerializedName("host")
	val host: Any? = null,

	@field:SerializedName("meta")
	val meta: Any? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("bookingDetails")
	val bookingDetails: Any? = null,

	@field:SerializedName("bookedSlots")
	val bookedSlots: Int? = null,

	@field:SerializedName("isApprovalRequired")
	val isApprovalRequired: Boolean? = null,
	) : Parcelable {
		/**
		 * Kotlin evaluates these arguments left to right, matching the write order. For each
		 * nullable Int the first readInt is the presence flag: flag 0 gives null, and flag 1
		 * followed by 45 gives 45. The last line reads the flag and then 1 or 0 for the boolean.
		 */
		constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readValue(MasterClassBookingModel::class.java.classLoader),
			parcel.readValue(MasterClassBookingModel::class.java.classLoader),
			parcel.readString(),
			parcel.readValue(MasterClassBookingModel::class.java.classLoader),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
		) {
	}

	/**
	 * Reports no special content flags for this parcel.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(dateTime)
		parcel.writeString(image)
		parcel.writeString(meetingLink)
		parcel.writeString(about)
		parcel.writeString(sandpitLink)
		parcel.writeString(title)
		parcel.writeString(type)
		parcel.writeString(platform)
		parcel.writeString(vendorCode)
		// A null value writes only the 0 flag, so the reader consumes no second int for it.
		if (duration == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(duration)
		}
		if (slots == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(slots)
		}
		if (statusID == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(statusID)
		}
		if (price == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(price)
		}
		// writeValue tags each value with its type so readValue can rebuild it, and it throws at
		// runtime for types Parcel cannot marshal.
		parcel.writeValue(host)
		parcel.writeValue(meta)
		parcel.writeString(id)
		parcel.writeValue(bookingDetails)
		if (bookedSlots == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(bookedSlots)
		}
		// The boolean uses up to two ints: null writes 0, true writes 1 then 1, and false writes 1
		// then 0.
		if (isApprovalRequired == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isApprovalRequired) 1 else 0)
		}
	}

	/**
	 * It must be named CREATOR for the framework to find it when unparceling.
	 */
	companion object CREATOR : Parcelable.Creator<MasterClassBookingModel> {
		override fun createFromParcel(parcel: Parcel): MasterClassBookingModel {
			return MasterClassBookingModel(parcel)
		}

		override fun newArray(size: Int): Array<MasterClassBookingModel?> {
			return arrayOfNulls(size)
		}
	}
}
