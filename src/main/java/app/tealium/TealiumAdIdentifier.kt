package app.tealium

import com.tealium.core.ModuleFactory
import com.tealium.core.Modules

// Qualified so that the name resolves to the module class, not to this property.
val Modules.AdIdentifier: ModuleFactory
    get() = com.tealium.adidentifier.AdIdentifier
