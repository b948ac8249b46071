/*
 * Builds a CategoryResult from the sub-category listings of every dynamic page item and every body
 * element, keeping the order of the nested traversal. Listings whose category is null or empty are
 * skipped. The list is then padded according to the first entry's category. Errors pass through as
 * a new Error with the same message and throwable.
 */
package com.zenvevio.contentstack.mapper

import api.model.Data5 as SubCategoryListData
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.Category
import com.zenvevio.data.CategoryResult
import com.zenvevio.data.CategoryType
import com.zenvevio.data.SubCategoriesType

class SubCategoryListDtoToSubCategoryResult {
    suspend fun map(from: ApiResult<*>) = when (from) {
        is Error -> Error(from.message, throwable = from.throwable)
        is Success -> {
            val result = (from.data as SubCategoryListData)
            val categories = mutableListOf<Category>()
            result.allDynamicPage?.items?.forEach { item ->
                item?.content?.body?.forEach { bodyItem ->
                    bodyItem?.onBodyBodyListings?.listings?.listingsConnection?.edges?.forEach { edge ->
                        val onSubCategory = edge?.node?.onSubCategory
                        if (onSubCategory?.category.isNullOrEmpty().not()) {
                            categories.add(
                                Category(
                                    title = onSubCategory?.title,
                                    category = onSubCategory?.category
                                )
                            )
                        }
                    }
                }
            }
            // The parent comes from the first collected listing only, and later listings with
            // other categories do not change it.
            val parentCategory = categories.firstOrNull()?.category
            when (parentCategory) {
                CategoryType.NUTRITION.category -> {
                    // Each sub-category type is inserted at its ordinal, so the types land at the
                    // front in enum order: ordinal 0 at index 0, ordinal 1 at index 1, and so on.
                    // Every index is valid because the earlier insertions have already grown the
                    // list.
                    SubCategoriesType.values().forEach { subCategoryType ->
                        categories.add(
                            index = subCategoryType.ordinal,
                            Category(
                                title = subCategoryType.category,
                                category = parentCategory
                            )
                        )
                    }
                }

                // Lifestyle gets a single ALL_POSTS entry at the front, and any other parent
                // category leaves the list unchanged.
                CategoryType.LIFESTYLE.category -> {
                    categories.add(
                        0,
                        Category(
                            title = SubCategoriesType.ALL_POSTS.category,
                            category = parentCategory
                        )
                    )
                }
            }
            Success(CategoryResult(categories))
        }
    }
}
