/*
 * Reflection helpers that collect a class's declared fields, optionally with those of its
 * superclasses, by joining Field arrays. getFields takes the class's own fields and, when isTree
 * is true, appends fields gathered recursively up the superclass chain through addAll. isPrimitive
 * accepts real primitives plus the Integer, Boolean, Float, Short and Double wrappers.
 */
package com.raltevia.core.parser.xing;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

public class FieldTool {
    /**
     * The result keeps array1's component type, and a null side yields a copy of the other. For
     * example, [a,b] joined with [c] gives [a,b,c].
     */
    public static <T> T[] addAll(T[] array1, T... array2)
    {
        if (array1 == null) {
            return clone(array2);
        }
        if (array2 == null) {
            return clone(array1);
        }
        Class<?> type1 = array1.getClass().getComponentType();
        T[] joinedArray = (T[]) Array.newInstance(type1, array1.length + array2.length);

        System.arraycopy(array1, 0, joinedArray, 0, array1.length);
        try
        {
            System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
        } catch (ArrayStoreException ase) {
            Class<?> type2 = array2.getClass().getComponentType();
            if (!type1.isAssignableFrom(type2)) {
                throw new IllegalArgumentException("Cannot store " + type2.getName() + " in an array of " + type1.getName(), ase);
            }

            throw ase;
        }
        return joinedArray;
    }

    public static <T> T[] clone(T[] array)
    {
        if (array == null) {
            return null;
        }
        return (T[]) array.clone();
    }

    public static boolean isPrimitive(Class paramType) {
        return (paramType.isPrimitive()) || (paramType == Integer.class) || (paramType == Boolean.class) || (paramType == Float.class) || (paramType == Short.class) || (paramType == Double.class);
    }

    public static Field[] getFields(Class fieldType, boolean isTree)
    {
        Field[] current = fieldType.getDeclaredFields();

        return isTree ? addAll(current, getParentClassFields(fieldType.getSuperclass())) : current;
    }

    private static Field[] getParentClassFields(Class fieldType)
    {
        if (fieldType == null) {
            return new Field[0];
        }
        Field[] current = fieldType.getDeclaredFields();

        // Recursion stops when the next superclass is Object, so Object's fields are left out. For
        // C extends B extends A, getFields(C, true) gives C's, then B's, then A's fields.
        return fieldType.getSuperclass() == Object.class ? current : addAll(current, getParentClassFields(fieldType.getSuperclass()));
    }
}
