package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines;

/**
 * Only two areas are defined, 0 for the message area and 1 for the diagnostics area.
 */
public class GBMSAPI_JAVA_PreloadedMessagesArea {
	//! Write message to message area (top)
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_AREA = 0x00;
	//! Write message to diagnostics area (bottom)
	public static final Byte GBMSAPI_JAVA_VILCD_DIAG_AREA = 0x01;
}
