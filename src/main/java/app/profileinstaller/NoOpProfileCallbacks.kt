/*
 * Implements many callback interfaces with one object. Most methods either do nothing or throw
 * IllegalStateException. A few do real work: zzn chooses between two version numbers, zzz logs
 * profile-install result codes, zzab and zzai attach a file descriptor to media readers, and zzq
 * builds a hash-backed object. The companion finds native libraries: getApkPaths lists the base
 * APK and any splits, and findLibraryInApks and listLibraryAbis open each of those as a zip to
 * find or enumerate lib/<abi>/<soName> entries.
 */
package app.profileinstaller

import I4.zzah
import I4.zzk
import K3.zzu
import L4.zzw
import Zb.zzr
import app.coroutines.TaggedHandler
import android.app.Activity
import android.content.Context
import android.media.MediaDrmException
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.util.SparseIntArray
import com.bumptech.glide.manager.zzf
import io.sentry.android.core.zzaa
import io.sentry.zzdh
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.regex.Pattern
import java.util.zip.ZipFile
import P.zzg

/**
 * variant is fixed at construction and is read only by zzq and toString. 9 selects Q1.zzaa() in
 * zzq, 14 gives the EmptyConsumer label, and any other value takes the default branches.
 */
class NoOpProfileCallbacks(
        val variant: Int,
    ) : C0.zzc, D7.zzp, K3.zzx, k2.zza, X1.zzaf, Z9.zzb, zzf, zzaa,
    zzw, l5.zzb, zzah, u0.zzc {
    fun onActivityPrepared(activity: Activity?) {
    }

    fun getSparseIntArrays(): Array<SparseIntArray?>? {
        return null
    }

    fun getSparseIntArraysForActivity(p0: Activity): Array<SparseIntArray?>? {
        return null
    }

    /**
     * Both accessors cast their argument to zzg, so any other type throws ClassCastException.
     */
    fun getVersionCode(p0: Any) : Int {
        return (p0 as zzg).zzc
    }

    fun isFlagSet(p0: Any) : Boolean {
        return (p0 as zzg).zzd
    }

    fun getSparseIntArraysEmpty(): Array<SparseIntArray?>? {
        return null
    }

    fun getSparseIntArraysNone(): Array<SparseIntArray?>? {
        return null
    }

    override fun zza() {
    }

    override fun zzb(p0: Any?) {
    }

    override fun zzc(p0: J3.zzd?) {
    }

    override fun zze(
        p0: ByteArray,
        p1: String
    ): Boolean {
        throw IllegalStateException()
    }

    override fun zzf(p0: L4.zzx?) {
    }

    override fun zzg(
        p0: ByteArray,
        p1: ByteArray
    ) {
        throw IllegalStateException()
    }

    override fun zzh(p0: ByteArray): Map<Any?, Any?> {
        throw IllegalStateException()
    }

    override fun zzi(p0: ByteArray) {
    }

    override fun zzj(p0: String) {
    }

    override fun zzk(
        p0: F3.zzaq,
        p1: J3.zzg
    ) {
    }

    override fun zzl(
        p0: Int,
        p1: Long
    ) {
    }

    override fun zzm(
        p0: ByteArray,
        p1: ByteArray
    ): ByteArray {
        throw IllegalStateException()
    }

    /**
     * Reads the local version through p2.zzf and then the remote one through p2.zzm, whose last
     * argument is true only when the local version is 0. Ties go to local: local 2 and remote 2
     * give -1, and local 3 with remote 5 gives 1.
     */
    override fun zzn(
        p0: Context,
        p1: String,
        p2: l5.zza
    ): H3.zzc {
        // zzc: -1 selects the local version, 1 the remote one, 0 neither.
        val result = H3.zzc()
        result.zza = p2.zzf(p0, p1)
        val localVersion = result.zza
        var selection = 1
        var comparedLocal = 0
        val remoteVersion: Int
        if (localVersion != 0) {
            remoteVersion = p2.zzm(p0, p1, false)
            result.zzb = remoteVersion
        } else {
            remoteVersion = p2.zzm(p0, p1, true)
            result.zzb = remoteVersion
        }
        val storedLocal = result.zza
        // When local is 0 and remote is not, comparedLocal stays 0, so any positive remote version
        // selects remote (1).
        if (storedLocal == 0) {
            if (remoteVersion == 0) {
                selection = 0
                result.zzc = selection
                return result
            }
        } else {
            comparedLocal = storedLocal
        }
        if (comparedLocal >= remoteVersion) {
            selection = -1
        }
        result.zzc = selection
        return result
    }

    override fun zzo(
        p0: ByteArray,
        p1: G3.zzt
    ) {
    }

    override fun zzp(p0: Exception?) {
    }

    override fun zzd(p0: J3.zzd?) {
    }

    /**
     * For variant 9 this returns Q1.zzaa(). Otherwise it wraps a new SHA-256 MessageDigest and
     * turns the checked NoSuchAlgorithmException into an unchecked RuntimeException.
     */
    override fun zzq(): Any {
        return when(variant) {
            9 -> Q1.zzaa()
            else -> {
                try {
                    S1.zzh(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun zzr(): K3.zzw {
        throw IllegalStateException()
    }

    /**
     * Only the first line of the stream p1 is read and handed to K4.zzah.zzao; the Uri is not
     * used.
     */
    override fun zzs(
        p0: Uri?,
        p1: zzk
    ): Any {
        return K4.zzah.zzao(BufferedReader(InputStreamReader(p1)).readLine())
    }

    /**
     * Unpacks four fields of the request and passes them to D0.zze in the order context, name,
     * callback, flag. Each cast throws if its field holds a different type.
     */
    override fun zzt(p0: C0.zzb): C0.zzd {
        val flag = p0.zzb_2
        val name = p0.zzd_2 as String?
        val context = p0.zzc as Context?
        val callback = p0.zze_2 as G3.zzq?
        return D0.zze(context, name, callback, flag)
    }

    override fun zzu(p0: ByteArray?) {
        throw IllegalStateException()
    }

    override fun zzv(
        p0: ByteArray,
        p1: List<Any?>,
        p2: Int,
        p3: HashMap<Any?, Any?>
    ): zzu {
        throw IllegalStateException()
    }

    override fun zzw(p0: Long, p1: Any?) {
    }

    override fun zzaf(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    override fun zzx() {
        Log.d(TAG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun toString(): String {
        return when (variant) {
            14 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    override fun zzy(): Int {
        return 1
    }

    /**
     * Maps a result code to its name and logs it. Codes 6, 7 and 8 go to the error log with p1
     * cast to Throwable, so p1 must be null or a Throwable for them. Every other code goes to the
     * debug log, and a code without a name, such as 9, logs an empty message.
     */
    override fun zzz(
        args: Int,
        p1: Any?
    ) {
        val name = when (args) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if(args != 6 && args != 7 && args != 8) {
            Log.d(TAG, name)
        } else {
            Log.e(TAG, name, p1 as Throwable?)
        }
    }

    /**
     * p1 must be a ParcelFileDescriptor; a null or any other value makes the cast throw before the
     * data source is set. zzai follows the same rule for MediaExtractor.
     */
    override fun zzab(
        p0: MediaMetadataRetriever,
        p1: Any?
    ) {
        p0.setDataSource((p1 as ParcelFileDescriptor).fileDescriptor)
    }

    override fun zzac(
        p0: Long,
        p1: Long,
        p2: String?
    ) {
    }

    override fun zzad(
        p0: Int,
        p1: Long
    ) {
    }

    override fun zzae(p0: ByteArray?): J3.zza {
        throw IllegalStateException()
    }

    override fun zzai(
        p0: MediaExtractor,
        p1: Any?
    ) {
        p0.setDataSource((p1 as ParcelFileDescriptor).fileDescriptor)
    }

    override fun zzag(p0: K3.zzd?) {
    }

    /**
     * Always throws, so no DRM session can be opened through this object.
     */
    override fun zzah(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun zzaa(p0: x7.zzc?) {
    }

    companion object {
        private const val TAG = "ProfileInstaller"

        @JvmStatic
        fun closeQuietly(c: Closeable?) {
            try {
                c?.close()
            } catch (e: IOException) {

            }
        }

        @JvmField
        var instance: NoOpProfileCallbacks? = null

        /**
         * Searches the APKs for the library under each of the given ABI directories.
         * @param abis lib abis to search inside the apk.
         * @param soName the shared object name to search in the apk.
         */
        @JvmStatic
        fun findLibraryInApks(
            context: Context,
            abis: Array<String?>,
            soName: String?,
            infoLog: zzdh?
        ): TaggedHandler? {
            // APKs are searched in getApkPaths order, base first. Within each APK the abis array
            // is tried in order, so the first listed ABI that holds the library wins.
            val apkPaths = getApkPaths(context)
            for (apkPath in apkPaths) {
                var zipFile: ZipFile? = null
                // Opening is tried up to five times (j from 0 to 4), and mode 1 is
                // ZipFile.OPEN_READ. An APK that never opens is skipped.
                for (j in 0..4) {
                    try {
                        zipFile = ZipFile(File(apkPath), 1)
                        break
                    } catch (e: IOException) {
                        // retry
                    }
                }
                if (zipFile == null) {
                    continue
                }
                for (j in 0..4) {
                    for (abi: String? in abis) {
                        val entryName =
                            "lib" + File.separatorChar + abi + File.separatorChar + soName
                        zzdh.zzaq(
                            "Looking for %s in APK %s...",
                            entryName,
                            apkPath
                        )
                        val entry = zipFile.getEntry(entryName)
                        if (entry != null) {
                            val result =
                                TaggedHandler(22, false)
                            // The function returns with the zip still open, and the caller owns it
                            // through result.target. The zip is closed here only when no ABI
                            // matched.
                            result.target = zipFile
                            result.source = entry
                            return result
                        }
                    }
                }
                try {
                    zipFile.close()
                } catch (e: IOException) {
                    // ignore
                }
            }
            return null
        }


        /**
         * Helper method that looks into APK files to list candidates for a given library.
         */
        @JvmStatic
        fun listLibraryAbis(
            context: Context, soName: String
        ): Array<String?>? {
            // Group 1 captures the one path segment between lib/ and the library name, and the
            // whole entry name must match. For example, lib/x86_64/libfoo.so yields x86_64.
            val libPattern = Pattern.compile(
                "lib"
                        + File.separatorChar
                        + "([^\\"
                        + File.separatorChar
                        + "]*)"
                        + File.separatorChar + soName
            )
            // A set, so an ABI found in several APKs is reported once. The returned array has no
            // defined order and is empty, not null, when nothing matches.
            val result: MutableSet<String?> = HashSet()
            val apkPaths = getApkPaths(context)
            for (apkPath in apkPaths) {
                val apk: ZipFile
                apk = try {
                    ZipFile(File(apkPath), 1)
                } catch (e: IOException) {
                    continue
                }
                val entries = apk.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryName = entry.name
                    val m = libPattern.matcher(entryName)
                    if (m.matches()) {
                        result.add(m.group(1))
                    }
                }
                closeQuietly(apk)
            }
            return result.toTypedArray()
        }

        @JvmStatic
        fun parsePackageSuffix(
            packageName: String,
            packageFqName: wb.zzc
        ): Va.zzd? {
            // Picks the first Va.zze entry whose zza equals packageFqName and for which zzr.zzah
            // accepts packageName against its zzb. Returns null if no entry does.
            val prefixAndKind = Va.zze.values().firstOrNull {
                (it.zza == packageFqName) && zzr.zzah(packageName, it.zzb, false)
            } ?: return null
            // The rest of the name after zzb must be a non-empty run of ASCII digits, read in base
            // ten. For example, "12" gives 12, while "" or "1a" gives null.
            val suffix = packageName.substring(prefixAndKind.zzb.length)
            if (suffix.isEmpty()) return null
            var num = 0
            for (c in suffix.toCharArray()) {
                val digit = c - '0'
                if (digit !in 0..9) return null
                num = num * 10 + digit
            }
            return Va.zzd(prefixAndKind, num)
        }
        /**
         * Returns all apks that can potentially have shared objects.
         */
        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            // The base APK comes first, followed by the split APKs in the order ApplicationInfo
            // lists them. With no splits the array holds only the base.
            val appInfo = context.applicationInfo
            val splitDirs = appInfo.splitSourceDirs
            return if (splitDirs != null && splitDirs.isNotEmpty()) {
                val apks = arrayOfNulls<String>(splitDirs.size + 1)
                apks[0] = appInfo.sourceDir
                System.arraycopy(splitDirs, 0, apks, 1, splitDirs.size)
                apks as Array<String>
            } else arrayOf(appInfo.sourceDir)
        }
    }

}
