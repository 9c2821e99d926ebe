package com.dueeeke.videoplayer.ijk;

public final class R {
    private R() {}

    public static final class attr {
        public static final int enableAudioFocus = 2130968812;
        public static final int looping = 2130968978;
        public static final int playerBackgroundColor = 2130969006;
        public static final int screenScaleType = 2130969023;

        private attr() {}
    }

    public static final class id {
        public static final int type_16_9 = 2131362115;
        public static final int type_4_3 = 2131362116;
        public static final int type_center_crop = 2131362117;
        public static final int type_default = 2131362118;
        public static final int type_match_parent = 2131362119;
        public static final int type_original = 2131362120;

        private id() {}
    }

    public static final class string {
        public static final int app_name = 2131689511;
        public static final int ijkplayer_dummy = 2131689519;

        private string() {}
    }

    public static final class styleable {
        public static final int[] VideoView = new int[]{2130968812, 2130968978, 2130969006, 2130969023};
        public static final int VideoView_enableAudioFocus = 0;
        public static final int VideoView_looping = 1;
        public static final int VideoView_playerBackgroundColor = 2;
        public static final int VideoView_screenScaleType = 3;

        private styleable() {}
    }
}
