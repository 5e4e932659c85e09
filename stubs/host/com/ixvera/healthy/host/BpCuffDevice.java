// Stand-in for the "BP" blood-pressure cuff: answers the app's hex commands with the cuff's frames.
package com.ixvera.healthy.host;

import com.ixvera.healthy.ble.util.HexUtil;

import java.util.UUID;

/**
 * Commands on the write characteristic: handshake cc80020301010001 → aa80020301010001; power
 * cc80020304040001 → aa8002040400 + battery (2 bytes); start cc80020301020002 → cuff pressure
 * frames every 300 ms, then the result frame (systolic, diastolic, pulse); stop
 * cc80020301030003 ends a measurement.
 */
public class BpCuffDevice extends SppGattDevice {
    private final int systolic;
    private final int diastolic;
    private final int pulse;
    private final int battery;

    public BpCuffDevice(String address, String name, int systolic, int diastolic, int pulse, int battery) {
        super(address, name);
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.battery = battery;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (!WRITE.equals(characteristic)) return;
        switch (HexUtil.encodeHexStr(value)) {
            case "cc80020301010001":
                send("aa80020301010001");
                break;
            case "cc80020304040001":
                send(String.format("aa8002040400%04x", battery));
                break;
            case "cc80020301020002":
                int step = 0;
                for (int p = 40; p < systolic + 30 && p <= 0xff; p += 40) {
                    int pressure = p;
                    handler.postDelayed(() -> send(String.format("aa800208010500000000%02x", pressure)), 300L * ++step);
                }
                handler.postDelayed(() -> send(String.format("aa80020f01060000000000000000%02x00%02x00%02x",
                        systolic, diastolic, pulse)), 300L * (step + 1));
                break;
            case "cc80020301030003":
                handler.removeCallbacksAndMessages(null);
                break;
        }
    }

    private void send(String hex) {
        notifyApp(HexUtil.hexStringToBytes(hex));
    }
}
