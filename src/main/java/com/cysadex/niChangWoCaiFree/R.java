package com.cysadex.niChangWoCaiFree;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int adLayout=0x7f040003;
        public static final int editText1=0x7f040001;
        public static final int frameLayout1=0x7f040000;
        public static final int surfaceview=0x7f040002;
    }
    public static final class layout {
        public static final int input=0x7f030000;
        public static final int input_pass=0x7f030001;
        public static final int singview=0x7f030002;
        public static final int test=0x7f030003;
    }
    public static final class string {
        public static final int Sing_activity=0x7f050000;
    }
}
