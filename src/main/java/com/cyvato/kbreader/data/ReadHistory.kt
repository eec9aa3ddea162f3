package com.cyvato.kbreader.data

/** A book of the read history (app.model2.ReadHistory). */
typealias ReadHistory = app.model2.ReadHistory
