/*
 * Holds a Context in a package-private field for use within this package.
 */
package app.network2;

import android.content.Context;

public class ContextHolder {

    Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
