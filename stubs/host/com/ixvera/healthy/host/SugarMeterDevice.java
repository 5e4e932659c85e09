// Stand-in for the "ETB" blood sugar / uric acid / cholesterol meter: answers the app's ASCII frames.
package com.ixvera.healthy.host;

import com.ixvera.healthy.ble.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Frames are ASCII {payload#CS} where CS is HexUtil.getHexEnd(payload). On the first time frame
 * {01yyMMddHHmmss#CS} with a valid checksum after a connection it sends its reading
 * {03 + unit + value (5 chars) + #CS}: unit G glucose, U uric acid, C cholesterol, value in
 * mg/dL. The power-off frame {05#9A} ends the link.
 */
public class SugarMeterDevice extends SppGattDevice {
    private final char unit;
    private final String value;
    private boolean reported;

    public SugarMeterDevice(String address, String name, char unit, String value) {
        super(address, name);
        this.unit = unit;
        this.value = value;
    }

    @Override
    protected void onConnected() {
        reported = false;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] bytes) {
        String frame = new String(bytes, StandardCharsets.US_ASCII);
        int hash = frame.indexOf('#');
        if (!NOTIFY.equals(characteristic) || !frame.startsWith("{") || !frame.endsWith("}") || hash < 0) return;
        String payload = frame.substring(1, hash);
        if (!HexUtil.getHexEnd(payload).equals(frame.substring(hash + 1, frame.length() - 1))) return;
        if (payload.startsWith("01") && payload.length() == 14 && !reported) {
            reported = true;
            String reading = "03" + unit + value;
            notifyApp(("{" + reading + "#" + HexUtil.getHexEnd(reading) + "}").getBytes(StandardCharsets.US_ASCII));
        } else if (payload.equals("05")) {
            powerOff();
        }
    }
}
