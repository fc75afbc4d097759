package com.b5m.sf1api.dto.req;

import java.io.Serializable;

/**
 * 节点转为JSON用于搜索
 * 
 */
public interface IField extends Serializable {

}
