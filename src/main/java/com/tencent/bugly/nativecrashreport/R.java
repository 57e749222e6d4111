package com.tencent.bugly.nativecrashreport;

/**
 * Wrapper class for accessing Android resources.
 */
public final class R {

    private R() {}

    public static final class string {

        public static final int app_name = 0x7f0a0011;

        private string() {}
    }
}
