package com.appmattus.certificatetransparency.datasource

/**
 * A source of Value for the certificate transparency checks (a log list, from the network or a
 * cache).
 */
interface DataSource<Value>
