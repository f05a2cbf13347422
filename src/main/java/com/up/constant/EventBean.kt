package com.up.constant

/** An EventBus message: 0 switch tab, 1 file renamed, 2 file deleted, 3 API error. */
class EventBean<T>(val type: Int, val data: T)
