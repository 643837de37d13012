package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines;

/**
 * These are bit flags, so test each one with AND because a device may report both.
 */
public class GBMSAPI_JAVA_DisplayFeatures {
  public static final int GBMSAPI_JAVA_VILCD_LF_INTERMEDIATE_LIMIT    = 0x0001;   /**< device supports intermediate limit value */
  public static final int GBMSAPI_JAVA_VILCD_LF_LANGUAGE_SETTING       = 0x0002;   /**< device supports language configuration */
}
