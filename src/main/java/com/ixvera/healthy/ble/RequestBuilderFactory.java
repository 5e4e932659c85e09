package com.ixvera.healthy.ble;

import java.util.UUID;

public class RequestBuilderFactory {

    public WriteCharacteristicBuilder getWriteCharacteristicBuilder(UUID service, UUID characteristic, byte[] value) {
        return new WriteCharacteristicBuilder(service, characteristic, value);
    }

    public RequestBuilder getSetNotificationBuilder(UUID service, UUID characteristic, boolean enable) {
        return new RequestBuilder(RequestType.SET_NOTIFICATION, service, characteristic, null, enable);
    }
}
