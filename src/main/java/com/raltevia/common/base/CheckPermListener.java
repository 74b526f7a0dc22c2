/*
 * Declares one callback, superPermission, that permission-check listeners implement.
 */
package com.raltevia.common.base;

public interface CheckPermListener {
    void superPermission();
}
