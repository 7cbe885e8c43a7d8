/*
 * Stand-in for the Exponea SDK's event properties (see com.exponea.sdk.Exponea).
 */
package com.exponea.sdk.models

class PropertiesList(val properties: HashMap<String, out Any?>)
