/*
 * Byte IDs for touchscreen buttons: 7 for start, 24 for OK and 32 for repeat.
 */
package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines;

public class GBMSAPI_JAVA_PressedButtonIDs {
	public static final Byte GBMSAPI_JAVA_VILCD_TOUCHSCREEN_OK_BUTTON = 24;
	public static final Byte GBMSAPI_JAVA_VILCD_TOUCHSCREEN_REPEAT_BUTTON = 32;
	public static final Byte GBMSAPI_JAVA_VILCD_TOUCHSCREEN_START_BUTTON = 7;
}
