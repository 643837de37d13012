/*
 * Assigns each of ten fingers its own bit, from bit 0 to bit 9, so one int mask can hold several
 * fingers combined with bitwise OR.
 */
package DaldeTec.GBMSAPI_JAVA_Segmentation;

public class GBMSAPI_JAVA_SegmentationMissingFingersMaskValues {
  public static final int RIGHT_THUMB  = 1;
  public static final int LEFT_THUMB   = 1 << 1;
  public static final int RIGHT_INDEX  = 1 << 2;
  public static final int RIGHT_MIDDLE = 1 << 3;
  public static final int RIGHT_RING   = 1 << 4;
  public static final int RIGHT_LITTLE = 1 << 5;
  public static final int LEFT_INDEX   = 1 << 6;
  public static final int LEFT_MIDDLE  = 1 << 7;
  public static final int LEFT_RING    = 1 << 8;
  /**
   * LEFT_LITTLE is 512, the highest bit; with all ten bits set the mask is 1023, and RIGHT_THUMB |
   * LEFT_THUMB gives 3.
   */
  public static final int LEFT_LITTLE  = 1 << 9;
}
