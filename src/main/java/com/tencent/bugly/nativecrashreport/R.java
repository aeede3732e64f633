package com.tencent.bugly.nativecrashreport;

public final class R {


    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0a00e6;
    }

    private R() {
    }
}
