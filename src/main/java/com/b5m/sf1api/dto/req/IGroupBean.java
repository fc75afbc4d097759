package com.b5m.sf1api.dto.req;

/**
 * 频次分组
 * 
 */
public interface IGroupBean extends IField {
}
