/*
 * Two Byte codes, 2 and 3, that choose whether a value should be greater or smaller than a limit.
 */
package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines;

public class GBMSAPI_JAVA_LimitsDirection {
	public static final Byte GBMSAPI_JAVA_VILCD_GREATER_THAN_LIMIT_DIRECTION = (byte)0x02;
	public static final Byte GBMSAPI_JAVA_VILCD_SMALLER_THAN_LIMIT_DIRECTION = (byte)0x03;
}
