package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

// The maximum number of USB devices that can be plugged-in is 127 (see USB specs).
// The maximal size of a device name and user-defined device info string is defined by the Device_Name_And_User_Device_Info field in the ConfigurationData structure.
// The serial number string is comprised of 20 bytes and is fully contained in the GBMSAPI_JAVA_MAX_CHARS_IN_DEVICE_NAME_AND_INFO bytes string.

public class GBMSAPI_JAVA_DeviceInfoConstants {
	/**
	 * 127 is the upper bound for any array that holds one entry per plugged device.
	 */
	public static final int GBMSAPI_JAVA_MAX_PLUGGED_DEVICE_NUM = 127;
	/**
	 * 20 must match the length of DeviceSerialNumber in GBMSAPI_JAVA_DeviceInfoStruct, so change
	 * both together.
	 */
	public static final int GBMSAPI_JAVA_MAX_SN_LENGHT = 20;
	public static final int GBMSAPI_JAVA_MAX_CHARS_IN_DEVICE_NAME_AND_INFO = 512;
}
