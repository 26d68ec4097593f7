package com.fenvorix.zgz.event;

/**
 * des:事件
 */
public class AppEvent {

}
