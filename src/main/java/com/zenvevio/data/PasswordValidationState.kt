/*
 * Checks a password against five rules: at least eight characters, an uppercase letter, a
 * lowercase letter, a digit and one listed symbol. isPasswordValid requires all five.
 */
package com.zenvevio.data

import java.util.regex.Pattern

data class PasswordValidationState(val password: String = ""){
    val hasOneCapitalChar get() = password.any { it.isUpperCase() }
    val hasOneLowerCaseChar get() = password.any { it.isLowerCase() }
    val hasOneNumber  get() = Pattern.compile(".*\\d+.*").matcher(password).find()

    fun isEightCharLong() : Boolean = password.length >= MIN_PASSWORD_LENGTH

     fun getHasOneSpecialChar(): Boolean {
        val pattern: Pattern = Pattern.compile("^(?=.*[!@#\$%^&;*?-])")
        return pattern.matcher(password).find()
    }

    fun isPasswordValid(): Boolean {
        // For example, "Abcdefg1!" passes every check, while "abcdefg1!" fails only the capital
        // check.
        return isEightCharLong() && hasOneCapitalChar && hasOneLowerCaseChar && hasOneNumber && getHasOneSpecialChar()
    }
    companion object{
        private const val MIN_PASSWORD_LENGTH = 8
    }

}
