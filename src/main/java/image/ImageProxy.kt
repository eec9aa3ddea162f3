package image

import app.image.CountFormatter2

/** The address an image path is loaded from: a path of the server resolved against its host. */
fun String.getImageProxyUrlSmall(): String = if (isEmpty()) this else CountFormatter2.toApiUrl(this)
