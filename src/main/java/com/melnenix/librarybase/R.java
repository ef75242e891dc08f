package com.melnenix.librarybase;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131689525;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131755018;

        private style() {
        }
    }
}
