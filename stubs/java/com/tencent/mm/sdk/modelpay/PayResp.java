// Stand-in for the WeChat SDK's PayResp (no SDK here): the answer to a PayReq, of type 5 (payment), with the
// request's extData.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
