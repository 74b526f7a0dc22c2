package com.raltevia.map;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int bmapView = 2131296332;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_map_test = 2131427389;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int stw_time_afternoon = 2131231434;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689523;
    }
}
