// Small replacement for afinal's AjaxParams (library not to be had): request parameters, URL-encoded in UTF-8.
package net.tsz.afinal.http;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class AjaxParams {
    private final List<NameValuePair> params = new ArrayList<>();

    public void put(String key, String value) {
        params.add(new BasicNameValuePair(key, value));
    }

    /** As a query string or a form body: a=1&b=2. */
    public String getParamString() {
        return URLEncodedUtils.format(params, "UTF-8");
    }
}
