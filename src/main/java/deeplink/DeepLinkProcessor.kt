/*
 * Turns incoming links into screen navigation and builds outgoing share links. Branch link data
 * arrives as a JSON object, which parseDeepLink also builds from a url string, and processDeepLink
 * routes on its type. Paths from push messages and home slides arrive as segment lists, and
 * processPathSegments routes on their count and second segment. sharePlaylist and shareContent
 * fill the shared linkProperties and content objects and ask Branch for a short url, which goes to
 * the caller's callback. router, context, linkProperties and content must be assigned before use,
 * since reading an unset lateinit property throws.
 */
@file:Suppress("UNCHECKED_CAST")

package deeplink

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import app.router.DeepLinkRouter
import app.ui.util.JsonSupport as JsonProvider
import com.zenvevio.MainActivity
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.data.VideoType
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import org.json.JSONObject
import routing.BottomNavigationInterface

/**
 * Opens the screen a link names and makes share links. Links come from Branch (its link data, a JSON object
 * with type, id, url, ownerId) and from push messages and home slides (a link's path, split on "/"); each
 * opens its screen through the router. Share links are Branch links to https://app.example/{type}{id} (a content id
 * is its path, "/" first).
 * (Its code stood merged into app/telemetry/client/SentryClient.kt; it is that code.)
 */
class DeepLinkProcessor {
    /** The router the links open their screens through. */
    lateinit var router: DeepLinkRouter

    /** The application context: resources, and Branch's link requests. */
    lateinit var context: Context

    /** The share link's properties (its targets per platform). */
    lateinit var linkProperties: LinkProperties

    /** The shared content (title, image, metadata). */
    lateinit var content: BranchUniversalObject

    /**
     * Does nothing when type is absent or not one of the listed values. For "video" or "classes",
     * id is read with getString, which throws JSONException if the key is missing. For
     * {"type":"nutrition","url":"/soup"}, as parseDeepLink builds it, openNutrition receives
     * "/soup".
     */
    fun processDeepLink(json: JSONObject, navController: NavController) {
        if (json.has("type")) {
            val type = json.getString("type")
            if (type == "video" || type == "classes") {
                router.openClass(navController, json.getString("id"))
            } else {
                val navigator = router
                if (type == "nutrition") {
                    // Blank or missing URLs are ignored and no navigation happens.
                    if (json.has("url")) {
                        if (!json.getString("url").isBlank()) {
                            navigator.openNutrition(navController, json.getString("url"))
                        }
                    }
                } else if (type == "lifestyle") {
                    if (json.has("url")) {
                        if (!json.getString("url").isBlank()) {
                            navigator.openLifestyle(navController, json.getString("url"))
                        }
                    }
                } else if ((type == "watchlists" || type == "watchlist") && json.has("id")) {
                    if (!json.getString("id").isBlank()) {
                        val id = json.getString("id")
                        // Once a non-blank id is present, ownerId is required: getString throws
                        // JSONException when the key is absent. The metadata sharePlaylist
                        // attaches sets both keys.
                        val ownerId = json.getString("ownerId")
                        // A non-numeric id becomes -1: "abc" gives -1, while "42" gives 42.
                        val playlist = Playlist(
                            id = id.toLongOrNull() ?: -1L,
                            type = PlaylistType.SHARED_PLAYLIST,
                            hasRecords = true,
                            ownerId = ownerId
                        )
                        // The playlist reaches the router as its Moshi JSON text; a serialization
                        // failure is caught here and does not stop navigation.
                        val playlistJson = try {
                            JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                        } catch (e: Exception) {
                            null
                        }
                        navigator.openPlaylist(navController, playlistJson.toString())
                    }
                }
            }
        }
    }

    /** The same as [processPathSegments], as the home slides call it. */
    fun navigateFromPathSegments(
        list: List<String>?,
        navController: NavController,
        bottomNavigationInterface: BottomNavigationInterface,
    ) = processPathSegments(list, navController, bottomNavigationInterface)

    /**
     * Routes a path already split on "/", so a leading "/" yields an empty first element. For
     * example, "/nutrition/soup" splits to ["", "nutrition", "soup"], three elements, and opens
     * nutrition at "/soup". A null or empty list does nothing, and lists of one or more than four
     * elements match no branch.
     */
    fun processPathSegments(
        list: List<String>?,
        navController: NavController,
        bottomNavigationInterface: BottomNavigationInterface,
    ) {
        if (list != null && !list.isEmpty()) {
            val size = list.size
            val navigator = router
            if (size == 2) {
                val segment = list[1]
                if (segment == "nutrition") {
                    // These segments need the caller to be MainActivity; any other
                    // BottomNavigationInterface fails the cast with ClassCastException.
                    val activity = bottomNavigationInterface as MainActivity
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    // Opens a bottom-navigation destination by its raw resource id, passing an
                    // empty title argument.
                    activity.navigateToDestination(2131362598, bundle)
                } else if (segment == "lifestyle") {
                    val activity = bottomNavigationInterface as MainActivity
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    activity.navigateToDestination(2131362393, bundle)
                } else if (segment == "classes") {
                    (bottomNavigationInterface as MainActivity).openClasses()
                } else if (segment == "profile") {
                    navigator.openProfile(navController)
                } else if (segment == "refer-a-friend") {
                    navigator.openReferAFriend(navController)
                } else {
                    // Segments not listed in this when fall through with no navigation.
                    when (segment) {
                        "favorite" -> {
                            (bottomNavigationInterface as MainActivity).openClasses()
                            // The built-in lists carry only a localized title and a type, with no
                            // id; the classes tab is opened first, then the playlist.
                            val playlist = Playlist(
                                title = context.resources.getString(2131951942),
                                type = PlaylistType.FAVOURITES,
                            )
                            val playlistJson = try {
                                JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                            } catch (e: Exception) {
                                null
                            }
                            // A failed serialization passes an empty string to openPlaylist.
                            navigator.openPlaylist(navController, playlistJson ?: "")
                        }
                        "resume" -> {
                            (bottomNavigationInterface as MainActivity).openClasses()
                            val playlist = Playlist(
                                title = context.resources.getString(2131952241),
                                type = PlaylistType.CONTINUE_WATCHING,
                            )
                            val playlistJson = try {
                                JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                            } catch (e: Exception) {
                                null
                            }
                            navigator.openPlaylist(navController, playlistJson ?: "")
                        }
                        "recommended" -> {
                            (bottomNavigationInterface as MainActivity).openClasses()
                            val playlist = Playlist(
                                title = context.resources.getString(2131952213),
                                type = PlaylistType.RECOMMENDED,
                            )
                            val playlistJson = try {
                                JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                            } catch (e: Exception) {
                                null
                            }
                            navigator.openPlaylist(navController, playlistJson ?: "")
                        }
                        "downloads" -> {
                            (bottomNavigationInterface as MainActivity).openClasses()
                            val playlist = Playlist(
                                title = context.resources.getString(2131951828),
                                type = PlaylistType.DOWNLOADS,
                            )
                            val playlistJson = try {
                                JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                            } catch (e: Exception) {
                                null
                            }
                            navigator.openPlaylist(navController, playlistJson ?: "")
                        }
                        "program", "programs" -> navigator.openPrograms(navController)
                        "my-class-lists" -> navigator.openMyClassLists(navController)
                    }
                }
            }
            // The list size selects the route: 2, 3 or 4 segments. Segment 0 is never read.
            if (list.size == 3) {
                // The last element is a slug. Nutrition and lifestyle get it back with a "/"
                // prefix, and programs turn its dashes into spaces, so "full-body-burn" opens the
                // program titled "full body burn".
                val last = list[2]
                when (list[1]) {
                    "nutrition" -> navigator.openNutrition(navController, "/$last")
                    "lifestyle" -> navigator.openLifestyle(navController, "/$last")
                    "program", "programs" ->
                        navigator.openProgram(navController, title = last.replace("-", " ").trim())
                    "profile" -> navigator.openProfile(navController)
                    "my-mwh" -> navigator.openMyMwh(navController, last)
                    "account" -> when (last) {
                        "personal-information" -> navigator.openPersonalInformation(navController)
                        "change-password" -> navigator.openChangePassword(navController)
                        "billing-&-membership" -> navigator.openBillingAndMembership(navController)
                        "refer-a-friend" -> navigator.openReferAFriend(navController)
                    }
                }
            }
            // Four elements, as "/classes/123/slug" splits to ["", "classes", "123", "slug"]: the
            // third element is the id and, for shared class lists, the fourth is the owner. The
            // path sharePlaylist builds, /my-class-lists/{id}/{ownerId}, splits into exactly this
            // shape.
            if (list.size == 4) {
                when (list[1]) {
                    "classes" -> router.openClass(navController, list[2])
                    "event" -> {
                        // Live events open through the same class route, told apart only by the
                        // LIVE video type value.
                        val videoType = VideoType.LIVE.value
                        router.openClass(navController, list[2], videoType = videoType)
                    }
                    "category", "creator" -> navigator.openProgram(navController, list[2])
                    "my-class-list", "my-class-lists" -> {
                        val id = list[2]
                        val ownerId = list[3]
                        // As in processDeepLink, a non-numeric id becomes -1.
                        val playlist = Playlist(
                            id = id.toLongOrNull() ?: -1L,
                            type = PlaylistType.SHARED_PLAYLIST,
                            hasRecords = true,
                            ownerId = ownerId
                        )
                        val playlistJson = try {
                            JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                        } catch (e: Exception) {
                            null
                        }
                        navigator.openPlaylist(navController, playlistJson.toString())
                    }
                }
            }
        }
    }

    /**
     * Makes a Branch link to the member's shared class list and hands it to [callback] as (url, error). Without
     * a Branch session (no key, no network) Branch answers with an error and no url.
     */
    fun sharePlaylist(result: PlaylistResult?, callback: Function2<*, *, *>) {
        // A null result returns without calling callback, so the caller gets no answer at all.
        if (result != null) {
            val deepLink =
                "https://app.example/my-class-lists/${result.customPlaylistId}/${result.ownerExternalId}"

            // The same link is set for desktop, Android and iOS targets.
            val segment = linkProperties
            segment.addControlParameter("\$desktop_url", deepLink)
            segment.addControlParameter("\$android_url", deepLink)
            segment.addControlParameter("\$ios_url", deepLink)

            // Title, image and metadata are written onto the shared content object rather than a
            // new one, so it carries the latest share call's values.
            val branch = content
            branch.setTitle(result.title ?: "")
            // A playlist without thumbnails gets an empty image URL.
            branch.setContentImageUrl(result.thumbnails.firstOrNull() ?: "")

            // The metadata keys type, id and ownerId match what processDeepLink reads, so a
            // "watchlist" link opened through Branch reaches its shared-playlist branch there.
            val metadata = ContentMetadata()
            val imageUrl = result.thumbnails.firstOrNull() ?: ""
            metadata.addCustomMetadata("imageUrl", imageUrl)
            // The id is stored as text; processDeepLink's toLongOrNull turns it back into a
            // number.
            metadata.addCustomMetadata("id", result.customPlaylistId.toString())
            metadata.addCustomMetadata("ownerId", result.ownerExternalId)
            metadata.addCustomMetadata("type", "watchlist")
            metadata.addCustomMetadata("url", result.shareablePath)
            branch.setContentMetadata(metadata)

            // Branch answers through linkListener with either a url or a BranchError.
            branch.generateShortUrl(
                context,
                segment,
                linkListener(callback)
            )
        }
    }

    /**
     * Makes a Branch link to content [type]/[id] (titled [title]) and hands it to [callback] as (url, error);
     * as [sharePlaylist].
     */
    fun shareContent(type: String, title: String, id: String, callback: Function2<*, *, *>) {
        // A blank id falls back to using the title as the link.
        val link = if (id.isBlank()) {
            title
        } else {
            "https://app.example/$type$id"
        }
        // For a non-blank id, type and id are joined with nothing between them, so type "classes"
        // with id "/42" gives a link ending in classes/42.
        val segment = linkProperties
        segment.addControlParameter("\$desktop_url", link)
        segment.addControlParameter("\$android_url", link)
        segment.addControlParameter("\$ios_url", link)
        val branch = content
        branch.setTitle(title)
        val metadata = ContentMetadata()
        // The metadata url holds the raw id, under the same "url" key that processDeepLink reads
        // for nutrition and lifestyle links.
        metadata.addCustomMetadata("title", title)
        metadata.addCustomMetadata("url", id)
        metadata.addCustomMetadata("type", type)
        branch.setContentMetadata(metadata)
        branch.generateShortUrl(context, segment, linkListener(callback))
    }

    /**
     * callback must accept a nullable url string and a nullable BranchError, since it is invoked
     * with exactly those after an unchecked cast; the file-level suppression covers that cast.
     */
    private fun linkListener(callback: Function2<*, *, *>) = Branch.BranchLinkCreateListener { url, error ->
        (callback as Function2<String?, BranchError?, Any?>).invoke(url, error)
    }

    companion object {
        /**
         * The prefix is stripped when present, and otherwise the whole string is parsed. Segment 0
         * is the type. Segment 1 is the id for "classes" and a "/"-prefixed url for other types.
         * Segment 2 is the title. For example, "nutrition/soup" gives
         * {"type":"nutrition","url":"/soup"}.
         */
        @JvmStatic
        fun parseDeepLink(url: String): JSONObject {
            // For example, "classes/42/yoga-flow" gives type classes, id 42 and title yoga-flow.
            // Segments after the third are ignored, and an empty string gives only an empty type.
            val urlPrefix = "https://app.example/"
            val cleanedUrl = url.substringAfter(urlPrefix, url)
            val json = JSONObject()
            val segments = cleanedUrl.split("/")

            for ((i, segment) in segments.withIndex()) {
                when (i) {
                    0 -> json.put("type", segment)
                    1 -> {
                        val type = json.getString("type")
                        when (type) {
                            "classes" -> json.put("id", segment)
                            else -> if (!segment.startsWith("/")) {
                                // A trailing slash, as in "nutrition/", gives an empty segment and
                                // a url of "/".
                                json.put("url", "/$segment")
                            } else {
                                json.put("url", segment)
                            }
                        }
                    }
                    2 -> json.put("title", segment)
                }
            }
            return json
        }
    }
}
