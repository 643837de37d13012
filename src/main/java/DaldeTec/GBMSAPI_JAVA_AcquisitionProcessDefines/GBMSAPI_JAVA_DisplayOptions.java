package DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines;

//	Flags for the Image_Display parameter used by the Scanner_ImageDisplay and Scanner_ImageDisplayOffScreen functions.
public class GBMSAPI_JAVA_DisplayOptions {

    /**
     * Bit flags that can be combined. All three together give 7.
     */
    public static final int GBMSAPI_JAVA_DO_CUSTOMIZED_CONTRAST = (1<<0);
    public static final int GBMSAPI_JAVA_DO_CUSTOMIZED_COMPLETENESS = (1<<1);
    public static final int GBMSAPI_JAVA_DO_FINAL_SCREEN = (1<<2);
}
