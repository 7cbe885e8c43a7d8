/*
 * Pairs a scan result type with the value extracted from a scan; only the value has a getter.
 */
package sg;

import com.selravik.tortalio.scan.ScanningResultType;

public class ScanValue {
   private ScanningResultType type;
   private String value;
    public ScanValue(ScanningResultType type, String value ){
        this.type = type;
        this.value = value;

    }

    public String getScanningValue() {
        return value;
    }
}
