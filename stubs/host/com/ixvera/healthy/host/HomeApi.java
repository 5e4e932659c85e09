package com.ixvera.healthy.host;

/** Home, messages, wallet, health gold and feedback on the backend stand-in. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(final Backend b) {
    }
}
