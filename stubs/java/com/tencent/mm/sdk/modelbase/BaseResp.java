// Stand-in for the WeChat SDK's BaseResp (no SDK here): the answer IWXAPI.handleIntent hands to the app; errCode 0 is
// success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
