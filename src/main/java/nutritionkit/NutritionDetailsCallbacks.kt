package nutritionkit

/** The recipe page as its list controller calls back to it (NutritionDetailsFragment). */
interface NutritionDetailsCallbacks
