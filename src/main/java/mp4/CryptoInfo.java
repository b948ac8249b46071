/*
 * Immutable encryption parameters with an IV size, where the key and IV arrays are kept by
 * reference as passed in.
 */
package mp4;

public final class CryptoInfo {

    public final int     ivSize;
    public final boolean encrypted;
    public final byte[]  key;
    public final byte[]  iv;

    public CryptoInfo(int ivSize_, boolean encrypted_, byte[] key_, byte[] iv_) {
        ivSize    = ivSize_;
        encrypted = encrypted_;
        key       = key_;
        iv        = iv_;
    }
}
