/*
 * Byte constants for custom LCD messages: a length limit of 15 and the type codes 0 for info and 1
 * for error.
 */
package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines;

public class GBMSAPI_JAVA_CustomMessagesDefines {
	public static final Byte GBMSAPI_JAVA_VILCD_MAX_CUSTOM_MSG_LEN = 15;
	public static final Byte GBMSAPI_JAVA_VILCD_CUSTOM_MSG_TYPE_INFO_MSG = 0;
	public static final Byte GBMSAPI_JAVA_VILCD_CUSTOM_MSG_TYPE_ERROR_MSG = 1;
}
