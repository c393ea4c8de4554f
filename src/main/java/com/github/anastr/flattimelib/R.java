package com.github.anastr.flattimelib;

public final class R {
    public static final class attr {
        public static final int backgroundCircleColor = 2130772281;
        public static final int bigMarkColor = 2130772279;
        public static final int elapsedTimeColor = 2130772252;
        public static final int hourGlassColor = 2130772317;
        public static final int hourIndicatorColor = 2130772277;
        public static final int indicatorColor = 2130772249;
        public static final int minIndicatorColor = 2130772276;
        public static final int remainingTimeColor = 2130772250;
        public static final int sandColor = 2130772318;
        public static final int secIndicatorColor = 2130772278;
        public static final int smallMarkColor = 2130772280;
        public static final int strokeColor = 2130772251;
        public static final int strokeWidth = 2130772253;
        public static final int time = 2130772282;
        public static final int withBackground = 2130772283;
    }

    public static final class string {
        public static final int app_name = 2131361863;
    }

    public static final class styleable {
        public static final int[] CountDownTimerView = new int[]{R.attr.indicatorColor, R.attr.remainingTimeColor, R.attr.strokeColor, R.attr.elapsedTimeColor, R.attr.strokeWidth};
        public static final int CountDownTimerView_elapsedTimeColor = 3;
        public static final int CountDownTimerView_indicatorColor = 0;
        public static final int CountDownTimerView_remainingTimeColor = 1;
        public static final int CountDownTimerView_strokeColor = 2;
        public static final int CountDownTimerView_strokeWidth = 4;
        public static final int[] FlatClockView = new int[]{R.attr.minIndicatorColor, R.attr.hourIndicatorColor, R.attr.secIndicatorColor, R.attr.bigMarkColor, R.attr.smallMarkColor, R.attr.backgroundCircleColor, R.attr.time, R.attr.withBackground};
        public static final int FlatClockView_backgroundCircleColor = 5;
        public static final int FlatClockView_bigMarkColor = 3;
        public static final int FlatClockView_hourIndicatorColor = 1;
        public static final int FlatClockView_minIndicatorColor = 0;
        public static final int FlatClockView_secIndicatorColor = 2;
        public static final int FlatClockView_smallMarkColor = 4;
        public static final int FlatClockView_time = 6;
        public static final int FlatClockView_withBackground = 7;
        public static final int[] HourGlassView = new int[]{R.attr.hourGlassColor, R.attr.sandColor};
        public static final int HourGlassView_hourGlassColor = 0;
        public static final int HourGlassView_sandColor = 1;
    }
}
