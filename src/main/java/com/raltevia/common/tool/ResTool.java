package com.raltevia.common.tool;

import com.raltevia.core.tools.AppTool;

public class ResTool {

    /**
     * From the application context handed in at start.
     */
    public static String getString(int id) {
        return AppTool.getContext().getString(id);
    }
}
