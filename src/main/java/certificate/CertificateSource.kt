package certificate

import app.garmeza.ServerValidation
import com.appmattus.certificatetransparency.datasource.DataSource

/**
 * DataSource for fetching Log List for Certificate Transparency verification.
 */
interface CertificateSource : DataSource<ServerValidation>
