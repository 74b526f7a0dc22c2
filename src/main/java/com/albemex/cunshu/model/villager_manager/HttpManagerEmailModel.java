/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.albemex.cunshu.model.villager_manager;

public class HttpManagerEmailModel {
}
