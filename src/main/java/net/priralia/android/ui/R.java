package net.priralia.android.ui;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int ic_launcher=0x7f060076;
    }
    public static final class layout {
        private layout() {}
        public static final int main=0x7f0a001f;
    }
    public static final class string {
        private string() {}
        public static final int app_name=0x7f0d001b;
        public static final int hello=0x7f0d0036;
    }
}
