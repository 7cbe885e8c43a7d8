package com.selravik.checkout.installments

/**
 * A plan offered for one purchase: built from a [PlanDetail] and the purchase amount. The entry
 * with no installments stands for paying in full. Plans sort by number of installments.
 */
class InstallmentPlan(var isInstallmentSelected: Boolean) : Comparable<InstallmentPlan> {
    var planCode: String? = null
    var formula: String? = null
    var purchaseAmount: Double = 0.0
    var numberOfInstallment: Int = 0
    var feesAmount: Double = 0.0
    var feesType: String? = null
    var feeDisplayValue: Float = 0f

    /** The fees of the plan: a percentage of the purchase when feesType says so, else an amount. */
    val fees: Double
        get() = if (PERCENTAGE.equals(feesType, ignoreCase = true)) purchaseAmount * feesAmount / 100.0 else feesAmount

    /** What is paid each month: purchase and fees over the installments (the purchase if none). */
    val monthlyEmi: Double
        get() = if (numberOfInstallment > 0) (purchaseAmount + fees) / numberOfInstallment else purchaseAmount

    /** Whether the fees are a percentage of the purchase (the plan row then shows the fee). */
    fun needPercentageEmi(): Boolean = PERCENTAGE.equals(feesType, ignoreCase = true)

    override fun compareTo(other: InstallmentPlan): Int = numberOfInstallment.compareTo(other.numberOfInstallment)

    companion object {
        const val PERCENTAGE = "PERCENTAGE"
    }
}
