/*
 * Binds each site message row to its content, its sent date converted by
 * CommonUtil.timeToDateStamp, and a colour scheme chosen from the message state string.
 * MyReadClickListener sends the "doMessage" request for one message through WebsiteDelListModel
 * and receives the reply in loadNetData. On a success code it changes the item's state and
 * refreshes the adapter, so convert repaints the row.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.bean.WebsiteLetterBean;
import cn.solvavan.app.model.WebsiteDelListModel;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.helper.ViewHolderHelper;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class WebsiteLetterAdapter extends CommonAdapter<WebsiteLetterBean.DataEntity.ListEntity> {

    private final int red;
    private final int gray;
    private final int black;
    private Activity mContext;

    public WebsiteLetterAdapter(Activity context, List<WebsiteLetterBean.DataEntity.ListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
        black=mContext.getResources().getColor(R.color.black);
        gray=mContext.getResources().getColor(R.color.transparent_gray);
        red=mContext.getResources().getColor(R.color.main_color);
    }

    @Override
    public void convert(ViewHolderHelper holder, final WebsiteLetterBean.DataEntity.ListEntity item) {
        TextView lContent = holder.getView(R.id.tv_content);
        TextView lDate = holder.getView(R.id.tv_date);
        TextView lRead = holder.getView(R.id.tv_read);
        RelativeLayout view = holder.getView(R.id.rl_item);

        String nContent = item.getContent();
        String nDate = item.getSendDate();
        String nState = item.getState();

        if (!TextUtils.isEmpty(nContent)) {
            lContent.setText(nContent);
        }
        if (!TextUtils.isEmpty(nDate)) {
            String date = CommonUtil.timeToDateStamp(nDate);
            lDate.setText(date);
        }
        // When the state is empty, setWebsiteStatus is skipped and the row keeps its current
        // colours.
        if (!TextUtils.isEmpty(nState)) {
            setWebsiteStatus(lContent, lDate, lRead, nState);
        }
    }

    private void setWebsiteStatus(TextView lContent, TextView lDate, TextView lRead, String state) {
        // Only the exact string "1" gives black content and date with a red read marker; any other
        // non-empty value, such as "2", turns all three gray.
        if(state.equals("1")) {
            lContent.setTextColor(black);
            lDate.setTextColor(black);
            lRead.setTextColor(red);
        }else {
            lContent.setTextColor(gray);
            lDate.setTextColor(gray);
            lRead.setTextColor(gray);
        }
    }

    /**
     * 未读事件
     */
    class MyReadClickListener implements View.OnClickListener, InterfaceLoadData {

        /**
         * Holds the row's views and item so that the network callback can update the item and
         * refresh the same adapter.
         */
        private WebsiteLetterAdapter adapter;
        private TextView content, date, read;
        private WebsiteLetterBean.DataEntity.ListEntity item;

        public MyReadClickListener(WebsiteLetterAdapter adapter, TextView content, TextView date, TextView read, WebsiteLetterBean.DataEntity.ListEntity item) {
            this.adapter = adapter;
            this.content = content;
            this.date = date;
            this.read = read;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(mContext);
            requestMap.put("messageId", item.getId());
            requestMap.put("type", "0");
            // The token is added last because MD5.getToken is given the map, so only the entries
            // already in it (messageId and type) are passed in with the interface path.
            requestMap.put("token", MD5.getToken("interface/ucenter/doMessage", requestMap));
            // This listener is passed as the InterfaceLoadData callback, with action id 1, so the
            // result comes back through loadNetData.
            new WebsiteDelListModel(this, requestMap, 1);
        }

        @Override
        public void loadNetData(Object o, int actionId) {
            StatusBean statusBean = (StatusBean) o;
            // The result is cast to StatusBean without a check. On code "10000" the state becomes
            // "2", so the next convert takes the gray branch of setWebsiteStatus.
            if (statusBean.getCode().equals("10000")) {
                item.setState("2");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
