/*
 * Base for parsers that turn a response string into a BaseResponse subtype, with shared key names
 * for the code, message, data, request flag and token fields.
 */
package com.evvivio.nongchanghui.network;

import com.evvivio.nongchanghui.bean.BaseResponse;
import com.google.gson.Gson;

public abstract class BaseParser<T extends BaseResponse> {

	/**
	 * Not assigned here, so it stays null until a subclass or caller sets it before parsing.
	 */
	public Gson gson;
	public static final String JSONMAP = "jsonMap";
	/**
	 * 返回码
	 */
	public static final String CODE = "code";
	/**
	 * 返回信息
	 */
	public static final String MSG = "msg";
	/**
	 * 返回的数据
	 */
	public static final String DATA = "data";
	/**
	 * 请求标识
	 */
	public static final String OPTTYPE = "optType";

	public static final String ERROR = "error";
	/**
	 * token
	 */
	public static final String TOKEN = "token";
	/**
	 * 解析
	 */
	public abstract T parse(String arg);

}
