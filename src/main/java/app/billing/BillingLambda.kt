/*
 * Holds three captured values and an integer case index, and when invoked runs one of several
 * unrelated actions chosen by that index: Java field checks, proxy selection, certificate chain
 * handling, a PubNub unsubscribe, a protobuf parse, loading a property constant, a product-details
 * query or a sticky-header call. Each branch casts the captured values to the types it needs, so
 * the constructor arguments must match the chosen index or invoke fails with a ClassCastException.
 * What is returned depends on the case: null, a list, a parsed message, a constant, or Unit.
 */
package app.billing

import billingclient.BillingLogs
import billingclient.BillingResults
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.google.android.gms.internal.cast.zzq
import com.google.android.gms.internal.play_billing.zzo
import com.pubnub.api.PubNub
import constants.ConstantValue
import deserialization.LoaderComponents
import deserialization.MemberLoader
import descriptors.ContainerDeclaration
import headers.StickyHeaderModel
import http.Address
import http.CertificatePinner
import http.Handshake
import http.HttpUrl
import http.RouteSelector
import httputil.HttpUtil
import java.io.ByteArrayInputStream
import java.net.Proxy
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javamodel.JavaField
import javaresolve.JavaComponents
import javascope.JavaMemberScope
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import layout.HeaderContinuation
import members.ContainerScope
import members.PropertyMember
import messaging.PubNubHolder
import parsing.AbstractParser
import parsing.Parser
import properties.PropertyDescriptor
import proto.PropertyProto
import query.ProductDetailsQuery
import app.billing.SubscriptionCallback
import tasks.BillingTask

// Runs the captured action selected by caseIndex.
class BillingLambda(
    val capturedOwner: Any?,
    val capturedExtra: Any?,
    val capturedCallback: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Every index from 0 to 7 has its own branch, and any other value, negatives included, falls
     * to the sticky-header branch; branches without their own return end at the final return of
     * Unit.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            7 -> {
                // Fails with a NullPointerException when the resolver cache is missing.
                ((capturedOwner as JavaMemberScope).context.components as JavaComponents).resolverCache.javaClass
                // The resolver-cache chain above only performs its casts and lookups, and its
                // result is discarded; then field and descriptor must both be non-null or
                // checkNotNullParameter throws, and the branch returns null.
                val field = capturedExtra as JavaField?
                val descriptor = capturedCallback as PropertyDescriptor?
                Intrinsics.checkNotNullParameter(field, "field")
                Intrinsics.checkNotNullParameter(descriptor, "descriptor")
                return null
            }
            // The proxy list for a route comes from selectProxies below, with capturedOwner as the
            // RouteSelector, capturedExtra as an optional Proxy and capturedCallback as the
            // HttpUrl.
            6 -> return selectProxies()
            5 -> {
                // The !! throws a NullPointerException when the pinner has no chainCleaner; case 3
                // instead skips the cleaning step in that situation.
                val chainCleaner = (capturedOwner as CertificatePinner).chainCleaner!!
                val certificates = (capturedExtra as Handshake).peerCertificates()
                val hostName = (capturedCallback as Address).url.host
                // The cleaner gets the address host and the handshake's peer certificates, and its
                // result is returned as is.
                return chainCleaner.zzb(hostName, certificates)
            }
            4 -> {
                val pubnub = (capturedOwner as PubNubHolder).payload as PubNub
                // capturedExtra must be a List of channel names; the same PubNub instance is
                // unsubscribed from them and then loses the SubscriptionCallback listener.
                pubnub.unsubscribe(channels = capturedExtra as List<String>)
                pubnub.removeListener(capturedCallback as SubscriptionCallback)
                return Unit
            }
            3 -> {
                val chainCleaner = (capturedOwner as CertificatePinner).chainCleaner
                var certificates = capturedExtra as List<Certificate>
                // Without a chainCleaner the captured list passes through unchanged; with one, it
                // is replaced by the cleaner's output for the host name in capturedCallback.
                if (chainCleaner != null) certificates = chainCleaner.zzb(capturedCallback as String, certificates)
                // Each certificate is cast to X509Certificate, so a certificate of any other type
                // throws a ClassCastException here.
                return certificates.map { it as X509Certificate }
            }
            2 -> {
                val extensionRegistry = ((capturedCallback as ContainerScope).context.components as LoaderComponents).extensionRegistry
                // The stream is parsed with the extension registry taken from the container
                // scope's loader components, so extensions registered there are recognized.
                return (capturedOwner as Parser as AbstractParser).parseFrom(capturedExtra as ByteArrayInputStream, extensionRegistry)
            }
            1 -> {
                val memberLoader = capturedOwner as MemberLoader
                // The !! throws when containerOf finds no container for the loader's containing
                // declaration.
                val container = memberLoader.containerOf(memberLoader.context.containingDeclaration as ContainerDeclaration)!!
                val annotationLoader = (memberLoader.context.components as LoaderComponents).annotationLoader
                val property = capturedCallback as PropertyMember
                // The property's return type is passed along so the loaded constant can be typed,
                // and the result is cast to ConstantValue.
                return annotationLoader.loadPropertyConstant(container, capturedExtra as PropertyProto, property.returnType) as ConstantValue
            }
            0 -> {
                val billingClient = (capturedOwner as BillingManager).billingClient
                val query = capturedExtra as ProductDetailsQuery
                val callback = capturedCallback as ProductDetailsCallback
                // Checks run in order: client not ready, then product details unsupported, then
                // the async submission. Each failure logs an error and sends an empty product list
                // to the callback.
                if (!billingClient.isReady()) {
                    billingClient.logError(BillingLogs.failure(2, 7, BillingResults.SERVICE_DISCONNECTED))
                    callback.onResult(BillingResults.SERVICE_DISCONNECTED, ArrayList())
                } else if (!billingClient.productDetailsSupported) {
                    zzo.zze("BillingClient", "Querying product details is not supported.")
                    billingClient.logError(BillingLogs.failure(20, 7, BillingResults.FEATURE_NOT_SUPPORTED))
                    callback.onResult(BillingResults.FEATURE_NOT_SUPPORTED, ArrayList())
                } else if (billingClient.executeAsync(BillingTask(billingClient, query, callback, 4), 30000L, zzq(billingClient, 11, callback), billingClient.uiHandler()) == null) {
                    val billingResult = billingClient.connectionResult()
                    billingClient.logError(BillingLogs.failure(25, 7, billingResult))
                    callback.onResult(billingResult, ArrayList())
                }
                return Unit
            }
            else -> {
                // capturedOwner, capturedExtra and capturedCallback are passed to zzdl as the
                // layout manager, the header model and the continuation.
                val suspendContinuation = capturedCallback as HeaderContinuation
                StickyHeaderLinearLayoutManager.zzdl(capturedOwner as StickyHeaderLinearLayoutManager, capturedExtra as StickyHeaderModel, suspendContinuation)
            }
        }
        return Unit
    }

    /**
     * Order of choice: an explicit proxy in capturedExtra wins as a one-element list; a URI
     * without a host gets NO_PROXY; otherwise the address's ProxySelector decides. For example, a
     * null proxy with a selector returning two proxies yields an immutable copy of those two.
     */
    fun selectProxies(): List<*> {
        val tunnelProxy = capturedExtra as Proxy?
        if (tunnelProxy != null) return listOf(tunnelProxy)
        val uri = (capturedCallback as HttpUrl).uri()
        if (uri.host == null) return HttpUtil.immutableListOf(Proxy.NO_PROXY)
        val proxiesOrNull = ((capturedOwner as RouteSelector).address as Address).proxySelector.select(uri)
        // A null or empty selector result falls back to a single NO_PROXY entry, so callers always
        // get a non-empty list.
        if (!proxiesOrNull.isNullOrEmpty()) return HttpUtil.toImmutableList(proxiesOrNull)
        return HttpUtil.immutableListOf(Proxy.NO_PROXY)
    }
}
