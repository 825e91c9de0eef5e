package com.telsatia.djx

import java.security.SecureRandom

/**
 * Package: com.telsatia.djx
 * Description: 登录签名工具
 */
object SignUtil {
    private val random = SecureRandom()

    /**
     * A fresh random nonce for each sign string: 16 random bytes as 32 hex characters.
     */
    fun nonce(): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        // Each byte gives exactly two hex digits, a negative one included: -1 becomes "ff".
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
