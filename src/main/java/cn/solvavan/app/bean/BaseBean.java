/*
 * Empty Serializable base type; subclasses become Serializable through it.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
