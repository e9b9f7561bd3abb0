/*
 * Uri helpers for the submission screens, each giving false or null for a null uri, plus the
 * member-injection calls for those two activities.
 */
package com.telnonex.ui

import android.content.Context
import android.net.Uri
import app.config.AppComponent
import com.telnonex.utils.getFilePath

// What the submission screens ask of a picked uri, and the members that the graph injects into them.

internal fun Uri?.isExternalStorageDocument(context: Context) = this != null && com.telnonex.utils.isExternalStorageDocument(context, this)

/**
 * An exact authority match: a null uri has a null authority, so the result is false.
 */
internal fun Uri?.isGooglePhotosUri(context: Context) = this?.authority == "com.google.android.apps.photos.content"

internal fun Context.getActualPath(uri: Uri?): String? = uri?.let { getFilePath(this, it) }

fun AppComponent.inject(activity: CampaignSubmissionActivity) {
    activity.campaignRepository = campaignRepositoryProvider.get()
}

fun AppComponent.inject(activity: DeliverableSubmissonActivity) {
    activity.viewModelFactory = viewModelFactoryProvider.get()
}
