package com.ixvera.healthy.host;

/** The canteen: restaurants, dishes, set meals, cart and canteen orders on the backend stand-in. */
final class CanteenApi {

    private CanteenApi() {
    }

    static void register(final Backend b) {
    }
}
