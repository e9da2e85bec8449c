/*
 * Base for reply parsers: subclasses turn the reply text into an object and getBean does the Gson
 * step. The ResultBean holds the code and message, from parsing or from getError.
 */
package commonlibrary.response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.enums.ErrorCode;

/**
 * 解析类的基类：解析返回的数据，保存返回码和提示信息
 */
public abstract class AbstResponse implements InterfaceResponse {

    private ResultBean resultBean;

    /**
     * 把返回的字符串解析成对象，解析不了时返回 null
     */
    public abstract Object parserData(String resultString, Gson gson);

    /**
     * Returns null when the text is not valid JSON for cls; other runtime exceptions from Gson are
     * not caught here.
     */
    public <T> T getBean(String json, Gson gson, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    /**
     * 请求出错：保存错误信息
     */
    public void getError(String msg, String url, int actionId) {
        // Replaces any earlier result, so afterwards getResultBean reports SYSTEM_ERR with msg as
        // its message.
        resultBean = new ResultBean();
        resultBean.setCode(ErrorCode.SYSTEM_ERR);
        resultBean.setMessage(msg);
    }
}
