/*
 * Models the outcome of fetching a raw log list: either a success carrying the list text with its
 * signature bytes, or an open Failure subtype.
 */
package app.garmeza

import java.util.Arrays

sealed class RawLogListResult {
    abstract class Failure : RawLogListResult()
    data class Success(val logList: String, val signature: ByteArray) : RawLogListResult() {
        // Compares the signature by content rather than by array reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (logList != other.logList) return false
            if (!Arrays.equals(signature, other.signature)) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses content hashes of both fields so that objects equal under the content-based
            // equals also hash alike.
            return logList.hashCode() * 31 + Arrays.hashCode(signature)
        }
    }
}
