/*
 * Byte result codes for an LCD segmentation display, from 0 to 3: empty, OK, not OK and
 * unavailable.
 */
package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines;

public class GBMSAPI_JAVA_SegmentationResultsValues {
	public static final Byte GBMSAPI_JAVA_VILCD_SEG_EMPTY = 0;
	public static final Byte GBMSAPI_JAVA_VILCD_SEG_OK = 1;
	public static final Byte GBMSAPI_JAVA_VILCD_SEG_NOT_OK = 2;
	public static final Byte GBMSAPI_JAVA_VILCD_SEG_UNAVAILABLE = 3;
}
