package app.nutrition

/** A nutrition tab's posts page as its list controller calls back to it (NutritionPostsFragment). */
interface NutritionPostsListener
