/*
 * Shows the full text of one site message picked in WebsiteLetterActivity and reports it as read.
 * skipTheActivity packs the list entry into the intent under "item". onCreate reads it back, fills
 * the text view when the content is non-empty, then sends doMessage with the message id and type
 * "0". The reply only produces a toast: a success text on code "10000" and a failure text
 * otherwise.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.bean.WebsiteLetterBean;
import cn.solvavan.app.model.WebsiteDelListModel;
import cn.solvavan.app.utils.MD5;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

public class WebsiteLetterDetailActivity extends BaseActivity implements InterfaceLoadData {


    @InjectView(R.id.tv_websiteletter_detail)
    TextView tvWebsiteletterDetail;
    private WebsiteLetterBean.DataEntity.ListEntity localItem;


    /**
     * The extra key "item" must match the key onCreate reads back.
     */
    public static void skipTheActivity(WebsiteLetterActivity websiteLetterActivity, WebsiteLetterBean.DataEntity.ListEntity item) {
        Intent intent = new Intent(websiteLetterActivity, WebsiteLetterDetailActivity.class);
        intent.putExtra("item", item);
        websiteLetterActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_websiteletter_detail);
        ButterKnife.inject(this);
        // Precondition: the intent carries the "item" extra of this entry type, as skipTheActivity
        // puts it.
        localItem = (WebsiteLetterBean.DataEntity.ListEntity) getIntent().getExtras().get("item");
        String content = localItem.getContent();
        if (!TextUtils.isEmpty(content)) {
            tvWebsiteletterDetail.setText(content);
        }

        // The token is put after messageId and type, so the map given to MD5.getToken already
        // holds both.
        RequestMap requestMap = new RequestMap();
        requestMap.put("messageId", localItem.getId());
        requestMap.put("type", "0");
        requestMap.put("token", MD5.getToken("interface/ucenter/doMessage", requestMap));
        new WebsiteDelListModel(this, requestMap, R.layout.activity_websiteletter_detail);

    }

    @Override
    public void loadNetData(Object o, int actionId) {
        StatusBean statusBean = (StatusBean) o;
        if (statusBean.getCode().equals("10000")) {
            toast("已读取");
        } else {
            toast("读取失败");
        }
    }
}
