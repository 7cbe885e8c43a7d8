/*
 * Implements CrashReportingHook over a UserMetadata instance, with no body of its own.
 */
package app.metadata

import app.crashreporting.CrashReportingHook
import app.usermetadata.UserMetadata

class UserMetadataProvider(private val userMetadata: UserMetadata) : CrashReportingHook
