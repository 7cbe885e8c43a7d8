/*
 * Keeps an installment catalogue fetched in the background and turns it, for a card bin and an
 * order total, into the installment plans to offer; it also builds the tokenization post body for
 * a card or SADAD payment. filterPlanLists reads only the cached response, so it returns null
 * until fetchInstallments has stored a response. resetInstallment empties the cache, and the next
 * fetch downloads again. The cache is a volatile field that the executor thread writes and callers
 * on other threads read.
 */
package com.mivenix.mcommerce.service;

import com.google.gson.JsonSyntaxException;
import com.selravik.checkout.phase2.model.Bin;
import com.selravik.checkout.installments.InstallmentPlan;
import com.selravik.checkout.installments.InstallmentPlanDetails;
import com.selravik.checkout.installments.InstallmentsResponse;
import com.selravik.checkout.installments.IssuerDetail;
import com.selravik.checkout.installments.PlanDetail;
import com.selravik.network.NetworkCaller;
import com.selravik.network.util.AppExecutors;
import com.mivenix.mcommerce.utils.CardTokenRequest;
import com.mivenix.mcommerce.utils.TokenRequestBase;
import com.mivenix.mcommerce.utils.UserPaymentInfo;
import com.mivenix.mcommerce.utils.TokenRequestData;
import com.mivenix.mcommerce.utils.SadadTokenRequest;
import logging.Logger;
import app.mcomm.request.MiddlewareRequests;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

public class PaymentService {

    private static PaymentService sInstance;
    /**
     * Fetch work runs on this executor, so fetchInstallments returns before the download finishes.
     */
    private final ExecutorService mExecutorService = AppExecutors.highPrio();
    /**
     * Null means not fetched yet, reset, or every fetch so far failed; volatile makes a value
     * written on the executor thread visible to readers on other threads.
     */
    private volatile InstallmentsResponse mInstallmentsResponse;

    private PaymentService() {
    }

    public static synchronized PaymentService getInstance() {
        if (sInstance == null) {
            sInstance = new PaymentService();
        }
        return sInstance;
    }

    // Uses the plans of the first issuer whose bins contain the given bin, keeping those whose range covers the total
    public InstallmentPlanDetails filterPlanLists(String bin, double total) {
        List<PlanDetail> filteredPlans = null;
        IssuerDetail issuerDetail = null;
        List<InstallmentPlan> installmentFormattedPlans = new ArrayList<>();
        // The volatile field is read once into a local so a concurrent reset or fetch cannot
        // change it between the null checks and its use below.
        InstallmentsResponse response = mInstallmentsResponse;
        if (response != null && response.getInstallmentDetail() != null && response.getInstallmentDetail().getIssuerDetail() != null) {
            List<IssuerDetail> listOfIssuerDetails = response.getInstallmentDetail().getIssuerDetail();
            if (!listOfIssuerDetails.isEmpty()) {
                for (IssuerDetail item : listOfIssuerDetails) {
                    List<Bin> binList = item.getBins();
                    if (binList != null && !binList.isEmpty()) {
                        // The match ignores case, and bin must be non-null here or
                        // equalsIgnoreCase throws NullPointerException.
                        Optional<Bin> bin1 = binList.stream()
                                .filter(bin2 -> bin.equalsIgnoreCase(bin2.getBin()))
                                .findFirst();
                        if (bin1.isPresent()) {
                            if (filteredPlans == null) {
                                issuerDetail = item;
                                filteredPlans = issuerDetail.getPlanDetails();
                            }
                            break;
                        }
                    }
                }
            }
            // When no issuer matched, or the matched issuer has no plans, control falls through to
            // return null.
            if (issuerDetail != null && filteredPlans != null && !filteredPlans.isEmpty()) {
                InstallmentPlanDetails filteredInstalmentPlan = new InstallmentPlanDetails();
                for (PlanDetail plan : filteredPlans) {
                    // Both bounds are inclusive: with minimum 500 and maximum 5000, totals of 500
                    // and 5000 qualify and 5000.01 does not.
                    if (total >= plan.getMinimumAmount() && total <= plan.getMaximumAmount()) {
                        InstallmentPlan installmentPlan = new InstallmentPlan(false);
                        installmentPlan.setPlanCode(plan.getPlanCode());
                        installmentPlan.setFormula(issuerDetail.getFormula());
                        installmentPlan.setPurchaseAmount(total);
                        installmentPlan.setNumberOfInstallment(plan.getNumberOfInstallment());
                        installmentPlan.setFeesAmount(plan.getFeesAmount());
                        installmentPlan.setFeesType(plan.getFeesType());
                        installmentPlan.setFeeDisplayValue(plan.getFeeDisplayValue());
                        installmentFormattedPlans.add(installmentPlan);
                    }
                }
                // When no plan covers the total, an InstallmentPlanDetails with no fields set is
                // still returned, unlike the null returned when no issuer matches.
                if (!installmentFormattedPlans.isEmpty() && filteredInstalmentPlan != null) {
                    // An extra entry with zero installments and the full purchase amount is
                    // offered alongside the matching plans.
                    InstallmentPlan plan = new InstallmentPlan(false);
                    plan.setPurchaseAmount(total);
                    plan.setNumberOfInstallment(0);
                    installmentFormattedPlans.add(plan);
                    // The order comes from InstallmentPlan's own compareTo, so where the
                    // zero-installment entry lands depends on that ordering.
                    Collections.sort(installmentFormattedPlans);
                    filteredInstalmentPlan.setInstallmentPlanList(installmentFormattedPlans);
                    filteredInstalmentPlan.setFormula(issuerDetail.getFormula());
                    filteredInstalmentPlan.setIssuerCode(issuerDetail.getIssuerCode());
                    filteredInstalmentPlan.setProcessingFeesMessageAr(issuerDetail.getProcessingFeesMessageAr());
                    filteredInstalmentPlan.setProcessingFeesMessageEn(issuerDetail.getProcessingFeesMessageEn());
                    filteredInstalmentPlan.setTermsAndConditionAr(issuerDetail.getTermsAndConditionAr());
                    filteredInstalmentPlan.setTermsAndConditionEn(issuerDetail.getTermsAndConditionEn());
                }
                return filteredInstalmentPlan;
            }
        }
        return null;
    }

    /**
     * SADAD parameters are used when the payment type equals SADAD ignoring case, and card
     * parameters otherwise, including for a null type. Any exception, such as one from a null
     * argument, is logged, and the result is returned with no post data set.
     */
    public TokenRequestData getPayment(UserPaymentInfo userPaymentInfo) {
        TokenRequestData result = new TokenRequestData();
        String postDataString;
        try {
            TokenRequestBase apiCallRequestData = "SADAD".equalsIgnoreCase(userPaymentInfo.getPaymentType())
                    ? new SadadTokenRequest(userPaymentInfo)
                    : new CardTokenRequest(userPaymentInfo);
            postDataString = apiCallRequestData.createTokenRequest();
            result.setPostData(postDataString.getBytes(StandardCharsets.UTF_8));
            result.setPostDataString(postDataString);
        } catch (Exception e) {
            Logger.e(e);
        }
        return result;
    }

    /**
     * The download runs only when nothing is cached or the cached response has no installment
     * detail, so calls after a complete response do nothing. A failed download leaves the earlier
     * value in place, and callers get no completion or failure signal.
     */
    public void fetchInstallments() {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if ((mInstallmentsResponse != null && mInstallmentsResponse.getInstallmentDetail() == null) || mInstallmentsResponse == null) {
                        mInstallmentsResponse = new NetworkCaller<>(InstallmentsResponse.class).execute(MiddlewareRequests.getInstallmentsRequest());
                    }
                } catch (JsonSyntaxException je) {
                    Logger.e(je, "fetchInstallments api failed due to wrong json syntax.");
                } catch (SSLHandshakeException ssl) {
                    Logger.e(ssl, "fetchInstallments failed due SSLHandshakeException. ");
                } catch (IOException ioE) {
                    Logger.e(ioE, "fetchInstallments api failed due to network timeout.");
                } catch (Exception e) {
                    Logger.e(e, "fetchInstallments api failed.");
                }
            }
        });

    }

    /**
     * After this, filterPlanLists returns null until the next fetchInstallments stores a response,
     * and that fetch always downloads.
     */
    public void resetInstallment() {
        mInstallmentsResponse = null;
    }
}
