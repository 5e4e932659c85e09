package com.ixvera.healthy.host;

/** The mall: goods, cart, collections, addresses, checkout on the backend stand-in. */
final class MallApi {

    private MallApi() {
    }

    static void register(final Backend b) {
    }
}
