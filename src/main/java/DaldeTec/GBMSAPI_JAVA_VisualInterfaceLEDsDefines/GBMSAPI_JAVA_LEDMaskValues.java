/*
 * Single-bit int masks for indicators: bits 0 to 4 for right-hand fingers from thumb to little,
 * bits 5 to 9 for the left hand in the same order, and one bit each for roll and status, so masks
 * combine with bitwise OR, e.g. both thumbs give 1|32 = 33.
 */
package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLEDsDefines;

public class GBMSAPI_JAVA_LEDMaskValues {
////////////////////////////////////////////////////////////////////////////////
// LED mask values
////////////////////////////////////////////////////////////////////////////////
    public static final int GBMSAPI_JAVA_VIL_THUMB_RIGHT  =(1<<0);
    public static final int GBMSAPI_JAVA_VIL_INDEX_RIGHT  =(1<<1);
    public static final int GBMSAPI_JAVA_VIL_MIDDLE_RIGHT =(1<<2);
    public static final int GBMSAPI_JAVA_VIL_RING_RIGHT   =(1<<3);
    public static final int GBMSAPI_JAVA_VIL_LITTLE_RIGHT =(1<<4);
    public static final int GBMSAPI_JAVA_VIL_THUMB_LEFT   =(1<<5);
    public static final int GBMSAPI_JAVA_VIL_INDEX_LEFT   =(1<<6);
    public static final int GBMSAPI_JAVA_VIL_MIDDLE_LEFT  =(1<<7);
    public static final int GBMSAPI_JAVA_VIL_RING_LEFT    =(1<<8);
    public static final int GBMSAPI_JAVA_VIL_LITTLE_LEFT  =(1<<9);
    /**
     * Roll and status sit above the ten finger bits, so OR-ing all ten finger masks gives 1023
     * without touching either.
     */
    public static final int GBMSAPI_JAVA_VIL_ROLL         =(1<<10);
    public static final int GBMSAPI_JAVA_VIL_STATUS       =(1<<11);
}
