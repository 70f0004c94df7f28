package com.obvizo.v2.core.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.*
import com.obvizo.v2.data.GBSettingsFont

class GBTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun setGBSettingsFont(font: GBSettingsFont) {
        setTextColor(font.color)
        textSize = font.size
        typeface = font.typeFace
    }
}

class GBSpinner(context: Context) : Spinner(context) {

    interface OnSpinnerEventsListener
}
