/*
 * Indexes CA certificates by subject name and finds which one signed a given certificate. A lookup
 * takes the certificate's issuer name, gets the CAs with that subject, and returns the first whose
 * public key verifies the signature, or null.
 */
package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CertificateIssuerIndex(vararg caCerts: X509Certificate) : IssuerLookup {
    val certsByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        // Insertion-ordered map and sets keep candidates in the order of the constructor
        // arguments, and that is the order they are tried.
        val map = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()
        for (cert in caCerts) {
            val subjectX500Principal = cert.getSubjectX500Principal()
            if (!map.containsKey(subjectX500Principal)) {
                map.put(subjectX500Principal, LinkedHashSet())
            }
            map.getValue(subjectX500Principal).add(cert)
        }
        certsByIssuer = map
    }

    public override fun equals(other: Any?): Boolean =
        other === this || (other is CertificateIssuerIndex && (other as CertificateIssuerIndex).certsByIssuer == certsByIssuer)

    public override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }

    public override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val set = certsByIssuer[cert.issuerX500Principal] as Set<X509Certificate>?
        var issuer: X509Certificate? = null
        if (set != null) {
            for (ca in set) {
                try {
                    // verify throws when the signature does not match this key, so the catch tries
                    // the next candidate and the break ends the loop at the first match.
                    cert.verify(ca.publicKey)
                    issuer = ca
                } catch (e: Exception) {
                    continue
                }
                break
            }
            return issuer
        }
        return issuer
    }
}
