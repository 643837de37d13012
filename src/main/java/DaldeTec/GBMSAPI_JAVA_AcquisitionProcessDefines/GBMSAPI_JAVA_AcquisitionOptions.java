/*
 * Bit flags for acquisition options, each a distinct bit from 0 to 10, meant to be ORed into one
 * int. For example, AUTOCAPTURE with FULL_RES_PREVIEW gives 1 | 16 = 17.
 */
package DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines;

public class GBMSAPI_JAVA_AcquisitionOptions {
    //General acquisition options
    public static final int GBMSAPI_JAVA_AO_AUTOCAPTURE=(1<<0);
    //Preview options
    public static final int GBMSAPI_JAVA_AO_NO_ROLL_PREVIEW=(1<<1);
    public static final int GBMSAPI_JAVA_AO_MANUAL_ROLL_PREVIEW_STOP=(1<<2);
    public static final int GBMSAPI_JAVA_AO_ROLL_PREVIEW_TYPE=(1<<3);
    public static final int GBMSAPI_JAVA_AO_FULL_RES_PREVIEW=(1<<4);
    // Additional acquisition options
    public static final int GBMSAPI_JAVA_AO_FLAT_SINGLE_FINGER_ON_ROLL_AREA=(1<<5);
    public static final int GBMSAPI_JAVA_AO_HIGH_SPEED_PREVIEW=(1<<6);
    public static final int GBMSAPI_JAVA_AO_ADAPT_ROLL_AREA_POSITION=(1<<7);
    /**
     * Rolling left and right use separate bits 8 and 9, so a mask holding both reads as 0x300.
     */
    public static final int GBMSAPI_JAVA_AO_FORCE_ROLL_TO_LEFT=(1<<8);
    public static final int GBMSAPI_JAVA_AO_FORCE_ROLL_TO_RIGHT=(1<<9);
    public static final int GBMSAPI_JAVA_AO_EXTERNAL_ROLL_COMPOSITION=(1<<10);
}
