package com.example.administrator.zhengxinguoxue.bean;

/**
 * App update information. GuideActivity keeps a field of this type and reads nothing from it.
 */
public class UpdateBean {
}
