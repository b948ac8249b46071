// Part of the replacement server for the app's HTTP backends (which can't be had here): the
// account side of the REST API (/api/v2): login, guest check-in, token refresh, registration,
// password reset and change, profile, preferences, licences and Play receipts.
package stubserver

import stubserver.ReplacementServer.Companion.apiError
import java.time.Instant
import java.util.Base64
import java.util.UUID

/** The member the request's bearer token names; 401 with the API's error body otherwise. */
fun ReplacementServer.memberOf(req: Request): Member {
    val token = req.bearer ?: throw Fail(apiError(401, "UNAUTHORIZED", "An access token is required"))
    return when (val check = tokens.check(token)) {
        is Tokens.Check.Invalid -> throw Fail(apiError(401, "UNAUTHORIZED", check.reason))
        is Tokens.Check.Valid -> store.members[check.memberId]
            ?: throw Fail(apiError(401, "UNAUTHORIZED", "The account no longer exists"))
    }
}

/** Like [memberOf], but a request without a token is answered as for nobody. */
fun ReplacementServer.memberOrNull(req: Request): Member? = if (req.bearer == null) null else memberOf(req)

/** A signed-in member, not a guest. */
fun ReplacementServer.userOf(req: Request): Member =
    memberOf(req).also { if (it.guest) throw Fail(apiError(403, "FORBIDDEN", "Guests have no account")) }

fun iso(millis: Long): String = Instant.ofEpochMilli(millis).toString()

class Accounts(private val server: ReplacementServer) {
    private val store = server.store
    private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private val receipts = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun register(r: Router) {
        r.add("POST", "/api/v2/login") { req, _ -> login(req) }
        r.add("POST", "/api/v2/login/guest/checkin") { _, _ -> guest() }
        r.add("POST", "/api/v2/token/refresh") { req, _ -> refresh(req) }
        r.add("POST", "/api/v2/user") { req, _ -> registerMember(req) }
        r.add("POST", "/api/v2/reset-password/create") { req, _ -> resetPassword(req) }
        r.add("PUT", "/api/v2/user/update-password") { req, _ -> updatePassword(req) }
        r.add("GET", "/api/v2/user/profile") { req, _ -> json(profile(server.userOf(req))) }
        r.add("PUT", "/api/v2/user/profile") { req, _ -> updateProfile(req) }
        r.add("GET", "/api/v2/user/preferences") { req, _ -> json(server.userOf(req).preferences, req = req) }
        r.add("PUT", "/api/v2/user/preferences") { req, _ -> updatePreferences(req) }
        r.add("GET", "/api/v2/user/licence") { req, _ -> userLicences(req) }
        r.add("GET", "/api/v2/licence") { req, _ -> subscriptionOptions(req) }
        r.add("POST", "/api/v2/googlePlay/receipt") { req, _ -> receipt(req) }
    }

    private fun tokensFor(member: Member): Response {
        val refresh = UUID.randomUUID().toString()
        store.refreshTokens[refresh] = member.id
        return json(linkedMapOf(
            "authorisationToken" to server.tokens.issue(member),
            "refreshToken" to refresh,
            "handle" to if (member.guest) null else member.email,
            "lackConfirmation" to false,
            "hasActiveLicense" to store.hasActiveLicence(member),
        ))
    }

    private fun required(body: Map<String, Any?>, key: String): String =
        body.str(key)?.takeIf { it.isNotBlank() } ?: throw Fail(apiError(400, "BAD_REQUEST", "'$key' is required"))

    private fun login(req: Request): Response {
        val body = req.json()
        val email = required(body, "id")
        val secret = required(body, "secret")
        val member = store.memberByEmail(email)
        if (member == null || member.password != secret) {
            return apiError(401, "UNAUTHORIZED", "The email or password is incorrect")
        }
        return tokensFor(member)
    }

    private fun guest(): Response {
        val id = "guest-" + store.ids.incrementAndGet()
        val member = Member(id, "", "", "Guest", iso(System.currentTimeMillis()).substring(0, 10), guest = true)
        store.members[id] = member
        return tokensFor(member)
    }

    private fun refresh(req: Request): Response {
        val token = required(req.json(), "refreshToken")
        val member = store.refreshTokens[token]?.let { store.members[it] }
            ?: return apiError(401, "UNAUTHORIZED", "The refresh token is not valid")
        return json(linkedMapOf(
            "authorisationToken" to server.tokens.issue(member),
            "refreshToken" to token,
            "handle" to if (member.guest) null else member.email,
            "lackConfirmation" to false,
            "hasActiveLicense" to store.hasActiveLicence(member),
        ))
    }

    private fun checkPassword(secret: String) {
        if (secret.length < 6) throw Fail(apiError(400, "INVALID_PASSWORD", "The password must have at least 6 characters"))
    }

    private fun checkEmail(email: String) {
        if (!emailPattern.matches(email)) throw Fail(apiError(400, "INVALID_EMAIL", "'$email' is not an email address"))
    }

    private fun registerMember(req: Request): Response {
        val body = req.json()
        val email = required(body, "email").trim()
        val secret = required(body, "secret")
        val fullName = body["meta_fields"].obj().str("fullName")?.trim().orEmpty()
        checkEmail(email)
        checkPassword(secret)
        if (store.memberByEmail(email) != null) {
            return apiError(409, "CONFLICT", "An account with this email already exists")
        }
        val member = Member("u" + store.ids.incrementAndGet(), email, secret, fullName,
            iso(System.currentTimeMillis()).substring(0, 10), guest = false)
        member.preferences["receiveMarketingEmails"] = body["consentAnswers"].list().any { it.obj()["answer"] == true }
        store.members[member.id] = member
        return tokensFor(member)
    }

    private fun resetPassword(req: Request): Response {
        val member = store.memberByEmail(required(req.json(), "id"))
            ?: return apiError(404, "NOT_FOUND", "No account has this email")
        member.passwordResets += System.currentTimeMillis()
        return noContent()
    }

    private fun updatePassword(req: Request): Response {
        val member = server.userOf(req)
        val secret = required(req.json(), "secret")
        checkPassword(secret)
        member.password = secret
        return json(emptyMap<String, Any?>())
    }

    private fun profile(member: Member) = linkedMapOf(
        "preferredLocale" to member.preferredLocale,
        "id" to member.id,
        "contactEmail" to member.email,
        "name" to mapOf("fullName" to member.fullName),
        "createdDate" to member.createdDate,
    )

    private fun updateProfile(req: Request): Response {
        val member = server.userOf(req)
        val body = req.json()
        body["name"].obj().str("fullName")?.let { member.fullName = it.trim() }
        body.str("preferredLocale")?.let { member.preferredLocale = it }
        body.str("contactEmail")?.trim()?.takeIf { !it.equals(member.email, ignoreCase = true) }?.let { email ->
            checkEmail(email)
            if (store.memberByEmail(email) != null) {
                return apiError(409, "CONFLICT", "An account with this email already exists")
            }
            member.email = email
        }
        return json(profile(member))
    }

    private fun updatePreferences(req: Request): Response {
        val member = server.userOf(req)
        val body = req.json()
        for (key in listOf("autoAdvance", "enablePushNotifications", "receiveMarketingEmails")) {
            when (val value = body[key]) {
                null -> {}
                is Boolean -> member.preferences[key] = value
                else -> return apiError(400, "BAD_REQUEST", "'$key' must be true or false")
            }
        }
        body.str("profileImgUrl")?.let { member.preferences["profileImgUrl"] = it }
        return json(member.preferences, req = req)
    }

    private fun periodMillis(period: String?): Long = when {
        period == null -> 30 * Store.DAY
        period.endsWith("Y") -> 365 * Store.DAY * (period.filter { it.isDigit() }.toLongOrNull() ?: 1)
        period.endsWith("W") -> 7 * Store.DAY * (period.filter { it.isDigit() }.toLongOrNull() ?: 1)
        period.endsWith("D") -> Store.DAY * (period.filter { it.isDigit() }.toLongOrNull() ?: 1)
        else -> 30 * Store.DAY * (period.filter { it.isDigit() }.toLongOrNull() ?: 1)
    }

    /** The end of the current period of an auto-renewing licence. */
    private fun validUntil(member: Member, licence: Map<String, Any?>): Long {
        val period = periodMillis(licence["purchaseStrategy"].obj().str("subscriptionPeriod"))
        var end = member.licenceSince + period
        while (end < System.currentTimeMillis()) end += period
        return end
    }

    private fun licenceObj(licence: Map<String, Any?>, member: Member): Map<String, Any?> {
        val own = member.licenceId == licence.int("id")
        val status = if (!own) null else linkedMapOf(
            "status" to "ACTIVE",
            "autoRenewingStatus" to "AUTO_RENEWING",
            "pauseState" to "NOT_PAUSED",
            "licencePayment" to linkedMapOf(
                "paymentEventType" to "PURCHASE",
                "purchaseTimestamp" to iso(member.licenceSince),
                "expiryTimestamp" to iso(validUntil(member, licence)),
                "paymentProviderInfo" to linkedMapOf("type" to member.paymentProvider, "id" to 1, "managed" to true),
            ),
        )
        return linkedMapOf(
            "isAlreadySelected" to own,
            "licence" to licence,
            "licenceStatus" to status,
            "displayStyle" to licence["licenceDisplayStyle"],
            "status" to if (own) "ACTIVE" else null,
            "appliedDiscountStatus" to null,
        )
    }

    private fun userLicences(req: Request): Response {
        val member = server.memberOf(req)
        val own = store.licence(member.licenceId)?.let { listOf(licenceObj(it, member)) } ?: emptyList()
        return json(listOf(mapOf("licences" to own)))
    }

    private fun subscriptionOptions(req: Request): Response {
        val member = server.memberOf(req)
        return json(store.licences.map { licenceObj(it, member) })
    }

    private fun receipt(req: Request): Response {
        val member = server.userOf(req)
        val encoded = required(req.json(), "base64EncodedReceipt")
        val purchase = try {
            Json.parseObject(String(Base64.getDecoder().decode(encoded)))
        } catch (e: Exception) {
            return apiError(400, "INVALID_RECEIPT", "The receipt is not Base64-encoded purchase JSON")
        }
        for (key in listOf("orderId", "packageName", "productId", "purchaseToken")) {
            if (purchase.str(key).isNullOrBlank()) return apiError(400, "INVALID_RECEIPT", "The receipt has no $key")
        }
        val productId = purchase.str("productId")!!
        val licence = store.licences.firstOrNull { productId in it["androidIAPCodes"].list() }
            ?: return apiError(404, "NOT_FOUND", "No licence is sold as '$productId'")
        val token = purchase.str("purchaseToken")!!
        val holder = receipts.putIfAbsent(token, member.id)
        if (holder != null && holder != member.id) {
            return apiError(409, "CONFLICT", "This purchase belongs to another account")
        }
        member.licenceId = licence.int("id")
        member.licenceSince = purchase.long("purchaseTime") ?: System.currentTimeMillis()
        member.paymentProvider = "GOOGLE_IAP"
        return json(linkedMapOf(
            "licenceId" to licence.int("id"),
            "receiptId" to "rcpt-" + Integer.toHexString(token.hashCode()),
            "validFrom" to iso(member.licenceSince),
            "validUntil" to iso(validUntil(member, licence)),
        ))
    }
}
