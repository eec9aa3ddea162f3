package app.model2

/** A page of a list answer (PagingData2) under the name the review list casts to. */
typealias PagingData<T> = PagingData2<T>
