/*
 * Gathers shared helpers for locale and layout direction, card-number parsing, price and
 * identifier formatting, and sharing a rendered screen as a PDF. The locale, price and RTL helpers
 * read language, region, currency and language-list settings from AppConfigManager, and
 * applyLocaleString relies on isLanguageRTLSupported to pick enableRTL or disableRTL. Sharing a
 * PDF runs createPdf first, which draws each child of a layout into one tall bitmap and hands it
 * to saveBitmapAsPdf. sharePdfFile then sends the returned path through a FileProvider URI.
 */
package app.binding.errors

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.FileProvider
import android.util.LruCache
import com.selravik.base.AppConfigManager
import com.selravik.base.config.model.Currency
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemImage
import com.selravik.network.util.IOUtils
import com.selravik.shared.util.ImageUrlPrefixHolder
import com.tortalio.api.managers.CheckoutManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.Locale
import logging.Logger
import com.selravik.ksa.tortalio.R

object MiscUtils {

/**
 * Applies the configured language to the activity's resources. The region code wins over the
 * country code when it is non-empty. With no configured language, it falls back to the system
 * locale instead. When isLanguageSwitched is true, the app's launch intent is started with
 * FLAG_ACTIVITY_CLEAR_TOP so screens are rebuilt in the new locale.
 */
fun applyLocaleString(activity: Activity, isLanguageSwitched: Boolean) {
    val config: Configuration
    val metrics: DisplayMetrics

    var deviceLanguage: String

    if (AppConfigManager.getInstance().languageCode != null) {
        deviceLanguage = AppConfigManager.getInstance().languageCode
        val countryExtra =
            if (TextUtils.isEmpty(AppConfigManager.getInstance().regionCode)) 
                AppConfigManager.getInstance().countryCode 
            else 
                AppConfigManager.getInstance().regionCode
        val locale = Locale(deviceLanguage, countryExtra)
        Locale.setDefault(locale)
        val res = activity.resources
        metrics = res.displayMetrics
        // A copy is edited here, while the fallback branch below edits res.configuration in place.
        config = Configuration(res.configuration)
        config.setLocale(locale)

        if (isLanguageRTLSupported()) {
            enableRTL(activity, config)
        } else {
            disableRTL(activity, config)
        }
        res.updateConfiguration(config, metrics)
        activity.createConfigurationContext(config)

        // Restarting only happens in the configured-language branch; the system-locale branch
        // never relaunches.
        if (isLanguageSwitched) {
            val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            intent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(it)
            }
        }
    } else {
        val deviceLocale = Resources.getSystem().configuration.locale
        Locale.setDefault(deviceLocale)
        val res = activity.resources
        metrics = res.displayMetrics
        config = res.configuration
        config.locale = deviceLocale
        if (isLanguageRTLSupported()) {
            enableRTL(activity, config)
        } else {
            disableRTL(activity, config)
        }
        res.updateConfiguration(config, metrics)
    }
}


/**
 * Returns the full default display size in pixels via WindowManager.
 */
private fun getScreenSize(context: Context): Point {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)

    return size
}

/**
 * Renders the layout's children into one bitmap and saves it as a PDF named after the current
 * order id in the external cache. An existing file for that order is reused as is. Returns null
 * when no child produced a bitmap or writing fails. A null context throws on the !! below.
 */
fun createPdf(mainLayout: android.view.ViewGroup, context: Context?): String? {
    val file = getCacheFile(context!!, CheckoutManager.instance.getOrderId() + ".pdf")
    if (file.exists()) {
        return file.absolutePath
    }
    val size = mainLayout.childCount
    var bitmap: Bitmap? = null
    val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()

    // Use 1/8th of the available memory for this memory cache.
    val cacheSize = maxMemory / 8

    val memoryCache = LruCache<String, Bitmap>(cacheSize)
    val cacheBgPaint = Paint()
    // Bitmaps are keyed by child index so the drawing pass can find each one again by its
    // position.
    for (i in 0 until size) {
        val child = mainLayout.getChildAt(i)
        if (child is LinearLayout) {
            memoryCache.put(i.toString(), getBitmapFromView(child, child.height, child.width))
        } else {
            child.isDrawingCacheEnabled = true
            child.buildDrawingCache()
            // The cache is copied with createBitmap because destroyDrawingCache below releases the
            // original.
            val drawingCache = child.drawingCache
            drawingCache?.let { cache ->
                memoryCache.put(i.toString(), Bitmap.createBitmap(cache))
            }
            child.destroyDrawingCache()
            child.isDrawingCacheEnabled = false
        }
    }
    // Each child's bitmap is drawn at the child's place in the layout, into the one the PDF is made from.
    if (memoryCache.size() > 0) {
        // Height is the largest child bottom, so a layout whose children end at 1200 and 3400
        // gives a 3400-pixel-tall bitmap.
        bitmap = Bitmap.createBitmap(mainLayout.width, (0 until size).maxOf { mainLayout.getChildAt(it).bottom }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap!!)
        for (i in 0 until size) {
            val child = mainLayout.getChildAt(i)
            memoryCache.get(i.toString())?.let { canvas.drawBitmap(it, child.left.toFloat(), child.top.toFloat(), cacheBgPaint) }
        }
    }
   return saveBitmapAsPdf(bitmap, file, context)
}

/**
 * Starts the intent only when at least one activity can handle it. Otherwise a toast is shown, and
 * the same toast path covers any exception thrown while querying or starting.
 */
private fun launchBrowserIntent(context: Context, browserIntent: Intent) {
    try {
        val resInfos: List<ResolveInfo> = context.packageManager.queryIntentActivities(browserIntent, 0)
        if (!resInfos.isEmpty()) {
            context.startActivity(browserIntent)
        } else {
            Toast.makeText(context, context.getString(R.string.noBrowserFound), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Logger.e(e, "Launching external browser failed")
        Toast.makeText(context, context.getString(R.string.browserLaunchFailed), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Forces left-to-right on the window's decor view and in the configuration. The layout-direction
 * bits are cleared with the inverted mask before the LTR flag is set, so other screenLayout bits
 * are kept.
 */
fun disableRTL(activity: Activity, config: Configuration) {
    activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
    config.screenLayout = (config.screenLayout and Configuration.SCREENLAYOUT_LAYOUTDIR_MASK.inv()) or
        Configuration.SCREENLAYOUT_LAYOUTDIR_LTR
}

/**
 * Splits the bitmap into screen-sized slices, one PDF page per slice, and writes the document to
 * pdfFile. Returns the file's path on success, or null when the bitmap is null or writing throws.
 */
private fun saveBitmapAsPdf(bitmap: Bitmap?, pdfFile: File, context: Context): String? {
    bitmap?.let {

        var partial = 0

        var pageNum = 0

        val pdfDocument = PdfDocument()

        val windowManager = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val displayMetrics = DisplayMetrics()

        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        val targetRect = Rect(0, 0, width, height)
        // The do-while always emits at least one page. A 4500-pixel bitmap on a 2000-pixel screen
        // gives pages 1 to 3, stopping once 2000*3 reaches 4500.
        do {
            pageNum++


            var pageInfo = PdfDocument.PageInfo.Builder(width, height+partial, pageNum).create()


            var page = pdfDocument.startPage(pageInfo)

            // Page N reads source rows from height*(N-1) to height*N. With a screen height of
            // 2000, page 1 takes rows 0..2000 and page 2 takes rows 2000..4000. Each slice is
            // scaled into targetRect, which always has screen size.
            val pageBitmapRect = Rect(0, height * (pageNum - 1), width, height * pageNum)


            page.canvas.drawBitmap(it, pageBitmapRect, targetRect, Paint())


            pdfDocument.finishPage(page)
            partial += 20


        } while (height * pageNum < bitmap!!.height)

        var fos: FileOutputStream? = null

        try {
            pdfFile.createNewFile()

            fos = FileOutputStream(pdfFile)


            pdfDocument.writeTo(fos)

            return pdfFile.absolutePath
        } catch (e: FileNotFoundException) {
            Logger.e(e)
        } catch (e: IOException) {
            Logger.e(e)
        }finally {
            // The document is closed and the stream closed quietly on success and on failure
            // alike.
            pdfDocument.close()
            IOUtils.closeQuietly(fos)
        }
    }
        return null

}

/**
 * Mirror of disableRTL: clears the layout-direction bits, then sets RTL on both the decor view and
 * the configuration.
 */
fun enableRTL(activity: Activity, config: Configuration) {
    activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
    config.screenLayout = (config.screenLayout and Configuration.SCREENLAYOUT_LAYOUTDIR_MASK.inv()) or
        Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
}

/**
 * Returns the first six characters, or an empty string for input shorter than six.
 */
fun getBinNumberFromCard(cardNumber: String): String {
    var binNumber: String = ""
    if (!TextUtils.isEmpty(cardNumber) && cardNumber.length >= 6)
        binNumber = cardNumber.substring(0, 6)
    return binNumber
}

/**
 * Draws the view's background first, or fills white when it has none, and then draws the view on
 * top. The size is given by the caller rather than read from the view.
 */
fun getBitmapFromView(view: View, totalHeight: Int, totalWidth: Int): Bitmap {
    val returnedBitmap =
        Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    val bgDrawable = view.background
    if (bgDrawable != null) {
        bgDrawable.draw(canvas)
    } else {
        canvas.drawColor(Color.WHITE)
    }
    view.draw(canvas)
    return returnedBitmap
}

/**
 * The file is only a path under the external cache directory; nothing is created here.
 */
fun getCacheFile(ctx: Context, fileName: String): File {
    return File(ctx.externalCacheDir, fileName)
}

/**
 * Strips only spaces, so "4111 1111" becomes "41111111".
 */
fun getCardNumber(formattedCardNumber: String): String {
    return formattedCardNumber.replace(" ", "")
}



@JvmStatic
fun getCardType(cardNumber: String): String {
    var cardCode = "UNKNOWN"

    if (!TextUtils.isEmpty(cardNumber) && cardNumber.length >= 6) {
        try {
            var binNo = cardNumber.substring(0, 2)
            var intBinNumber = Integer.parseInt(binNo)
            
            if (AmexCardValidator.isAmexCard(cardNumber)) {
                cardCode = "AMEX"
            } else if (MadaCardChecker.isMadaCard(cardNumber)) {
                cardCode = "MADA"
            } else if (50 <= intBinNumber && intBinNumber < 56) {
                cardCode = "MASTERCARD"
            } else {
                when (cardNumber[0]) {
                    '4' -> cardCode = "VISA"
                }
            }
        } catch (exception: Exception) {
            // error in parsing number
        }
    }
    return cardCode
}

@JvmStatic
fun getFormatedPrice(price: Double, fractionDigits: Boolean): String {
    var ddigitGroupSymbol = ""
    var integerSymbol = ""
    var decimalSymbol = ""
    var zeroSymbol = "#"
    var nbrFractionDigits = 2

    var showFractionDigits = fractionDigits
    var currencyInfo: Currency? = null
    var decimalFormatter: DecimalFormat? = null
    try {
        currencyInfo = AppConfigManager.getInstance().currency
    } catch (exception: Exception) {
    }
    if (currencyInfo != null) {
        var gotSymbols = false
        try {
            decimalSymbol = if(!(currencyInfo.decimalSymbol).isNullOrEmpty())  currencyInfo.decimalSymbol!! else ""
            integerSymbol = if(!(currencyInfo.integerSymbol).isNullOrEmpty())  currencyInfo.integerSymbol!! else ""
            gotSymbols = true
        } catch (exception: Exception) {
        }

        var gotSymbolsAfterDecimal = false
        if (gotSymbols) {
            var decimalFormatPattern = "#,###"
            try {
                ddigitGroupSymbol = if(!(currencyInfo.ddigitGroupSymbol).isNullOrEmpty())  currencyInfo.ddigitGroupSymbol!! else ""
                // Without fraction digits the pattern stays "#,###" and no separator is added.
                if (!showFractionDigits) {
                    nbrFractionDigits = 0
                } else {
                    nbrFractionDigits = currencyInfo.nbrFractionDigits ?: 2
                }
                if (nbrFractionDigits > 0) {
                    decimalFormatPattern += "."
                }
                gotSymbolsAfterDecimal = true
            } catch (exception: Exception) {
                nbrFractionDigits = 2
                gotSymbolsAfterDecimal = false
            }


            if (gotSymbolsAfterDecimal) {
                try {
                    if (currencyInfo.showFractionDigitsOnInteger != null && currencyInfo.showFractionDigitsOnInteger == true) {
                        zeroSymbol = "0"
                    }
                    for (i in 0 until nbrFractionDigits) {
                        decimalFormatPattern += zeroSymbol
                    }
                    // Locale.US is the base, so any symbol the currency leaves unset uses US
                    // symbols.
                    var dfs = DecimalFormatSymbols(Locale.US)
                    if (decimalSymbol.isNotEmpty()) {
                        dfs.decimalSeparator = decimalSymbol.toCharArray()[0]
                    }
                    // An empty group symbol turns grouping off.
                    if (ddigitGroupSymbol.isNotEmpty()) {
                        dfs.groupingSeparator = ddigitGroupSymbol.toCharArray()[0]
                    }
                    // Only the first character of negativeFormat is used as the minus sign.
                    if (!(currencyInfo.negativeFormat).isNullOrEmpty() && currencyInfo.negativeFormat!!.isNotEmpty()) {
                        dfs.minusSign = currencyInfo.negativeFormat!!.toCharArray()[0]
                    }
                    decimalFormatter = DecimalFormat(decimalFormatPattern, dfs)
                    decimalFormatter.isGroupingUsed = ddigitGroupSymbol.isNotEmpty()


                } catch (exception: Exception) {

                }
            }
        }
    }
    if (decimalFormatter == null) {
        decimalFormatter = DecimalFormat("#,###." + zeroSymbol + zeroSymbol)
    }
    var returnString = decimalFormatter.format(price)

    // pad the fraction part with zeros up to the expected number of digits
    if (decimalSymbol.isNotEmpty() && returnString.contains(decimalSymbol)) {
        val dis: Int = returnString.indexOf(decimalSymbol) + 1
        val df: String = returnString.substring(dis)
        var zerosAdd = df.length
        while (zerosAdd < nbrFractionDigits) {
            returnString += "0"
            zerosAdd++
        }
        // The "#" integer part can print 0.5 as ",5", so a leading "0" is added to give "0,50".
        if (returnString.indexOf(decimalSymbol) == 0) {
            returnString = "0$returnString"
        }
    }
    if (integerSymbol.isNotEmpty()) {
        // check if it's an integer value

        if (decimalSymbol.isNotEmpty() && returnString.contains(decimalSymbol)) {
            // has a fraction part, so no integer symbol is appended
            return returnString
        }
        //no decimal symbol this is an integer value

        returnString += integerSymbol
    }

    return returnString
}

fun getFormattedArticle(article: String): String {
    val formatted=StringBuilder(article)
    var step=3
    // step is compared with the current length and advances by 4 to skip the inserted dot. For
    // example, "12345678" becomes "123.456.78".
    while (step<formatted.length){
        formatted.insert(step,".")
        step+=4
    }
    return formatted.toString()
}

/**
 * Inserts a space every three characters counted from the right. "1234567" starts at index 4,
 * giving "1234 567", then index 1, giving "1 234 567". Null or empty input returns "".
 */
fun getFormattedOrderID(orderId: String?): String {
    var formattedOrderId = ""
    if (!TextUtils.isEmpty(orderId)) {
        formattedOrderId = orderId!!
        val formattedId = StringBuilder(formattedOrderId)
        var i = formattedId.length - 3
        while (i > 0) {
            formattedId.insert(i, " ")
            i -= 3
        }
        formattedOrderId = formattedId.toString()
    }
    return formattedOrderId
}


@JvmStatic
fun getFormattedPrice(price: String): String {
    val config = if (isLanguageRTLSupported()) {
        "%n %s"
    } else {
        "%s %n"
    }

    var returnString = config.replace("%s", AppConfigManager.getInstance().currencySymbol)
    return Regex("%n").replace(returnString, price)
}

/**
 * Sorts the caller's list in place by image height, tallest first, and returns the first URL. A
 * null or empty list returns "".
 */
fun getHighResolutionUrl(retailItemImages: List<RetailItemImage>?): String {
    var highResUrl = ""
    if (retailItemImages == null) {
        return highResUrl
    }
    val comparator = Comparator<RetailItemImage> { retailItemImage, retailItemImage2 -> compareImageHeight(retailItemImage, retailItemImage2) }

    if (retailItemImages != null && retailItemImages.isNotEmpty()) {
        Collections.sort(retailItemImages, comparator)
        highResUrl = retailItemImages[0].imageUrl
    }
    return highResUrl
}

private fun compareImageHeight(retailItemImage: RetailItemImage, retailItemImage2: RetailItemImage): Int {

    return (retailItemImage2.imageHeight - retailItemImage.imageHeight).toInt()
}

/**
 * Exactly four characters are returned unchanged, longer input yields its last four, and shorter
 * input yields "".
 */
fun getLastFourDigitCard(cardNumber: String): String {
    var last4digit = cardNumber
    if (cardNumber.length != 4) {
        if (cardNumber.length > 4) {
            last4digit = cardNumber.substring(cardNumber.length - 4)
        } else
            last4digit="";
    }
    return last4digit
}


@JvmStatic
fun getPaymentIcons(paymentCode: String?): Int {
    return when {
        "AMEX".equals(paymentCode, true) -> R.drawable.ic_logo_amex
        "VISA".equals(paymentCode, true) -> R.drawable.ic_logo_visa
        "MASTERCARD".equals(paymentCode, true) -> R.drawable.ic_logo_mastercard
        "INSTALLMENT".equals(paymentCode, true) -> R.drawable.ic_logo_installments
        "SADAD".equals(paymentCode, true) -> R.drawable.ic_logo_sadad
        "CARDPAYMENT".equals(paymentCode, true) -> R.drawable.credit_debit
        "MADA".equals(paymentCode, true) -> R.drawable.madaIcon
        "CREDIT".equals(paymentCode, true) -> R.drawable.credit_debit
        "DEBIT".equals(paymentCode, true) -> R.drawable.credit_debit
        else -> 0
    }
}

/**
 * Joins product type, colour, design text and measurement with ", ". Colour is skipped when empty
 * or "-", and design text is used only when colour is absent. The measurement follows the
 * configured metric setting. A null result yields "".
 */
fun getShoppingCartCommaSepartedItemDes(result: RetailItemCommunication?): String {
    val stringList = ArrayList<CharSequence>()

    if (result?.productTypeName != null) {
        stringList.add(result.productTypeName)
    }
    var isColorAvailable = false
    if (result?.getColor("COLOUR") != null && result.getColor("COLOUR").isNotEmpty() && !"-".equals(result.getColor("COLOUR"), true)) {
        isColorAvailable = true
        stringList.add("" + result.getColor("COLOUR"))
    }

    if (!isColorAvailable && result?.validDesignText != null && result.validDesignText.isNotEmpty()) {
        stringList.add("" + result.validDesignText)
    }

    if (result?.getMeasurement(AppConfigManager.getInstance().isMetric) != null && result.getMeasurement(AppConfigManager.getInstance().isMetric).isNotEmpty()) {
        stringList.add("" + result.getMeasurement(AppConfigManager.getInstance().isMetric))
    }
    return TextUtils.join(", ", stringList)
}

/**
 * Looks up the platform's status_bar_height dimension by name; returns 0 when the identifier is
 * not found.
 */
fun getStatusBarHeight(activity: Activity): Int {
    var result = 0
    val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = activity.resources.getDimensionPixelSize(resourceId)
    }
    return result
}

/**
 * True when at least one activity with the default category can handle the intent.
 */
fun hasPhoneAbility(intent: Intent, context: Context): Boolean {
    val activities = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return !activities.isEmpty()
}

/**
 * A null view does nothing; failures from the input method service are logged, not thrown.
 */
fun hideKeyBoard(context: Context, editText: View?) {
    if (editText != null) {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}

@JvmStatic
fun isLanguageRTLSupported():Boolean {
    var rtlLangEnabled=true
    val selectedLanguage = AppConfigManager.getInstance().languageCode
    val languages = AppConfigManager.getInstance().languages
    if (selectedLanguage != null && languages != null && languages.isNotEmpty()) {
        for (language in languages) {
            if (language.value.equals(selectedLanguage, ignoreCase = true)) {
                return language.isRTL
            }
        }
        return false
    } else {
        val directionality = Character.getDirectionality(Locale.getDefault().displayName[0])
        rtlLangEnabled  = directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
    }
    return rtlLangEnabled
}

/**
 * Null context or empty URL does nothing; otherwise opens the URL with ACTION_VIEW through
 * launchBrowserIntent.
 */
fun launchExternalApplication(context: Context?, url: String?) {
    context?.let {
        if (!TextUtils.isEmpty(url)) {
            launchBrowserIntent(it, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}

fun normalizeImageURILoader(uri: String?): String? {
        var uri = uri
        if (uri == null || !uri.matches(("^(http|https)://.*$").toRegex())) {
            uri = ImageUrlPrefixHolder.imageUrlPrefix + uri
        }
        return uri
    }

/**
 * Returns the display height minus the status bar height.
 */
fun screenHeight(activity: Activity): Int {
    val r = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(r)
    return getScreenSize(activity).y - getStatusBarHeight(activity)
}


/**
 * Does nothing for a null path or a missing file. Otherwise shares the PDF through a FileProvider
 * content URI with read permission granted, inside a chooser.
 */
fun sharePdfFile(context:Context,filePath:String?){
    val share = Intent(Intent.ACTION_SEND)
    val shareFile = File(filePath ?: return)

    if (shareFile.exists()) {
        share.type = "application/pdf"
        val photoURI = FileProvider.getUriForFile(context, "com.selravik.ksa.tortalio.fileprovider", shareFile)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_STREAM, photoURI)
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
        share.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
        context.startActivity(Intent.createChooser(share, "Share File"))
    }
}

/**
 * Locale.US keeps the digits ASCII regardless of the device's default locale.
 */
fun formatNumberWithLocale(value: Int):String {
    return String.format(Locale.US, "%d", value)
}




/**
 * Rounds positive amounts to two decimals in two steps. 12.345 becomes 12345, then 1234.5 rounds
 * to 1235, giving 12.35. Zero and negative amounts are returned unchanged.
 */
fun getAmountWithCorrectPrecision(purchaseAmount: Double): Double {
    return if (purchaseAmount > 0) {
        Math.round(Math.round(purchaseAmount * 1000) / 10.0) / 100.0
    } else {
        purchaseAmount
    }
}

    /**
     * Formats with fraction digits enabled, then places the currency symbol according to the text
     * direction.
     */
    fun getFractionDigitsFormattedPrice(price: Float): String {
        return getFormattedPrice(getFormatedPrice(price.toDouble(), true))
    }
}
