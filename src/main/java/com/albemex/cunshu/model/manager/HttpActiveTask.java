/*
 * Empty model type that declares no fields or methods, so its instances carry no data.
 */
package com.albemex.cunshu.model.manager;

public class HttpActiveTask {
}
