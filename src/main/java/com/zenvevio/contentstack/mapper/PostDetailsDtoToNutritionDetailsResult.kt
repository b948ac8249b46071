/*
 * Builds the detail model of one nutrition post from a network result. An Error passes through
 * with its message and throwable, while a Success is walked block by block in content order. Each
 * block can add a section header, set the page image once, attach recipes to the open section or
 * start a new one, and replace the video id. Related articles and the author are read after the
 * loop. Access flags are read from CredentialsManager when map runs, so they reflect the member's
 * state at mapping time, not at fetch time.
 */
package com.zenvevio.contentstack.mapper

import api.model.Data6 as PostDetailsData
import app.result.ApiResult
import app.result.Error
import app.result.Success
import auth.CredentialsManager
import com.zenvevio.data.Author
import com.zenvevio.data.Ingredient
import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.data.NutritionRecipe
import com.zenvevio.data.Post
import com.zenvevio.data.Recipe

/**
 * Turns a nutrition post (GetPostDetails) into its detail page: the first image, the video id, the recipe
 * sections (a text block opens a section under its text, the recipes of a listings block fill it), the
 * related articles and the author. Only the first item of allPost is read.
 */
class PostDetailsDtoToNutritionDetailsResult(
    private val credentialsManager: CredentialsManager
) {
    /**
     * On Success, from.data must be the post-details data type; any other type makes the cast
     * throw ClassCastException.
     */
    suspend fun map(from: ApiResult<*>): ApiResult<NutritionDetailsResult> {
        return when (from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> {
                // This is null when the item list is null or empty. map still returns Success,
                // with isEmpty true and no sections, so a missing post shows as an empty page
                // rather than an error.
                val post = (from.data as PostDetailsData).allPost?.items?.firstOrNull()
                var image: String? = null
                var videoId: Long? = null
                val sections = mutableListOf<Recipe>()
                // Within one block, the text is handled before its listing. A block that has both
                // opens a section and then offers that section its recipes right away.
                post?.content?.forEach { block ->
                    block?.text?.let { sections.add(Recipe(header = it.text?.text)) }
                    block?.image?.image?.let {
                        // The mobile image wins over the desktop one; the first image block is the page's image.
                        image = image ?: it.mobileImageConnection?.edges?.firstOrNull()?.node?.url
                            ?: it.imageConnection?.edges?.firstOrNull()?.node?.url
                    }
                    // mapNotNull drops edges whose node has no recipe. For example, three edges
                    // with one empty node give two recipes.
                    block?.listings?.listings?.recipesConnection?.edges?.let { edges ->
                        val recipes = edges.mapNotNull { edge ->
                            val recipe = edge?.node?.recipe ?: return@mapNotNull null
                            // The id comes from the edge's hashCode, so it is only as stable as
                            // that class's hashCode. Availability uses the post's freeContent flag
                            // or isSubscribed, and, unlike the search mapper, does not check
                            // isLoggedIn.
                            NutritionRecipe(
                                id = edge.hashCode(),
                                title = recipe.title,
                                image = recipe.imageConnection?.edges?.firstOrNull()?.node?.url,
                                ingredient = recipe.body?.mapNotNull { body ->
                                    body?.recipeBodyTextBlock?.textBlock?.let { Ingredient(it.title, it.text) }
                                }?.toMutableList(),
                                isContentAvailable = post.freeContent == true || credentialsManager.isSubscribed()
                            )
                        }
                        // The open section is filled only while its list is still null. For
                        // example, text A, then listing X, then listing Y gives two sections: A
                        // holding X, then a header-less section holding Y.
                        val last = sections.lastOrNull()
                        if (last != null && last.arrList == null) {
                            // The copy replaces the last element at the same index, so the section
                            // keeps its place in the order.
                            sections[sections.size - 1] = last.copy(arrList = recipes)
                        } else {
                            // This branch also runs when there is no section yet, so a listing
                            // that comes before any text starts a header-less section.
                            sections.add(Recipe(arrList = recipes))
                        }
                    }
                    // A later video block overwrites an earlier one, so the last parseable id
                    // wins. A videoId that is not a whole number fails toLongOrNull and leaves the
                    // earlier value in place.
                    block?.video?.video?.videoId?.toLongOrNull()?.let { videoId = it }
                }
                // This is null when the post or its connection is null. relatedArticles.orEmpty()
                // below turns that into an empty list.
                val relatedArticles = post?.relatedArticlesConnection?.edges?.mapNotNull { edge ->
                    val item = edge?.node?.post ?: return@mapNotNull null
                    // Post is built by position: the fifth argument is null and the tenth is
                    // false. The login and subscription flags are read from CredentialsManager at
                    // this moment.
                    Post(
                        edge.hashCode(), item.shortTitle, item.description,
                        item.thumbnailConnection?.edges?.firstOrNull()?.node?.url, null, item.url, item.category,
                        item.freeContent, credentialsManager.isLoggedIn(), false, credentialsManager.isSubscribed()
                    )
                }
                // Only the first author edge is used. If there is none, Author is still built with
                // all-null fields, so the page gets an Author object rather than null.
                val author = post?.authorConnection?.edges?.firstOrNull()?.node?.author
                // Calling post.hashCode() on a null post uses Kotlin's nullable hashCode
                // extension, which returns 0, so an empty page gets id 0.
                Success(
                    NutritionDetailsResult(
                        id = post.hashCode(),
                        image = image,
                        title = post?.title,
                        header = post?.shortTitle,
                        description = post?.description,
                        recipe = sections,
                        relatedArticles = relatedArticles.orEmpty(),
                        isEmpty = post == null,
                        freeContent = post?.freeContent ?: false,
                        videoId = videoId,
                        author = Author(
                            author?.title,
                            author?.imageConnection?.edges?.firstOrNull()?.node?.url,
                            author?.designation
                        )
                    )
                )
            }
        }
    }
}
