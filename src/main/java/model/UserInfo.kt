package model

/** The logged-in user's profile (app.model2.UserInfo). */
typealias UserInfo = app.model2.UserInfo
