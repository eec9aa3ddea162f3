package app.comment.delete

/** ViewStateObserver under the name the book detail registers it by (kind 1: the banner ad). */
typealias IndexedObserver = ViewStateObserver
