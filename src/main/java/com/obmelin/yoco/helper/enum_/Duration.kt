/*
 * Lists the two lengths that showToastMessage maps to toast durations.
 */
package com.obmelin.yoco.helper.enum_

enum class Duration {
    SHORT,
    LONG
}
