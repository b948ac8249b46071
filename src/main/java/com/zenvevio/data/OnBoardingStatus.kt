/*
 * Wraps one flag telling whether onboarding has been completed.
 */
package com.zenvevio.data

data class OnBoardingStatus(val isOnBoardingDone: Boolean)
