package com.obvizo.v2.commerce.core.checkout.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.*
import android.widget.*
import androidx.lifecycle.*
import com.obvizo.v2.commerce.core.checkout.CommerceCheckoutViewModel

open class CommerceCheckoutBaseView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var mViewModel: CommerceCheckoutViewModel? = ViewModelProvider(context as ViewModelStoreOwner)[CommerceCheckoutViewModel::class.java]

    open fun initUI(sectionId: String) {}
}

class DeliverySlotDropdownCustomAdapter(context: Context, resource: Int, items: List<String>, val color: Int, val size: Float,
    val typeFace: Typeface, val dimDisabledItems: Boolean, val isRtl: Boolean) : ArrayAdapter<String>(context, resource, items) {

    private val mDisabledIndexList = ArrayList<Int>()

    fun setDisabledIndexList(disabledIndexes: List<Int>) = mDisabledIndexList.addAll(disabledIndexes)

    override fun isEnabled(position: Int) = position !in mDisabledIndexList

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = (super.getDropDownView(position, convertView, parent) as TextView).apply {
        setTextColor(color)
        textSize = size
        typeface = typeFace
        layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        alpha = if (dimDisabledItems && !isEnabled(position)) 0.4f else 1f
    }
}
