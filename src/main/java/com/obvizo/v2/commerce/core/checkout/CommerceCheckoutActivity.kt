package com.obvizo.v2.commerce.core.checkout

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.*
import com.obvizo.v2.commerce.core.checkout.data.*
import com.obvizo.v2.commerce.core.checkout.views.*
import com.obvizo.v2.commerce.core.users.profile.views.GBProfileDropdown.UIParams
import com.obvizo.v2.core.users.data.GBCustomerAddress
import com.obvizo.v2.data.*

class CommerceCheckoutActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {

    override val lifecycle = LifecycleRegistry(this)
    override val viewModelStore = ViewModelStore()
    val container by lazy { CommerceCheckoutUserFormContainer(this) }
    val dropdown by lazy { GBDeliverySlotDropdown(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportFragment.injectIfNeededIn(this)
        Settings.init(this)
        val sectionId = intent.getStringExtra("sectionId") ?: "checkout"
        setContentView(container.apply {
            viewContainer.addView(dropdown)
            initUI(sectionId)
            setObserverOnIsDifferentShipping { shippingForm.visibility = if (it) View.VISIBLE else View.GONE }
        })
        dropdown.mUIParams = UIParams(DesignSettings.getGbsettingsSectionsDesignCheckoutInfosTextfont(sectionId,
            DesignSettings.DesignType.COMMERCE_BAG), Settings.getGbsettingsSectionsIsrtl(sectionId))
        dropdown.setDisabledIndexList(intent.getIntegerArrayListExtra("disabled") ?: listOf())
            .refreshSpinnerElements(intent.getStringArrayListExtra("slots") ?: mutableListOf(), intent.getIntExtra("choice", -1))
    }
}

class CommerceCheckoutViewModel : ViewModel() {

    private val mSignupLiveData = MutableLiveData<CommerceCheckoutSignupData?>()
    private val mBillingUserForm = MutableLiveData<GBCustomerAddress?>()
    private val mShippingUserForm = MutableLiveData<GBCustomerAddress?>()
    private val mOrderLiveData = MutableLiveData(CommerceServer.order)
    private val mDisplayFormErrors = MutableLiveData(false)
    private val mShippingFormDiffersFromBilling = MutableLiveData(false)

    init { refreshFormAddresses() }

    fun getMCommerceBaseInfosLiveData() = MutableLiveData(CommerceServer.baseInfos)
    fun getSignupLiveData() = mSignupLiveData
    fun getMBillingUserForm() = mBillingUserForm
    fun getMShippingUserForm() = mShippingUserForm
    fun getMOrderLiveData() = mOrderLiveData
    fun getMDisplayFormErrors() = mDisplayFormErrors
    fun getMShippingFormDiffersFromBilling() = mShippingFormDiffersFromBilling

    fun updateBillingAddress(address: GBCustomerAddress) = update(address, address.takeUnless { mShippingFormDiffersFromBilling.value!! })
    fun updateShippingAddress(address: GBCustomerAddress) = update(null, address)

    private fun update(billing: GBCustomerAddress?, shipping: GBCustomerAddress?) {
        val order = CommerceServer.updateAddresses(billing, shipping)
        if (order == null) mDisplayFormErrors.value = true else mOrderLiveData.value = order
    }

    fun refreshFormAddresses() = mOrderLiveData.value!!.run {
        mBillingUserForm.value = billing.copy()
        mShippingUserForm.value = shipping.copy()
    }
}
