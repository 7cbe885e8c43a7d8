/*
 * Checks whether an email address or mobile number is acceptable. For email, the characters of the
 * input choose the pattern: pure ASCII uses the configured English regex, and anything else uses
 * the Arabic one. Each falls back to a built-in pattern when the configured string is empty. Phone
 * checks are left entirely to AppConfigManager.
 */
package app.binding.errors

import android.text.TextUtils
import android.util.Patterns
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.util.ValidationUtil.EmailPatterns
import java.util.regex.Pattern

object EmailMobileValidator {

    private fun isAsciiOnly(emailId: String): Boolean {
        // The star lets an empty string count as ASCII.
        val pattern = Pattern.compile("^[\\u0000-\\u007F]*\$")
        val matcher = pattern.matcher(emailId)
        return matcher.matches()
    }

    fun isEmailIdInvalid(value: String?): Boolean {
        // This throws NullPointerException on null. The trim drops spaces and control characters
        // from both ends.
        return !isEmailIdValid(value!!.trim { it <= ' ' })
    }

    fun isEmailIdValid(emailId: String): Boolean {
        val pattern: Pattern = if (isAsciiOnly(emailId)) {
            // english
            if (TextUtils.isEmpty(AppConfigManager.getInstance().emailRegexForEnglish)) {
                Patterns.EMAIL_ADDRESS
            } else Pattern.compile(AppConfigManager.getInstance().emailRegexForEnglish)
        } else {
            // arabic
            if (TextUtils.isEmpty(AppConfigManager.getInstance().emailRegexForArabic)) {
                EmailPatterns.ARABIC_EMAIL_ADDRESS
            } else Pattern.compile(AppConfigManager.getInstance().emailRegexForArabic)
        }
        return !TextUtils.isEmpty(emailId) && pattern.matcher(emailId).matches()
    }

    fun isMobileNumberInvalid(value: String?): Boolean {
        return !(isMobileNumberValid(value!!.trim { it <= ' ' }))
    }

    fun isMobileNumberValid(mobileNumber: String): Boolean {
        return AppConfigManager.getInstance().isValidPhoneNumber(mobileNumber)
    }
}
