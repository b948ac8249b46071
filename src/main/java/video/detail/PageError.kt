/*
 * Error value holding a page message, typed as AnalyticsLogger for VDPViewState.error.
 */
package video.detail

import app.json2.AnalyticsLogger

data class PageError(val message: String) : AnalyticsLogger()
