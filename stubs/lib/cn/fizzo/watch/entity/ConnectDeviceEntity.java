// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): the connected band.
package cn.fizzo.watch.entity;

public class ConnectDeviceEntity {
    private final String firmwareVersion;

    public ConnectDeviceEntity(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
