package com.obvizo.v2.commerce.core.checkout.data

import com.obvizo.v2.core.users.data.GBCustomerAddress

class CommerceCheckoutSignupData(val email: String, private val updateToServer: Boolean) {

    fun getUpdateToServer() = updateToServer
}

class CommerceOrder(val billing: GBCustomerAddress, val shipping: GBCustomerAddress)

class CommerceBaseInfos(val guest_order_enabled: Boolean?)
