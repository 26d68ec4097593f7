/*
 * Declares a class whose only member is a no-argument constructor, so its instances carry no data.
 */
package com.fenvorix.zgz.event;

/**
 * 数据刷新
 */
public class RefreshEvent {

    public RefreshEvent() {
    }
}
