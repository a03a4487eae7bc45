package com.example.lettersbar

/**
 * An item of LettersBar; the bar draws the text getShowValue gives.
 */
interface LettersInf {
    fun getShowValue(): String
}
