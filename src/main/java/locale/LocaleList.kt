package locale

/**
 * The user's locales in order of preference; the first is the current one.
 */
class LocaleList(val localeList: List<Locale2>) {
    operator fun get(i: Int): Locale2 = localeList[i]
}
