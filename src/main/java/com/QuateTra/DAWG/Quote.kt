/*
 * Holds one quotation's text and its attribution for the quotes widget.
 */
package com.QuateTra.DAWG

data class Quote(val text: String, val author: String)
