/*
 * Callback that receives the position of a clicked list item.
 */
package com.solrenia.reportsdetails.ui.onClickHelper

interface PositionListener {
    fun onClickItem(pPosition: Int)
}
