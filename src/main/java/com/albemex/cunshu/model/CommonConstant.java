package com.albemex.cunshu.model;

import java.util.List;

/**
 * Basic settings from the server. Only the version list is read, to offer app updates.
 */
public class CommonConstant {
    private List<VersionBean> version;

    public List<VersionBean> getVersion() {
        return version;
    }

    /**
     * One platform's release: version_code is the newest version name, version_lowest the oldest
     * one still allowed.
     */
    public static class VersionBean {
        private String platform;
        private String version_code;
        private String version_url;
        private String version_lowest;
        private String version_desc;

        public String getPlatform() {
            return platform;
        }

        public String getVersion_code() {
            return version_code;
        }

        public String getVersion_url() {
            return version_url;
        }

        public String getVersion_lowest() {
            return version_lowest;
        }

        public String getVersion_desc() {
            return version_desc;
        }
    }
}
