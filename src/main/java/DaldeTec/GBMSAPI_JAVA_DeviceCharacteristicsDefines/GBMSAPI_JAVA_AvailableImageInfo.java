package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//This list can be used to assign a Parameter number to a scanner data callback.

public class GBMSAPI_JAVA_AvailableImageInfo {
	/**
	 * Bit flags that can be ORed to ask for several image infos at once. For example, SIZE |
	 * CONTRAST gives 3.
	 */
	public static final int GBMSAPI_JAVA_AII_FINGERPRINT_SIZE = (1<<0);
	public static final int GBMSAPI_JAVA_AII_FINGERPRINT_CONTRAST = (1<<1);
	public static final int GBMSAPI_JAVA_AII_LOWER_HALF_PALM_COMPLETENESS = (1<<2);
}
