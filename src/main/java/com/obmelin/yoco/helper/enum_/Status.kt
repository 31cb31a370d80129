/*
 * Two outcome values, success or failure, for reporting a result.
 */
package com.obmelin.yoco.helper.enum_

enum class Status {
    SUCCESS,
    FAILED
}
