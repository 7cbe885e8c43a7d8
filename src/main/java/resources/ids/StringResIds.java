/*
 * Aliases string resource ids from R: one subtitle, then payment titles and the texts for
 * cancelling and discarding a payment.
 */
package resources.ids;

import com.selravik.ksa.tortalio.R;

public final class StringResIds {

	public static final int resId = R.string.vpp_all_registered_subtitle;

	/**
	 * Cancel has title, message, positive and negative texts; discard has title, message and
	 * negative only.
	 */
	public static final int paymentTitle = R.string.payment_title;
	public static final int sadadPaymentTitle = R.string.sadad_payment_title;
	public static final int tamaraPaymentTitle = R.string.tamara_payment_title;
	public static final int cancelPaymentTitle = R.string.cancel_payment_title;
	public static final int cancelPaymentMessage = R.string.cancel_payment_message;
	public static final int cancelPaymentPositive = R.string.cancel_payment_positive;
	public static final int cancelPaymentNegative = R.string.cancel_payment_negative;
	public static final int discardPaymentTitle = R.string.discard_payment_title;
	public static final int discardPaymentMessage = R.string.discard_payment_message;
	public static final int discardPaymentNegative = R.string.discard_payment_negative;
}
