/*
 * Declares an empty view model subclass with no state or requests of its own.
 */
package com.pelroto.mall.viewmodel

import com.pelroto.mall.api.ApiViewModel

class MainOrderViewModel:ApiViewModel() {
}
