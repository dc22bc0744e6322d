package com.example.administrator.zhengxinguoxue.bean;

/**
 * The gifts of npackage/usenpclist as LoveReciveActivity reads them: the same answer, and so the
 * same type, as LoveRecipientBean (LoveReciveBean.DataBeanX.DataBean is its DataBean).
 */
public class LoveReciveBean extends LoveRecipientBean {
}
