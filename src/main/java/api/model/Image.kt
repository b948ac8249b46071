/*
 * Pairs standard and mobile image connections, both nullable, under a custom toString.
 */
package api.model

data class Image(
    val imageConnection : ImageConnection1?,
    val mobileImageConnection: MobileImageConnection?
) {
    override fun toString(): String =
        "Image(imageConnection=$imageConnection, mobile_imageConnection=$mobileImageConnection)"
}
