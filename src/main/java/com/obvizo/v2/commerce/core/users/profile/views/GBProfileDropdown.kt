package com.obvizo.v2.commerce.core.users.profile.views

import android.content.Context
import android.util.AttributeSet
import android.widget.*
import com.obvizo.v2.core.common.views.GBSpinner
import com.obvizo.v2.data.GBSettingsFont

open class GBProfileDropdown(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    class UIParams(val mFieldTextFont: GBSettingsFont, val mIsRtl: Boolean)

    val mSpinner = GBSpinner(context).also(::addView)
    var mChoices = listOf<String>()
    lateinit var mAdapter: ArrayAdapter<String>
    lateinit var mUIParams: UIParams

    open fun refreshSpinnerElements(elementsList: MutableList<String>, defaultChoice: Int) {}
}
