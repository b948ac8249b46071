package app.nutrition

/** The nutrition search as its list controller calls back to it (NutritionSearchFragment). */
interface NutritionSearchListener
