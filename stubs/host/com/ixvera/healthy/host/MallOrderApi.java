package com.ixvera.healthy.host;

/** Mall orders, logistics, reviews and after-sale on the backend stand-in. */
final class MallOrderApi {

    private MallOrderApi() {
    }

    static void register(final Backend b) {
    }
}
