/*
 * Gives a named HashMap type that maps each string key to a list of strings.
 */
package com.raltevia.common.base;

import java.util.HashMap;
import java.util.List;

public class WxListStringMap extends HashMap<String, List<String>> {
}
