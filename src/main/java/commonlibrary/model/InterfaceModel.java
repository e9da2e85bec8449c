/*
 * Joins what a request needs, its API description, reply parser and request type, with the
 * RequestManager callbacks, so one object drives a request.
 */
package commonlibrary.model;

import commonlibrary.ApiRequest.InterfaceApi;
import commonlibrary.response.InterfaceResponse;
import commonlibrary.volley.RequestManager;

/**
 * 请求模型：提供请求链接、解析结果和请求类型，并接收请求的回调
 */
public interface InterfaceModel extends RequestManager.RequestListener {

    InterfaceApi getApiResponse();

    InterfaceResponse getParser();

    RequestManager.REQUEST getType();
}
