/*
 * Shared string keys for onboarding and subscription-option request and response exchanges, plus
 * keys for a download video id and a favorite action.
 */
package com.zenvevio.data

object FragmentRequest {
    const val ON_BOARDING_REQUEST_KEY = "OnBoardingRequest"
    const val ON_BOARDING_RESPONSE_KEY = "OnBoardingResponse"
    const val SUBSCRIPTION_OPTIONS_REQUEST_KEY = "SubscriptionOptionsRequest"
    const val SUBSCRIPTION_OPTIONS_RESPONSE_KEY = "SubscriptionOptionsResponse"
    const val DOWNLOAD_ACTION_VIDEO_ID = "downloadActionVideoId"
    const val FAVORITE_ACTION = "favoriteAction"
}
