package app.binding.errors

/**
 * A single flag, shared by every caller in the process: whether the shared city/district bottom
 * sheet currently lists cities (true) or districts (false).
 */
object CityState {
    private var city = false

    @JvmStatic
    fun isCity(): Boolean = city

    @JvmStatic
    fun setCity(isCity: Boolean) {
        city = isCity
    }
}
