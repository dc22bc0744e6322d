package com.example.administrator.zhengxinguoxue.util;

/**
 * The post service's name for OKHttpTool: the same blocking JSON POST on the app's shared client.
 */
public class OkhttpTools extends OKHttpTool {
}
