// Stand-in for the ShareTrace SDK: install params, empty here.
package cn.net.shoot.sharetracesdk;

public class AppData {
    private String paramsData = "";
    private String channel = "";

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "', channel='" + channel + "'}";
    }
}
