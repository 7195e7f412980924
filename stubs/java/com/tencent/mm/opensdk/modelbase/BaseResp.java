// Stand-in for the WeChat open SDK: a response from the WeChat client.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
