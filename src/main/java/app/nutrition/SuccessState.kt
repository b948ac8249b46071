/*
 * Success case of SealedState, carrying the loaded nutrition result.
 */
package app.nutrition

import com.zenvevio.data.NutritionDetailsResult

data class SuccessState(val nutrition: NutritionDetailsResult) : SealedState() {
    override fun toString() = "Success(nutrition=$nutrition)"
}
