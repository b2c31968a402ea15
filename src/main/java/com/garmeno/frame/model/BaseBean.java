package com.garmeno.frame.model;

import java.io.Serializable;

/**
 * @itemName 基类bean
 *           1.如需要javabean有toString方法则直接使用注解@Data,@Accessors(chain = true),Serializable,
 */
public class BaseBean implements Serializable {
}
