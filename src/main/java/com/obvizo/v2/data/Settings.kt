package com.obvizo.v2.data

import android.content.Context
import android.graphics.*
import org.json.JSONObject
import trustelect.fbtraiteur.R

object Settings {

    lateinit var json: JSONObject

    fun init(context: Context) {
        json = JSONObject(context.resources.openRawResource(R.raw.gbsettings).reader().readText())
    }

    fun getGbsettingsSectionsIsrtl(sectionId: String) = json.getJSONObject(sectionId).optBoolean("isrtl")
}

class GBSettingsFont(val color: Int, val size: Float, val typeFace: Typeface)

object DesignSettings {

    enum class DesignType { COMMERCE_BAG }

    private fun <T> read(key: String, parse: (String) -> T) = { sectionId: String, type: DesignType ->
        parse(Settings.json.getJSONObject(sectionId).getJSONObject(type.name).getString(key))
    }

    private fun font(json: String) = JSONObject(json).run {
        GBSettingsFont(Color.parseColor(getString("color")), getInt("size").toFloat(), Typeface.create(getString("name"), Typeface.NORMAL))
    }

    val getGbsettingsSectionsDesignCheckoutInfosListbackgroundcolor = read("listbackgroundcolor", Color::parseColor)
    val getGbsettingsSectionsDesignCheckoutInfosListbackgroundopacity = read("listbackgroundopacity", String::toFloat)
    val getGbsettingsSectionsDesignCheckoutInfosBlocktitlefont = read("blocktitlefont", ::font)
    val getGbsettingsSectionsDesignCheckoutInfosTextfont = read("textfont", ::font)
    val getGbsettingsSectionsDesignCheckoutInfosTogglecolor = read("togglecolor", Color::parseColor)
    val getGbsettingsSectionsDesignCheckoutInfosToggleselectedcolor = read("toggleselectedcolor", Color::parseColor)
}
