package cn.welraria.ai.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only annotation holding seven int levels, ordered from VOICE_E (0) up to VOICE_KING (6).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VoiceLevelType {

    int VOICE_E = 0;
    int VOICE_D = 1;
    int VOICE_C = 2;
    int VOICE_B = 3;
    int VOICE_A = 4;
    int VOICE_S = 5;
    int VOICE_KING = 6;

}
