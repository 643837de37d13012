package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//Values for the HW_Antifake_Strictness_Threshold of the ConfigurationData structure. 
//The values set the strictness of the Hardware Antifake option. Values between GBMSAPI_JAVA_MIN_HW_ANTIFAKE_THRESHOLD and GBMSAPI_HW_ANTIFAKE_THRESHOLD_MAX sets the level of strictness. HW_Antifake_Strictness_Threshold value GBMSAPI_JAVA_MIN_HW_ANTIFAKE_THRESHOLD deactivate the Hardware Antifake option
//(see ID_Device_Name in Scanner_GetDeviceInfo for scanners that support Hardware Antifake).

public class GBMSAPI_JAVA_HwAntifakeStrictnessThresholds {
	/**
	 * A higher value means stricter checking. LOW is 70, MEDIUM is 90 and HIGH is 100, and every
	 * valid setting must not exceed MAX, which is 150.
	 */
	public static final int GBMSAPI_NET_HW_ANTIFAKE_THRESHOLD_HIGH_STRICTNESS = 100;
	public static final int GBMSAPI_NET_HW_ANTIFAKE_THRESHOLD_MEDIUM_STRICTNESS = 90;
	public static final int GBMSAPI_NET_HW_ANTIFAKE_THRESHOLD_LOW_STRICTNESS = 70;
	public static final int GBMSAPI_HW_ANTIFAKE_THRESHOLD_MAX = 150;
}
