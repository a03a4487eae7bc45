/*
 * Holds the argument key that CashSettleDetailsFragment uses to store and read its type.
 */
package com.pelroto.mall.view.profit.cash

const val ARG_PARAM1 = "param1"
