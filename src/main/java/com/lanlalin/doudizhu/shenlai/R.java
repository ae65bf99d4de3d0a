package com.lanlalin.doudizhu.shenlai;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int baifenbi=0x7f050005;
        public static final int btn=0x7f050006;
        public static final int dialog=0x7f050000;
        public static final int icon=0x7f050001;
        public static final int onw_size=0x7f050004;
        public static final int progressBar=0x7f050003;
        public static final int titleText=0x7f050002;
    }
    public static final class layout {
        public static final int download_view=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int main_channel=0x7f040002;
        public static final int qudao_name=0x7f040001;
    }
}
