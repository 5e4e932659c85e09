package com.ixvera.healthy.host;

/** Health records, medication, family, the health calendar and doctor consult on the backend stand-in. */
final class RecordApi {

    private RecordApi() {
    }

    static void register(final Backend b) {
    }
}
