/*
 * Maps the result codes carried in asynchronous replies to named constants, from success through
 * client-side and server-side failures.
 */
package com.belvavia.zjh.net.share;

/**
 * 异步通讯中的响应代码表
 * 
 */
public class ResponseCode {

	/**
	 * Zero means success, and every other code, 1 through 8, names a failure reason.
	 */
	public static final int RESPONSE_SUCESS = 0;
	/**
	 * 不存在
	 */
	public static final int RESPONSE_NO_EXIST = 1;
	/**
	 * 请求数据包格式错误
	 */
	public static final int RESPONSE_FORMAT_ERROR = 2;
	/**
	 * 服务器异常
	 */
	public static final int RESPONSE_SERVER_EXCEPTION = 3;
	/**
	 * 数据库访问错误
	 */
	public static final int RESPONSE_DB_ERROR = 4;

	/**
	 * 服务器负载过重
	 */
	public static final int RESPONSE_SERVER_OVERLOAD = 5;

	/**
	 * 认证失败
	 */
	public static final int RESPONSE_VALIDATE_FAIL = 6;

	/**
	 * 前端未达到要求
	 */
	public static final int RESPONSE_CLIENT_NO_ACHIEVE = 7;

	/**
	 * 服务器未达到要求
	 */
	public static final int RESPONSE_SERVER_NO_ACHIEVE = 8;

}
