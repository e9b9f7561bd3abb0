/*
 * Describes one affiliate campaign parsed by Gson from JSON and lets it pass between Android
 * components as a Parcelable. A Parcel has no field names, so writeToParcel and createFromParcel
 * must handle the eleven fields in exactly the same order. The nullable list and the nullable Int
 * are each preceded by a 0 or 1 presence flag. Each image is written by its own writeToParcel and
 * rebuilt by CampaignImages.CREATOR.
 */
package com.telnonex.models.telnonex2.affiliate

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import affiliate.dashboard.CampaignImages

import java.util.ArrayList

@Keep
data class CampaignsItem(

		@field:SerializedName("campaignImages")
		var campaignImages: List<CampaignImages>? = null,

		@field:SerializedName("createdAt")
		var createdAt: String? = null,

		@field:SerializedName("description")
		var description: String? = null,

		@field:SerializedName("_id")
		var id: String? = null,

		@field:SerializedName("imageUrl")
		var imageUrl: String? = null,

		@field:SerializedName("recommendedText")
		var recommendedText: String? = null,

		@field:SerializedName("statusID")
		var statusID: Int? = null,

		@field:SerializedName("targetUrl")
		var targetUrl: String? = null,

		@field:SerializedName("title")
		var title: String? = null,

		@field:SerializedName("updatedAt")
		var updatedAt: String? = null,

		@field:SerializedName("vendorCode")
		var vendorCode: String? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<CampaignsItem> {
		override fun createFromParcel(parcel: Parcel): CampaignsItem {
			// A leading 0 marks a null list, otherwise the size and the items follow
			val campaignImages: ArrayList<CampaignImages>?
			if (parcel.readInt() == 0) {
				campaignImages = null
			} else {
				val size = parcel.readInt()
				// The list is sized to the count read, so an empty list written as flag 1 and size
				// 0 comes back empty, not null.
				campaignImages = ArrayList(size)
				for (i in 0 until size) {
					campaignImages.add(CampaignImages.CREATOR.createFromParcel(parcel))
				}
			}
			val createdAt = parcel.readString()
			val description = parcel.readString()
			val id = parcel.readString()
			val imageUrl = parcel.readString()
			val recommendedText = parcel.readString()
			// Matches writeToParcel: flag 0 gives null, and any other flag means the value
			// follows, so flag 1 then 5 gives statusID 5.
			val statusID = if (parcel.readInt() != 0) parcel.readInt() else null
			val targetUrl = parcel.readString()
			val title = parcel.readString()
			val updatedAt = parcel.readString()
			val vendorCode = parcel.readString()
			return CampaignsItem(campaignImages, createdAt, description, id, imageUrl, recommendedText,
					statusID, targetUrl, title, updatedAt, vendorCode)
		}

		override fun newArray(size: Int): Array<CampaignsItem?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Any change in order here must be made in createFromParcel too, or every later field is read
	 * from the wrong position.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val images = campaignImages
		if (images == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(images.size)
			for (image in images) {
				// Images are written inline, so each one must write exactly what
				// CampaignImages.CREATOR reads back.
				image.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(createdAt)
		parcel.writeString(description)
		parcel.writeString(id)
		parcel.writeString(imageUrl)
		parcel.writeString(recommendedText)
		// statusID is a var property and cannot be smart-cast after this check, which is why the
		// write below uses !!.
		if (statusID == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(statusID!!)
		}
		parcel.writeString(targetUrl)
		parcel.writeString(title)
		parcel.writeString(updatedAt)
		parcel.writeString(vendorCode)
	}
}
