/*
 * Declares a single callback for clearing a holder's data.
 */
package com.pelroto.mall.view.main.order

interface CleanDataListener {
    fun cleanData()
}
