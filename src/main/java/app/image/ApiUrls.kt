@file:JvmName("ApiUrls")

package app.image

/** This path as a full API address (CountFormatter2.toApiUrl): a path joined to the API host, an http(s) address unchanged. */
fun String.toApiUrl(): String = CountFormatter2.toApiUrl(this)
