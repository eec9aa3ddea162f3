package util

import app.model2.VipPrice

/** The price selected when the grid opens: the first-purchase offer, else the first price. */
fun List<VipPrice>.getDefaultVipPrice(): Int = indexOfFirst { it.first }.coerceAtLeast(0)
