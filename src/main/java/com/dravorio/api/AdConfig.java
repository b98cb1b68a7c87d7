package com.dravorio.api;

import android.os.Handler;

import java.util.HashMap;

/**
 * 自定义广告对话框各参数 类
 */
public class AdConfig {

	/**
	 * Every string field starts as "" rather than null, so a getter returns empty for anything
	 * never set.
	 */
	private String url = "";

	private String type = "";

	private String params = "";

	private String userId = "";

	private String channel = "";

	private String closeOnClick = "";

	private String extra = "";

	private String mode = "";

	private String template = "";

	private String trackingId = "";

	/**
	 * Listener, handler, headers and cookies start as null and stay null unless set.
	 */
	private AppListener listener = null;

	private Handler handler = null;

	/**
	 * The maps are kept by reference, so later changes made by the caller show through getHeaders
	 * and getCookies.
	 */
	private HashMap headers = null;

	private HashMap cookies = null;

	/**
	 * -1 means no level has been set; setLevel stores any int unchecked.
	 */
	private int level = -1;

	/**
	 * 获取url
	 * 
	 * @return
	 */
	protected String getUrl() {
		return url;
	}

	/**
	 * 设置level
	 * 
	 * @param newLevel
	 */
	protected void setLevel(int newLevel) {
		level = newLevel;
	}

	/**
	 * 设置handler
	 * 
	 * @param h
	 */
	protected void setHandler(Handler h) {
		handler = h;
	}

	/**
	 * 设置url
	 * 
	 * @param url
	 */
	protected void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 设置请求头
	 * 
	 * @param headers
	 */
	protected void setHeaders(HashMap headers) {
		this.headers = headers;
	}

	/**
	 * 获取打开广告方式
	 * 
	 * @return
	 */
	protected String getType() {
		return type;
	}

	/**
	 * 设置打开广告方式
	 * 
	 * @param type
	 */
	protected void setType(String type) {
		this.type = type;
	}

	/**
	 * 设置cookie
	 * 
	 * @param cookies
	 */
	protected void setCookies(HashMap cookies) {
		this.cookies = cookies;
	}

	/**
	 * 获取params值
	 * 
	 * @return
	 */
	protected String getParams() {
		return params;
	}

	/**
	 * 设置params值
	 * 
	 * @param params
	 */
	protected void setParams(String params) {
		this.params = params;
	}

	/**
	 * 获取用户设备编号
	 * 
	 * @return
	 */
	protected String getUserId() {
		return userId;
	}

	/**
	 * 设置用户设备编号
	 * 
	 * @param userId
	 */
	protected void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 获取渠道Id
	 * 
	 * @return
	 */
	protected String getChannel() {
		return channel;
	}

	/**
	 * 设置渠道Id
	 * 
	 * @param channelId
	 */
	protected void setChannel(String channelId) {
		channel = channelId;
	}

	/**
	 * 获取点击后是否关闭
	 * 
	 * @return
	 */
	protected String getCloseOnClick() {
		return closeOnClick;
	}

	/**
	 * 设置点击后是否关闭
	 * 
	 * @param closeOnClick
	 */
	protected void setCloseOnClick(String closeOnClick) {
		this.closeOnClick = closeOnClick;
	}

	/**
	 * 获取附加信息
	 * 
	 * @return
	 */
	protected String getExtra() {
		return extra;
	}

	/**
	 * 设置附加信息
	 * 
	 * @param extra
	 */
	protected void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * 获取模式
	 * 
	 * @return
	 */
	protected String getMode() {
		return mode;
	}

	/**
	 * 设置模式
	 * 
	 * @param mode
	 */
	protected void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * 获取模板类型
	 * 
	 * @return
	 */
	protected String getTemplate() {
		return template;
	}

	/**
	 * 设置模板类型
	 * 
	 * @param template
	 */
	protected void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * 获取事件处理器
	 * 
	 * @return
	 */
	protected Handler getHandler() {
		return handler;
	}

	/**
	 * 设置跟踪编号
	 * 
	 * @param trackingId
	 */
	protected void setTrackingId(String trackingId) {
		// AdWebViewBuilder stores the final URL here, after spaces are encoded.
		this.trackingId = trackingId;
	}

	/**
	 * 获取自定义头部
	 * 
	 * @return
	 */
	protected HashMap getHeaders() {
		return headers;
	}

	/**
	 * 获取cookies
	 * 
	 * @return
	 */
	protected HashMap getCookies() {
		return cookies;
	}

	/**
	 * 获取级别
	 * 
	 * @return
	 */
	protected int getLevel() {
		return level;
	}
}
