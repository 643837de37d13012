package DaldeTec.GBMSAPI_JAVA_Segmentation;

/**
 * These are plain int constants, not a Java enum. Any int can arrive, so handling needs a default
 * branch for values outside 0 to 4.
 */
public class GBMSAPI_JAVA_SegmentationDiagnosticCodeEnum {
  public static final int NoDiag					= 0;                         /**< \brief  Placed fingers count is correct and segmentation is good */
  public static final int FingerCountMismatch		= 1;              /**< \brief  Unexpected fingers number is detected */
  public static final int SegmentationFailed		= 2;                     /**< \brief  Separary region not recognized as separate fingers */
  public static final int SegmentationWrong			= 3;                      /**< \brief  Fingers found, but segmentation areas are not correct */
  public static final int PoorImageQuality			= 4;                      /**< \brief  Poor image quality detected for at least one finger detected */
}
