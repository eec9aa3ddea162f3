@file:JvmName("GenderIcon")

package utils

import com.cyvato.kbreader.R

/** The icon shown after a nickname: 1 male, 2 female; 0 (no icon) for any other gender. */
fun Int.genderIcon(): Int = when (this) {
    // 0 is never a valid resource id, so callers must treat it as no icon.
    1 -> R.drawable.ic_gender_male
    2 -> R.drawable.ic_gender_female
    else -> 0
}
