/*
 * Builds the checkout details block: a localized title, a billing address form, a "shipping
 * differs" toggle and a shipping address form, all inflated from one layout and bound to the view
 * model held by the base view. initUI must run after that view model is set, because it
 * dereferences the billing form, shipping form and order LiveData with !!. It then registers
 * lifecycle observers on the hosting context. Flagged address changes go to the view model's
 * update calls, error requests reach both forms, and signup updates trigger an address refresh.
 * Flipping the toggle copies billing data into the shipping form when it turns on and records the
 * new state in the view model.
 */
package com.obvizo.v2.commerce.core.checkout.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.obvizo.v2.commerce.core.checkout.data.CommerceCheckoutSignupData
import com.obvizo.v2.commerce.core.checkout.views.shared.CommerceCheckoutToggleLineView
import com.obvizo.v2.commerce.core.checkout.views.shared.CommerceCheckoutUserFormView
import com.obvizo.v2.core.common.utils.ui.UiUtils
import com.obvizo.v2.core.common.viewgroups.GBLinearLayout
import com.obvizo.v2.core.common.views.GBTextView
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.core.users.data.GBCustomerAddress
import com.obvizo.v2.data.DesignSettings
import com.obvizo.v2.data.Settings

import trustelect.fbtraiteur.GBCommerceModule.R

class CommerceCheckoutUserFormContainer : CommerceCheckoutBaseView, CompoundButton.OnCheckedChangeListener {

    /**
     * All child views are lateinit and are assigned in every constructor right after inflation, so
     * they are usable by the time initUI runs.
     */
    lateinit var viewContainer: LinearLayout
    lateinit var titleContainer: GBLinearLayout
    lateinit var titleTextView: GBTextView
    lateinit var billingForm: CommerceCheckoutUserFormView
    lateinit var shippingToggle: CommerceCheckoutToggleLineView
    lateinit var billingFormContainer : FrameLayout
    lateinit var shippingForm: CommerceCheckoutUserFormView

    /**
     * Read from the section settings in initUI and passed to both the title container and the
     * toggle.
     */
    private var mIsRtl = false

    constructor(context: Context) : super(context) {
        // Inflating with attachToRoot true makes the layout's views children of this container,
        // which is what lets the findViewById calls below resolve them; the three constructors
        // repeat the same steps.
        LayoutInflater.from(context).inflate(R.layout.commerce_checkout_userform_container, this, true)

        viewContainer = findViewById(R.id.view_container)
        titleContainer = findViewById(R.id.view_title_container)
        titleTextView = findViewById(R.id.view_tv_title)
        billingForm = findViewById(R.id.view_userform_billing)
        shippingToggle = findViewById(R.id.view_userform_shipping_toggle)
        billingFormContainer = findViewById(R.id.view_userform_billing_container)
        shippingForm = findViewById(R.id.view_userform_shipping)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.commerce_checkout_userform_container, this, true)

        viewContainer = findViewById(R.id.view_container)
        titleContainer = findViewById(R.id.view_title_container)
        titleTextView = findViewById(R.id.view_tv_title)
        billingForm = findViewById(R.id.view_userform_billing)
        shippingToggle = findViewById(R.id.view_userform_shipping_toggle)
        billingFormContainer = findViewById(R.id.view_userform_billing_container)
        shippingForm = findViewById(R.id.view_userform_shipping)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.commerce_checkout_userform_container, this, true)

        viewContainer = findViewById(R.id.view_container)
        titleContainer = findViewById(R.id.view_title_container)
        titleTextView = findViewById(R.id.view_tv_title)
        billingForm = findViewById(R.id.view_userform_billing)
        shippingToggle = findViewById(R.id.view_userform_shipping_toggle)
        billingFormContainer = findViewById(R.id.view_userform_billing_container)
        shippingForm = findViewById(R.id.view_userform_shipping)
    }



    /**
     * Each call registers a fresh set of observers, so calling it more than once makes every
     * callback fire once per registration; context must be a LifecycleOwner or the casts below
     * throw.
     */
    override fun initUI(sectionId: String) {
        super.initUI(sectionId)


        mIsRtl = Settings.getGbsettingsSectionsIsrtl(sectionId)
        titleContainer.setIsRtl(mIsRtl)
        // The list background is the section's configured colour with the configured opacity
        // applied by UiUtils.addOpacity.
        setBackgroundColor(UiUtils.addOpacity(DesignSettings.getGbsettingsSectionsDesignCheckoutInfosListbackgroundcolor(sectionId, DesignSettings.DesignType.COMMERCE_BAG), DesignSettings.getGbsettingsSectionsDesignCheckoutInfosListbackgroundopacity(sectionId,
            DesignSettings.DesignType.COMMERCE_BAG)))

        titleTextView.apply {
            setGBSettingsFont(DesignSettings.getGbsettingsSectionsDesignCheckoutInfosBlocktitlefont(sectionId, DesignSettings.DesignType.COMMERCE_BAG))
            text = Languages.getCommerceCheckoutDetails()
        }

        // A null guest_order_enabled, or missing base infos, is treated the same as false, so the
        // billing form gets no email field.
        if(mViewModel?.getMCommerceBaseInfosLiveData()?.value?.guest_order_enabled != null && mViewModel?.getMCommerceBaseInfosLiveData()?.value?.guest_order_enabled!!){
            billingForm.setHasEmailField(true)
            // This uses the billing form's own view model, not this container's, and throws if
            // that view model or its signup LiveData is null.
            billingForm.setSignupLiveData(billingForm.mViewModel?.getSignupLiveData()!!)
        } else {
            billingForm.setHasEmailField(false)
        }

        billingForm.initUI(sectionId, mViewModel?.getMBillingUserForm()!!, mViewModel?.getMOrderLiveData()!!)

        shippingForm.initUI(sectionId, mViewModel?.getMShippingUserForm()!!, mViewModel?.getMOrderLiveData()!! )

        // Null values and addresses whose toUpdateOnServer flag is false are ignored, so only
        // flagged edits reach updateBillingAddress; the shipping observer below follows the same
        // rule.
        mViewModel?.getMBillingUserForm()?.observe(context as LifecycleOwner, Observer<GBCustomerAddress?> { dataToUpdate ->
            if (dataToUpdate!=null && dataToUpdate.toUpdateOnServer){
                mViewModel?.updateBillingAddress(dataToUpdate)
            }
        })

        mViewModel?.getMShippingUserForm()?.observe(context as LifecycleOwner, Observer<GBCustomerAddress?> { dataToUpdate ->
            if (dataToUpdate!=null && dataToUpdate.toUpdateOnServer){
                mViewModel?.updateShippingAddress(dataToUpdate)
            }
        })

        // A null value would throw on !!; after showing errors the flag is posted back to false,
        // so the next delivery of false does nothing and each true request shows errors once.
        mViewModel?.getMDisplayFormErrors()?.observe(context as LifecycleOwner, Observer<Boolean?> { shouldDisplayError ->
            if (shouldDisplayError!!) {
                displayFieldError()
                mViewModel?.getMDisplayFormErrors()?.postValue(false)
            }
        })

        // Any signup data flagged for the server makes the view model reload the form addresses.
        mViewModel?.getSignupLiveData()?.observe(context as LifecycleOwner, Observer<CommerceCheckoutSignupData?> { signupData ->
            if (signupData!=null && signupData.getUpdateToServer()){
                mViewModel?.refreshFormAddresses()
            }
        })

        shippingToggle.initUI(Languages.getCommerceCheckoutShippingDifferent(), DesignSettings.getGbsettingsSectionsDesignCheckoutInfosTextfont(sectionId, DesignSettings.DesignType.COMMERCE_BAG), DesignSettings.getGbsettingsSectionsDesignCheckoutInfosTogglecolor(sectionId, DesignSettings.DesignType.COMMERCE_BAG), DesignSettings.getGbsettingsSectionsDesignCheckoutInfosToggleselectedcolor(sectionId, DesignSettings.DesignType.COMMERCE_BAG), mIsRtl)

        // Switch changes are handled by onCheckedChanged in this class.
        shippingToggle.setSwitchListener(this)
    }

    /**
     * This does nothing if the view model or its "differs from billing" LiveData is null.
     */
    fun setObserverOnIsDifferentShipping(observer: Observer<Boolean>){
        mViewModel?.getMShippingFormDiffersFromBilling()?.observe(context as LifecycleOwner, observer)
    }

    /**
     * The same field id, -1 by default, goes to both forms; how each form reads it is up to
     * displayFieldError in the form view.
     */
    fun displayFieldError(fieldId:Int = -1) {
        billingForm.displayFieldError(fieldId)
        shippingForm.displayFieldError(fieldId)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        //state unchanged
        if (isChecked == mViewModel?.getMShippingFormDiffersFromBilling()?.value){
            return
        }

        //copy the billing address into the shipping form
        if (isChecked) {
            // The copy runs before the flag is set, so observers of the flag already find the
            // shipping form filled with the billing values.
            shippingForm.updateViewContent(billingForm.getMUserFormDataLiveData().value)
        }
        mViewModel?.getMShippingFormDiffersFromBilling()?.value = isChecked

        mViewModel?.refreshFormAddresses()
    }

}
