package app.usermetadata

/**
 * The user data a crash report carries, handed to UserMetadataProvider.
 */
class UserMetadata
