package com.pelroto.mall.view.main.category

/**
 * These argument keys are file-private, so code outside this file cannot use them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
