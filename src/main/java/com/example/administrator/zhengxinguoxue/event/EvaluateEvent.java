/*
 * Declares an empty class; its instances hold no state beyond their type.
 */
package com.example.administrator.zhengxinguoxue.event;

public class EvaluateEvent {}
