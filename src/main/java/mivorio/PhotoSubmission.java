/*
 * Holds six string fields describing a photo submission, each set through a setter whose name
 * carries an m prefix that the field itself lacks.
 */
package mivorio;

public class PhotoSubmission {

    /**
     * None of the six fields has an initializer, so each stays null until its setter is called.
     */
    private String purchaseId;
    private String inquiryDetail;
    private String photoEvent;
    private String submitType;
    private String photoSource;
    private String photoMode;

    public void setmInquiryDetail(String mInquiryDetail) {
        this.inquiryDetail = mInquiryDetail;
    }

    public void setmPhotoEvent(String mPhotoEvent) {
        this.photoEvent = mPhotoEvent;
    }

    public void setmPhotoMode(String mPhotoMode) {
        this.photoMode = mPhotoMode;
    }

    public void setmPhotoSource(String mPhotoSource) {
        this.photoSource = mPhotoSource;
    }

    public void setmPurchaseId(String mPurchaseId) {
        this.purchaseId = mPurchaseId;
    }

    public void setmSubmitType(String mSubmitType) {
        this.submitType = mSubmitType;
    }
}
