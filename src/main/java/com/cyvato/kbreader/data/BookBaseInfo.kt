package com.cyvato.kbreader.data

/** The book a screen is opened for ("book_info" extra): the list item model. */
typealias BookBaseInfo = app.model2.Item
