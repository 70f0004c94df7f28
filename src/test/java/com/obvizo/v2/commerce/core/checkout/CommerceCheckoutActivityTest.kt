package com.obvizo.v2.commerce.core.checkout

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import com.obvizo.v2.commerce.core.checkout.data.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class CommerceCheckoutActivityTest {

    fun start(i: Intent = Intent()) = Robolectric.buildActivity(CommerceCheckoutActivity::class.java, i).setup().get()

    fun send(f: List<EditText>, text: String) = f.onEach { it.setText(text) }[0].run { requestFocus(); clearFocus() }

    @Test fun styledDetails() = assertEquals(0xE5F4EFE6.toInt(), (start().container.background as ColorDrawable).color)

    @Test fun guestSignup() = listOf(false, null, true).forEach {
        CommerceServer.baseInfos = CommerceBaseInfos(it)
        start().container.billingForm.run {
            send(listOf(mEmailField), "a@b.fr")
            assertEquals(List(2) { _ -> it == true }, listOf(mEmailField.isShown, mViewModel!!.getSignupLiveData().value != null))
        }
    }

    @Test fun addressEdits() = start().container.run {
        send(billingForm.mFields, "b")
        send(shippingForm.mFields, "s")
        assertEquals("bs", mViewModel!!.getMOrderLiveData().value!!.run { billing.city + shipping.city })
    }

    @Test fun emptyFieldsMarked() = start().container.billingForm.run {
        send(mFields, "")
        assertEquals("Required", "${mFields[1].error}")
    }

    @Test fun shipToDifferentAddress() = start().container.run {
        send(billingForm.mFields, "b")
        shippingToggle.mSwitch.isChecked = true
        assertTrue(shippingForm.isShown && "${shippingForm.mFields[2].text}" == "b")
    }

    @Test fun deliverySlots() = start(Intent().putStringArrayListExtra("slots", arrayListOf("9h", "10h", "11h"))
        .putIntegerArrayListExtra("disabled", arrayListOf(1)).putExtra("choice", 2)).dropdown.run {
        assertEquals(listOf(2, 0.4f), listOf(mSpinner.selectedItemPosition, mAdapter.getDropDownView(1, null, this).alpha))
    }
}
