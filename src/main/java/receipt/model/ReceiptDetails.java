/*
 * Response model built on BaseResponse that groups a globalisation context, a class unit key and a
 * receipt.
 */
package receipt.model;

import com.selravik.base.browse.model.ClassUnitKey;
import com.selravik.base.browse.model.GlobalisationContext;
import com.selravik.network.util.BaseResponse;

public class ReceiptDetails extends BaseResponse {

    private GlobalisationContext globalisationContext;
    private ClassUnitKey classUnitKey;
    private Receipt receipt;

    /**
     * The receipt starts as an instance with all amounts at zero rather than null, while the other
     * two fields stay null.
     */
    public ReceiptDetails() {
        receipt = new Receipt();
    }

    @Override
    public String toString() {
        return "ReceiptDetails [mGlobalisationContext=" + globalisationContext +
                ", mClassUnitKey=" + classUnitKey
                + ", mReceipt =" + receipt
                + "]";
    }

}
