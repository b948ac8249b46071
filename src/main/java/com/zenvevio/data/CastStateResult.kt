/*
 * Carries a Cast context or an error message, both null by default.
 */
package com.zenvevio.data

import com.google.android.gms.cast.framework.CastContext

data class CastStateResult(val castContext: CastContext? = null, val error: String?= null)
