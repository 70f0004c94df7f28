package com.obvizo.v2.core.users.data

data class GBCustomerAddress(val first_name: String = "", val last_name: String = "", val address_1: String = "", val postcode: String = "", val city: String = "") {

    var toUpdateOnServer = false

    fun fields() = listOf(first_name, last_name, address_1, postcode, city)
}
