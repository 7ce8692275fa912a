/*
 * Maps the app's language codes, such as "en-US", to display strings, and maps the device locale
 * to one of those codes. The companion holds a context captured from App.context, and both lookups
 * resolve strings through it. getLanguageTitle reads the resources ending in _NATIVE and
 * getLanguageSummery the plain ones, over the same 26 codes.
 * convertSystemLanguageToAppLanguageCode only returns codes from that set, so its result always
 * finds a branch in both lookups.
 */
package com.brilebex.utils

import android.content.Context
import com.brilebex.App
import com.brilebex.R
import java.util.Locale

class Language(var code: String) {

    companion object{
        /**
         * Captured once, when the companion is first initialized, not on each call. App.context
         * must therefore be non-null by then, since every matched branch dereferences this value
         * with !!.
         */
        private val context: Context? = App.context

        /**
         * Matches the whole code exactly and case-sensitively: "en-US" gives the ENGLISH_NATIVE
         * string, while "en", "en-us" or "en-GB" fall to the else branch. A null code is accepted
         * and also yields null.
         */
        fun getLanguageTitle(code: String?): String? {

            // Each language is accepted with one region only, e.g. Dutch as "nl-BE" and Portuguese
            // as "pt-BR"; other spellings of the same language are unmatched.
            return when (code) {
                "en-US" -> {
                    // getString resolves against the captured context's configuration, so the text
                    // returned follows the resources for that context's locale.
                    context!!.getString(R.string.ENGLISH_NATIVE)
                }
                "es-ES" -> {
                    context!!.getString(R.string.SPANISH_NATIVE)
                }
                "fr-FR" -> {
                    context!!.getString(R.string.FRENCH_NATIVE)
                }
                "nb-NO" -> {
                    context!!.getString(R.string.NORWEGIAN_NATIVE)
                }
                "de-DE" -> {
                    context!!.getString(R.string.GERMAN_NATIVE)
                }
                "ar-JO" -> {
                    context!!.getString(R.string.ARABIC_NATIVE)
                }
                "it-IT" -> {
                    context!!.getString(R.string.ITALIAN_NATIVE)
                }
                "cs-CZ" -> {
                    context!!.getString(R.string.CZECH_NATIVE)
                }
                "el-GR" -> {
                    context!!.getString(R.string.GREEK_NATIVE)
                }
                "fi-FI" -> {
                    context!!.getString(R.string.FINNISH_NATIVE)
                }
                "he-IL" -> {
                    // "he-IL" is the code that convertSystemLanguageToAppLanguageCode produces
                    // from the locale language "iw", so the two functions agree on Hebrew.
                    context!!.getString(R.string.HEBREW_NATIVE)
                }
                "hi-IN" -> {
                    context!!.getString(R.string.HINDI_NATIVE)
                }
                "hu-HU" -> {
                    context!!.getString(R.string.HUNGARIAN_NATIVE)
                }
                "id-ID" -> {
                    context!!.getString(R.string.INDONESIAN_NATIVE)
                }
                "ja-JP" -> {
                    context!!.getString(R.string.JAPANESE_NATIVE)
                }
                "ko-KR" -> {
                    context!!.getString(R.string.KOREAN_NATIVE)
                }
                "nl-BE" -> {
                    context!!.getString(R.string.DUTCH_NATIVE)
                }
                "pl-PL" -> {
                    context!!.getString(R.string.POLISH_NATIVE)
                }
                "pt-BR" -> {
                    context!!.getString(R.string.PORTUGUESE_NATIVE)
                }
                "ro-RO" -> {
                    context!!.getString(R.string.ROMANIAN_NATIVE)
                }
                "ru-RU" -> {
                    context!!.getString(R.string.RUSSIAN_NATIVE)
                }
                "sk-SK" -> {
                    context!!.getString(R.string.SLOVAK_NATIVE)
                }
                "sv-SE" -> {
                    context!!.getString(R.string.SWEDISH_NATIVE)
                }
                "th-TH" -> {
                    context!!.getString(R.string.THAI_NATIVE)
                }
                "tr-TR" -> {
                    context!!.getString(R.string.TURKISH_NATIVE)
                }
                "zh-CN" -> {
                    context!!.getString(R.string.CHINESE_NATIVE)
                }
                else -> {
                    // An unknown code is only logged to standard output, and callers receive null
                    // and have to handle it.
                    println("Language not found")
                    null
                }
            }
        }

        /**
         * Uses the same codes and the same exact matching as getLanguageTitle, but reads the
         * resources without the _NATIVE suffix, so for one code the two functions return different
         * string resources.
         */
        fun getLanguageSummery(code: String?): String? {

            // Adding a language means adding a branch here, in getLanguageTitle and in
            // convertSystemLanguageToAppLanguageCode; otherwise the three no longer cover the same
            // set of codes.
            return when (code) {
                "en-US" -> {
                    context!!.getString(R.string.ENGLISH)
                }
                "es-ES" -> {
                    context!!.getString(R.string.SPANISH)
                }
                "fr-FR" -> {
                    context!!.getString(R.string.FRENCH)
                }
                "nb-NO" -> {
                    context!!.getString(R.string.NORWEGIAN)
                }
                "de-DE" -> {
                    context!!.getString(R.string.GERMAN)
                }
                "ar-JO" -> {
                    context!!.getString(R.string.ARABIC)
                }
                "it-IT" -> {
                    context!!.getString(R.string.ITALIAN)
                }
                "cs-CZ" -> {
                    context!!.getString(R.string.CZECH)
                }
                "el-GR" -> {
                    context!!.getString(R.string.GREEK)
                }
                "fi-FI" -> {
                    context!!.getString(R.string.FINNISH)
                }
                "he-IL" -> {
                    context!!.getString(R.string.HEBREW)
                }
                "hi-IN" -> {
                    context!!.getString(R.string.HINDI)
                }
                "hu-HU" -> {
                    context!!.getString(R.string.HUNGARIAN)
                }
                "id-ID" -> {
                    context!!.getString(R.string.INDONESIAN)
                }
                "ja-JP" -> {
                    context!!.getString(R.string.JAPANESE)
                }
                "ko-KR" -> {
                    context!!.getString(R.string.KOREAN)
                }
                "nl-BE" -> {
                    context!!.getString(R.string.DUTCH)
                }
                "pl-PL" -> {
                    context!!.getString(R.string.POLISH)
                }
                "pt-BR" -> {
                    context!!.getString(R.string.PORTUGUESE)
                }
                "ro-RO" -> {
                    context!!.getString(R.string.ROMANIAN)
                }
                "ru-RU" -> {
                    context!!.getString(R.string.RUSSIAN)
                }
                "sk-SK" -> {
                    context!!.getString(R.string.SLOVAK)
                }
                "sv-SE" -> {
                    context!!.getString(R.string.SWEDISH)
                }
                "th-TH" -> {
                    context!!.getString(R.string.THAI)
                }
                "tr-TR" -> {
                    context!!.getString(R.string.TURKISH)
                }
                "zh-CN" -> {
                    // "zh-CN" is the only Chinese code, and convertSystemLanguageToAppLanguageCode
                    // maps every locale whose language is "zh" to it.
                    context!!.getString(R.string.CHINESE)
                }
                else -> {
                    println("Language not found")
                    // As in getLanguageTitle, unmatched and null codes give null rather than a
                    // default.
                    null
                }
            }
        }

        /**
         * Uses only the language part of Locale.getDefault() and drops its region: a device set to
         * fr-CA gives "fr" and so "fr-FR", and pt-PT gives "pt-BR". Hebrew is recognised only as
         * "iw". Any language not listed falls back to "en-US", so the result is never empty.
         */
        fun convertSystemLanguageToAppLanguageCode(): String {
            // Locale.getDefault() is read on every call, so a changed device language is picked up
            // on the next call.
            return when (Locale.getDefault().language) {
                //en-US
                "en" -> {
                    "en-US"
                }

                //es-ES
                "es" -> {
                    "es-ES"
                }

                //fr-FR
                "fr" -> {
                    "fr-FR"
                }

                //nb-NO
                "nb" -> {
                    "nb-NO"
                }

                //de-DE
                "de" -> {
                    "de-DE"
                }

                //ar-JO
                "ar" -> {
                    "ar-JO"
                }

                //it-IT
                "it" -> {
                    "it-IT"
                }

                //cs-CZ
                "cs" -> {
                    "cs-CZ"
                }

                //el-GR
                "el" -> {
                    "el-GR"
                }

                //fi-FI
                "fi" -> {
                    "fi-FI"
                }

                //he-IL
                "iw" -> {
                    "he-IL"
                }

                //hi-IN
                "hi" -> {
                    "hi-IN"
                }

                //hu-HU
                "hu" -> {
                    "hu-HU"
                }

                //id-ID
                "id" -> {
                    "id-ID"
                }

                //ja-JP
                "ja" -> {
                    "ja-JP"
                }

                //ko-KR
                "ko" -> {
                    "ko-KR"
                }

                //nl-BE
                "nl" -> {
                    "nl-BE"
                }

                //pl-PL
                "pl" -> {
                    "pl-PL"
                }

                //pt-BR
                "pt" -> {
                    "pt-BR"
                }

                //ro-RO
                "ro" -> {
                    "ro-RO"
                }

                //ru-RU
                "ru" -> {
                    "ru-RU"
                }

                //sk-SK
                "sk" -> {
                    "sk-SK"
                }

                //sv-SE
                "sv" -> {
                    "sv-SE"
                }

                //th-TH
                "th" -> {
                    "th-TH"
                }

                //tr-TR
                "tr" -> {
                    "tr-TR"
                }

                //zh-CN
                "zh" -> {
                    "zh-CN"
                }

                else -> {
                    "en-US"
                }
            }
        }

    }

}
