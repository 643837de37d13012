/*
 * Integer codes for LED colours, numbered 0 for off through 3 for yellow.
 */
package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLEDsDefines;

public class GBMSAPI_JAVA_LEDColors {
    /* LED Colors */
    public static final int GBMSAPI_JAVA_COLOR_OFF    = 0;
    public static final int GBMSAPI_JAVA_COLOR_GREEN  = 1;
    public static final int GBMSAPI_JAVA_COLOR_RED    = 2;
    public static final int GBMSAPI_JAVA_COLOR_YELLOW = 3;
}
