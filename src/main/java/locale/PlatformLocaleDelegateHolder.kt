/*
 * One delegate, created when this file's class loads, shared across the module.
 */
@file:JvmName("PlatformLocaleDelegateHolder")

package locale

internal val platformLocaleDelegate : PlatformLocaleDelegate= createPlatformLocaleDelegate()
