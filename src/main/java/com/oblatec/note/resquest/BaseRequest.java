package com.oblatec.note.resquest;

/**
 * 基础请求类，所有请求对象都继承自这个对象
 */
public class BaseRequest {
}
