package com.brilebex.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DatePatternUtil {

    const val PATTERN_dd = "dd MMM yyyy"
    const val PATTERN_DATE = "MM.dd.yyyy hh:mm:ss"
    const val PATTERN_DATE_DDMMYYYY = "dd.MM.yyyy hh:mm:ss"
    const val PATTERN_DATE_Time = "EEE MMM dd HH:mm:ss zzzz yyyy"
    const val PATTERN_hh_mm_ss = "hh:mm:ss a"
    const val PATTERN_HHMM = "HH:mm"
    const val PATTERN_hh = "hh:mm a"
    const val PATTERN_MM_dd = "MM/dd/yyyy"
    const val PATTERN_MMM = "MMM dd, yyyy"
    const val PATTERN_YYYY = "yyyy/MM/dd"

    fun getCurrentDateWithPattern(patternType: String?): String {
        var currentDate = ""
        val cal = Calendar.getInstance()
        try {
            // Uses the default locale. A null or invalid pattern is caught, and the result stays
            // "".
            val currentDateStr = SimpleDateFormat(patternType)
            currentDate = currentDateStr.format(cal.getTime())
        } catch (e: Exception) {
        }

        return currentDate
    }

    /**
     * @param sourcePattern : It describe the pattern used to parse the date
     * @param requiredPattern  : It describe the required pattern of date
     * @param dt  : It describe date as long
     *
     */
    fun convertDateFormat(sourcePattern: String?, requiredPattern: String?, dt: Long): String {
        var currentDate = ""
        try {

            val fromFormat = SimpleDateFormat(sourcePattern, Locale.US)
            // Date.toString() yields English text like "EEE MMM dd HH:mm:ss zzz yyyy", whatever the
            // default locale. sourcePattern must match that layout (see PATTERN_DATE_Time),
            // otherwise parsing fails and "" is returned.
            val temp = Date(dt).toString()
            val to = fromFormat.parse(temp)
            val toFormat = SimpleDateFormat(requiredPattern)
            currentDate = toFormat.format(to)
        } catch (e: Exception) {
        }

        return currentDate
    }

    fun convertTimeFormat(sourcePattern: String?, date: Date?): String {
        var time = ""
        try {
            val hourFormat = SimpleDateFormat(sourcePattern)
            // A null date or bad pattern is caught and gives "".
            time = hourFormat.format(date)
        } catch (e: Exception) {
        }

        return time
    }

    fun compareTimemillis(callInitateTime: Long, calllogtime: Long): Boolean {
        val fdate = Calendar.getInstance()
        val ldate = Calendar.getInstance()
        fdate.setTimeInMillis(callInitateTime)
        // Both times are formatted to whole seconds, so 1000 ms and 1999 ms compare equal while
        // 1999 ms and 2000 ms do not.
        val formatter1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val fromDate = formatter1.format(fdate.getTime())

        ldate.setTimeInMillis(calllogtime)
        val formatter2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val toDate = formatter2.format(ldate.getTime())

        return fromDate.equals(toDate, ignoreCase = true)
    }

    fun getRemainingDays(startDate: String?, endDate: String?): Int {
        var numberOfDays: Long = 0
        var date: Date
        var expDate: Date

        val dateFormat = SimpleDateFormat(PATTERN_MMM)

        try {
            date = dateFormat.parse(startDate)
            expDate = dateFormat.parse(endDate)
            val diff = expDate.time - date.time
            // Rounded to whole days, so a 23- or 25-hour day across a daylight-saving change counts
            // as one. A parse failure leaves 0, and an end before the start gives a negative count.
            numberOfDays = Math.round(diff / (1000.0 * 60 * 60 * 24))
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return numberOfDays.toInt()
    }

    fun getDecimalValue(value: Double): Double {
        var value = value
        // fixed '.' separator so the formatted text can be parsed back in any locale
        var df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        // Keeps at most two decimals, e.g. 3.14159 becomes 3.14 and 2.5 stays 2.5.
        value = java.lang.Double.valueOf(df.format(value))
        return value
    }
}
