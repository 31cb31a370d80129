/*
 * Adds a project-click callback to the inherited item-click callback; both receive a position
 * index.
 */
package com.obmelin.yoco.OnClickHelper

interface OnClickListeners: PositionListener {
    fun onClickProject(pPosition: Int)
}
