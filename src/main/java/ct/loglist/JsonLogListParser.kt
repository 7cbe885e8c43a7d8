/*
 * Parses a certificate transparency log list from JSON and turns each log's base64 key into a
 * PublicKey, paired with a timestamp when the log's state has one. parseJson reads the text
 * leniently with Gson and reports a malformed document as a JsonFormat result. Otherwise it hands
 * the parsed LogList to toPublicKeys, which returns a valid result holding the log servers.
 */
package ct.loglist

import app.garmeza.LogServer
import app.garmeza.ServerValidation
import com.appmattus.certificatetransparency.internal.loglist.JsonFormat
import com.appmattus.certificatetransparency.internal.loglist.LogServerInvalidKey
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import crypto.Base64Codec
import crypto.PublicKeyFactory
import model.LogList
import model.LogState
import model.Operator
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException

class JsonLogListParser : LogListParser {

    // Builds the log servers of a log list, leaving out logs without a state.
    // Returns an invalid-key result for the first public key that can't be read.
    private fun toPublicKeys(logList: LogList): ServerValidation {
        return logList.operators
            .flatMap(Operator::logs)
            .mapNotNull { log ->
                when (log.state) {
                    is LogState -> log
                    else -> null
                }
            }
            .map { log ->
                val publicKeyBytes = Base64Codec.decode(log.key)
                // A timestamp comes only from a timestamped state; every other state gives null.
                val timestamp = log.state.let { logState ->
                    if (logState is LogState.TimestampedState) {
                        logState.timestamp
                    } else {
                        null
                    }
                }
                // Because map is inline, each return below exits toPublicKeys itself, so one
                // unreadable key discards every server already built.
                val publicKey: PublicKey = try {
                    PublicKeyFactory.fromByteArray(publicKeyBytes)
                } catch (error: InvalidKeySpecException) {
                    return LogServerInvalidKey(error, log.key)
                } catch (error: NoSuchAlgorithmException) {
                    return LogServerInvalidKey(error, log.key)
                } catch (exception: IllegalArgumentException) {
                    return LogServerInvalidKey(exception, log.key)
                }

                LogServer(publicKey, timestamp)
            }.let { publicKeys -> ServerValidation.Valid(publicKeys) }
    }

    override fun parseJson(logListJson: String): ServerValidation {
        return try {
            // Lenient mode lets Gson accept JSON that strict parsing would reject.
            GsonBuilder().setLenient().create()
                .fromJson(logListJson, LogList::class.java)
        } catch (error: JsonParseException) {
            return JsonFormat(error)
        }.let { logList ->
            return@let toPublicKeys(logList)
        }
    }
}
