// Part of the replacement server for the app's HTTP backends (which can't be had here): access
// tokens shaped as JWTs (header.payload.signature, base64url, HS256 with a secret of this server
// run, exp in seconds), which the app can decode, and the check of the ones it sends back.
package stubserver

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Tokens(private val lifetimeSeconds: Long) {
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    private val decoder = Base64.getUrlDecoder()

    fun issue(member: Member): String {
        val now = System.currentTimeMillis() / 1000
        val header = mapOf("alg" to "HS256", "typ" to "JWT")
        val payload = linkedMapOf<String, Any?>(
            "sub" to member.id,
            "type" to if (member.guest) "GUEST" else "USER",
            "email" to if (member.guest) null else member.email,
            "name" to if (member.guest) null else member.fullName,
            "iat" to now,
            "exp" to now + lifetimeSeconds,
        )
        val unsigned = encode(Json.write(header)) + "." + encode(Json.write(payload))
        return unsigned + "." + encoder.encodeToString(sign(unsigned))
    }

    sealed class Check {
        class Valid(val memberId: String) : Check()
        class Invalid(val reason: String) : Check()
    }

    fun check(token: String): Check {
        val parts = token.split('.')
        if (parts.size != 3) return Check.Invalid("Malformed token")
        val expected = sign(parts[0] + "." + parts[1])
        val given = try { decoder.decode(parts[2]) } catch (e: IllegalArgumentException) { return Check.Invalid("Malformed token") }
        if (!java.security.MessageDigest.isEqual(expected, given)) return Check.Invalid("Invalid token signature")
        val payload = try { Json.parseObject(String(decoder.decode(parts[1]))) } catch (e: Exception) { return Check.Invalid("Malformed token") }
        val exp = payload.long("exp") ?: return Check.Invalid("Token has no expiry")
        if (exp <= System.currentTimeMillis() / 1000) return Check.Invalid("Token expired")
        return Check.Valid(payload.str("sub") ?: return Check.Invalid("Token has no subject"))
    }

    /** A signature over any text, for pre-signed upload URLs. */
    fun signature(text: String): String = encoder.encodeToString(sign(text))

    private fun encode(text: String) = encoder.encodeToString(text.toByteArray())

    private fun sign(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray())
}
