// Stand-in for the WeChat SDK's BaseReq (no SDK here): a request sent with IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
