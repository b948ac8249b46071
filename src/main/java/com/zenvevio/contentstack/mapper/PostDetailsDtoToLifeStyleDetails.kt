/*
 * Reads the first post from a details response and flattens it into a PostDetail. Its content
 * blocks supply the text, image and video id, its related article edges become Post items, and its
 * first author node becomes an Author. An Error input is returned as a new Error with its message
 * and throwable.
 */
package com.zenvevio.contentstack.mapper

import auth.CredentialsManager
import app.result.ApiResult
import app.result.Error
import app.result.Success
import api.model.Data6 as PostDetailsData
import com.zenvevio.data.Author
import com.zenvevio.data.Post
import com.zenvevio.data.PostDetail

class PostDetailsDtoToLifeStyleDetails(
    private val credentialsManager : CredentialsManager
) {

    suspend fun map(from: ApiResult<PostDetailsData>): ApiResult<PostDetail> {
        return when(from) {
            is Error -> Error(from.message, null, from.throwable)
            is Success -> {
                // post Dao
                val post =  from.data.allPost?.items?.firstOrNull()

                // list of content types
                val contentTypes  = post?.content

                // title from PostDao
                val title = post?.title

                // image url, text and video id from the content blocks
                var image: String = ""
                // Later matching blocks overwrite earlier ones, so with several text blocks only
                // the last one's text is kept. A block whose typename and nested typename are both
                // null also matches and sets text to empty.
                var text: String = ""
                var videoId: Long? = null
                contentTypes?.forEach { contentType ->

                    if(contentType?.typename == contentType?.text?.typename){
                        text = contentType?.text?.text?.text ?: ""
                    }
                    if(contentType?.typename == contentType?.image?.typename) {
                        // The mobile image URL wins over the desktop one, and image falls back to
                        // empty when neither first edge has a URL.
                        val mobileImageUrl = contentType?.image?.image?.mobileImageConnection?.edges?.firstOrNull()?.node?.url
                        val desktopImageUrl = contentType?.image?.image?.imageConnection?.edges?.firstOrNull()?.node?.url

                        image = mobileImageUrl ?: desktopImageUrl ?: ""
                    }
                    if(contentType?.typename == contentType?.video?.typename ){
                        // An empty or null id leaves videoId as it was. A non-numeric id such as
                        // "abc" sets it to null, while "12345" gives 12345.
                        if(!contentType?.video?.video?.videoId.isNullOrEmpty()){
                            videoId = contentType?.video?.video?.videoId?.toLongOrNull()
                        }
                    }

                }

                // List of PostList from postDao
                val relatedPosts = post?.relatedArticlesConnection?.edges?.map { edge ->

                    val item = edge?.node?.post
                    val thumbnailImage = item?.thumbnailConnection?.edges?.firstOrNull()?.node?.url
                    // A related post's id is the edge's hashCode. The logged-in and subscribed
                    // flags go into the ninth and eleventh Post arguments, and the fifth argument
                    // is null.
                    val id = edge.hashCode()
                    val title = item?.shortTitle
                    val description = item?.description
                    val category = item?.category
                    val url = item?.url
                    val freeContent = item?.freeContent
                    val isFavLifeStylePost = credentialsManager.isLoggedIn()
                    val isFavNutritionalPost = credentialsManager.isSubscribed()

                    Post(id, title, description, thumbnailImage, null, url, category, freeContent, isFavLifeStylePost, false, isFavNutritionalPost)
                }

                // Author data from postDao
                val authorQuery = post?.authorConnection?.edges?.firstOrNull()?.node?.author
                val title2 = authorQuery?.title
                val imageUrl = authorQuery?.imageConnection?.edges?.firstOrNull()?.node?.url
                val description = authorQuery?.designation
                val author = Author(title2, imageUrl, description)

                // When no post exists, post.hashCode() on null yields 0, title and content become
                // empty, relatedPosts is an empty list and freeContent is false. The Author is
                // still built, with null fields.
                Success(

                    // PostDetail
                    PostDetail(
                        id = post.hashCode(),
                        title = title ?: "",
                        image = image,
                        content = text,
                        relatedPosts = relatedPosts ?: emptyList(),
                        videoId = videoId,
                        freeContent = post?.freeContent ?: false,
                        author = author
                    )
                )
            }
        }

    }
}
