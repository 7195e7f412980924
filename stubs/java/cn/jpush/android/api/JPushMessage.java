// Stand-in for the JPush SDK (cn.jpush.android.api.JPushMessage): the result of an alias or tag operation.
package cn.jpush.android.api;

public class JPushMessage {
    private final int sequence;
    private final int errorCode;

    public JPushMessage(int sequence, int errorCode) {
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
