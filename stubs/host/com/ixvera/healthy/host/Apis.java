package com.ixvera.healthy.host;

/** Registers every area's endpoints on the backend stand-in. */
final class Apis {

    private Apis() {
    }

    static void registerAll(Backend backend) {
        AccountApi.register(backend);
        PayApi.register(backend);
        HomeApi.register(backend);
        HealthApi.register(backend);
        RecordApi.register(backend);
        DietApi.register(backend);
        MallApi.register(backend);
        MallOrderApi.register(backend);
        CanteenApi.register(backend);
        ConsultApi.register(backend);
        FamilyApi.register(backend);
    }
}
