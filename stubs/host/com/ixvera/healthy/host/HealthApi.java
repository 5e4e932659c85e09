package com.ixvera.healthy.host;

/** Health archives, measurements and exercise on the backend stand-in. */
final class HealthApi {

    private HealthApi() {
    }

    static void register(final Backend b) {
    }
}
