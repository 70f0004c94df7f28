package com.obvizo.v2.core.data.languages

import com.obvizo.v2.data.Settings

object Languages {

    fun get(key: String) = Settings.json.getJSONObject("languages").getString(key)
    fun getCommerceCheckoutDetails() = get("details")
    fun getCommerceCheckoutShippingDifferent() = get("shipping_different")
}
