package com.ixvera.healthy.host;

/** The plate flow, healthy-meal orders and the diet on the backend stand-in. */
final class DietApi {

    private DietApi() {
    }

    static void register(final Backend b) {
    }
}
