/*
 * Holds one integer constant, 1024, readable through the companion without an instance.
 */
package com.pelroto.mall.api

class ApiErrorCode {

    companion object {
        val CODE_1024: Int = 1024

    }

}
