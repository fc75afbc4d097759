package com.b5m.sf1api.dto.req;

/**
 * 指定返回
 * 
 */
public interface ISelect extends IField {
}
