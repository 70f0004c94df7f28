// Stand-in for the shop's commerce server, which is not part of this app; it keeps all in memory.
package com.obvizo.v2.commerce.core.checkout.data

import com.obvizo.v2.core.users.data.GBCustomerAddress

object CommerceServer {

    var baseInfos = CommerceBaseInfos(true)
    var order = CommerceOrder(GBCustomerAddress(), GBCustomerAddress())

    fun updateAddresses(billing: GBCustomerAddress?, shipping: GBCustomerAddress?) = if (listOfNotNull(billing, shipping).any { "" in it.fields() }) null
        else CommerceOrder(billing ?: order.billing, shipping ?: order.shipping).also { order = it }
}
