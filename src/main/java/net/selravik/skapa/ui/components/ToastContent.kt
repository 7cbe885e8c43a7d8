/*
 * Lists three toast content kinds: Message, Action and Dismiss.
 */
package net.selravik.skapa.ui.components

internal enum class ToastContent { Message, Action, Dismiss }
