/*
 * Provides a profile dropdown for delivery slots whose adapter is told which entries are disabled.
 * Callers store the disabled indexes with setDisabledIndexList, and refreshSpinnerElements hands
 * them to a newly built DeliverySlotDropdownCustomAdapter.
 */
package com.obvizo.v2.commerce.core.checkout.views

import android.content.Context
import android.util.AttributeSet

import com.obvizo.v2.commerce.core.users.profile.views.GBProfileDropdown
import com.obvizo.v2.core.common.views.GBSpinner

import trustelect.fbtraiteur.R

class GBDeliverySlotDropdown : GBProfileDropdown, GBSpinner.OnSpinnerEventsListener {

    private var mDisabledIndexList = ArrayList<Int>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {}

    /**
     * Clears and refills the same list object rather than replacing it, and returns this so calls
     * can be chained.
     */
    fun setDisabledIndexList(disabledIndexes:List<Int>) : GBDeliverySlotDropdown{
        mDisabledIndexList.clear()
        mDisabledIndexList.addAll(disabledIndexes)
        return this
    }

    override fun refreshSpinnerElements(elementsList: MutableList<String>, defaultChoice: Int) {
        mChoices = ArrayList(elementsList)
        mAdapter = DeliverySlotDropdownCustomAdapter(context,
            R.layout.gb_spinner_dropdown_item, ArrayList(elementsList), mUIParams.mFieldTextFont.color, mUIParams.mFieldTextFont.size, mUIParams.mFieldTextFont.typeFace, true, mUIParams.mIsRtl)
        (mAdapter as DeliverySlotDropdownCustomAdapter).setDisabledIndexList(mDisabledIndexList)
        mSpinner.adapter = mAdapter
        // The default is applied only when it is within range: with 3 entries, 0 to 2 select an
        // entry, while 3 or -1 leave the spinner's own selection.
        if (defaultChoice > -1 && defaultChoice < mSpinner.count) {
            mSpinner.setSelection(defaultChoice)
        }
    }


}
