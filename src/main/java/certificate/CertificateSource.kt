package certificate

import app.garmeza.ServerValidation
import com.belvevia.certificatetransparency.datasource.DataSource

/**
 * DataSource for fetching Log List for Certificate Transparency verification.
 */
interface CertificateSource : DataSource<ServerValidation>
