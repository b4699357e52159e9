package com.valvidor.lib.api;

/**
 * Endpoint and authentication of a Retrofit adapter (see RestAdapters).
 */
public enum AdapterType {
    DEFAULT,
    NO_AUTH,
    NO_API,
    DIARY,
    SATELLITE_MESSAGES,
    SATELLITE_DEVICES
}
