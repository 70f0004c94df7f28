package com.obvizo.v2.core.common.utils.ui

object UiUtils {

    fun addOpacity(color: Int, opacity: Float) = (color and 0xFFFFFF) or ((opacity * 255).toInt() shl 24)
}
